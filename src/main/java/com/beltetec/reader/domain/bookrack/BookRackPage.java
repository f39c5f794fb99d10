package com.beltetec.reader.domain.bookrack;

import com.beltetec.reader.domain.BaseType;

import java.util.List;

/**
 * The shelf list reply (funid 19). books must be present: the request helper passes it straight
 * to BookRackDao.updataList.
 */
public class BookRackPage extends BaseType {

    private int status;
    private List<BookRack> books;

    public int getStatus() {
        return status;
    }

    public List<BookRack> getBooks() {
        return books;
    }
}
