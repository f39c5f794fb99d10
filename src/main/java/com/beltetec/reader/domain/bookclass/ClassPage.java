/*
 * Carries a status code and the list of book categories as plain fields; types stays null until
 * setTypes is called, and getTypes returns the stored list itself.
 */
package com.beltetec.reader.domain.bookclass;

import com.beltetec.reader.domain.BaseType;

import java.util.List;

public class ClassPage extends BaseType {
    private int status;

    private List<BookType> types;
    public void setStatus(int status) {
        this.status = status;
    }
    public void setTypes(List<BookType> types) {
        this.types = types;
    }
    public int getStatus() {
        return status;
    }
    public List<BookType> getTypes() {
        return types;
    }
}
