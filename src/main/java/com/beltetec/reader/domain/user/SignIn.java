package com.beltetec.reader.domain.user;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One local sign-in record, stored in tb_sign_in. SignInDao queries the columns userId, year,
 * month and day by these names.
 */
@DatabaseTable(tableName = "tb_sign_in")
public class SignIn {

    @DatabaseField(generatedId = true, columnName = "id")
    private int id;

    @DatabaseField(columnName = "userId")
    private int userId;

    @DatabaseField(columnName = "year")
    private int year;

    @DatabaseField(columnName = "month")
    private int month;

    @DatabaseField(columnName = "day")
    private int day;

    public SignIn() {

    }

    public int getUserId() {
        return userId;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
