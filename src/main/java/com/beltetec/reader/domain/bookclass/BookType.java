/*
 * Holds one book category as an id, a display name and an integer flag, each with a getter and a
 * setter. Being Serializable, it can be passed along in serialized form.
 */
package com.beltetec.reader.domain.bookclass;

import com.beltetec.reader.domain.BaseType;

import java.io.Serializable;

public class BookType extends BaseType implements Serializable {

    private String type_name;

    private String type_id;

    private int type_flag;

    public int getType_flag() {
        return type_flag;
    }

    public void setType_flag(int type_flag) {
        this.type_flag = type_flag;
    }

    /**
     * Takes the id first, then the name and flag, which differs from the order the fields are
     * declared in.
     */
    public BookType(String type_id, String type_name, int type_flag) {
        this.type_name = type_name;
        this.type_id = type_id;
        this.type_flag = type_flag;
    }
    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
    public void setType_id(String type_id) {
        this.type_id = type_id;
    }
    public String getType_name() {
        return type_name;
    }
    public String getType_id() {
        return type_id;
    }
}
