package com.beltetec.reader.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Calendar helpers.
 */
public class DateUtil {

    private DateUtil() {

    }

    /**
     * Number of days in the month that contains date (28 to 31).
     */
    public static int getCurrentMonthDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
