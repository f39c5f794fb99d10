package com.beltetec.reader.domain.recommend;

import com.beltetec.reader.domain.book.Book;
import com.beltetec.reader.domain.bookclass.BookType;

import java.util.List;

/**
 * One row of the recommend page (weeks, editors or users in RecommendPageBooks): a title, its
 * type id, the type chips and the books.
 */
public class RecommendBooks {

    private String title;
    private String type_id;
    private List<BookType> types;
    private List<Book> books;

    public String getTitle() {
        return title;
    }

    public String getType_id() {
        return type_id;
    }

    public List<BookType> getTypes() {
        return types;
    }

    public List<Book> getBooks() {
        return books;
    }
}
