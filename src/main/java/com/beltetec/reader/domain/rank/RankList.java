/*
 * Holds the click, sale and top book lists and an integer status as a plain bean. The lists stay
 * null and the status stays 0 until their setters run. A rank-list load hands one instance to
 * GetRankList.Callback.onRankListLoaded.
 */
package com.beltetec.reader.domain.rank;

import com.beltetec.reader.domain.BaseType;
import com.beltetec.reader.domain.book.Book;

import java.util.List;

public class RankList extends BaseType{
    /**
     * Each setter stores the caller's list reference as given, without copying it.
     */
    private List<Book> click;
    private List<Book> sale;
    private int status;
    private List<Book> top;

    public List<Book> getClick() {
        return click;
    }

    public void setClick(List<Book> click) {
        this.click = click;
    }

    public List<Book> getSale() {
        return sale;
    }

    public void setSale(List<Book> sale) {
        this.sale = sale;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setTop(List<Book> top) {
        this.top = top;
    }

    public List<Book> getTop() {
        return top;
    }
}
