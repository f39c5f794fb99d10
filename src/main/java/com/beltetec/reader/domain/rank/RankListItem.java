package com.beltetec.reader.domain.rank;

import com.beltetec.reader.domain.book.Book;

import java.util.List;

/**
 * One list of the rank screen, built locally from RankList.
 */
public class RankListItem {

    private String typeName;
    /**
     * The list's key in RankList ("click", "sale", ...).
     */
    private String type;
    private List<Book> boos;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<Book> getBoos() {
        return boos;
    }

    public void setBoos(List<Book> boos) {
        this.boos = boos;
    }
}
