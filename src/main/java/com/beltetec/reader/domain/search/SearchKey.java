package com.beltetec.reader.domain.search;

import com.beltetec.reader.domain.BaseType;

/**
 * One suggested search word of the search page (SearchPage.searchkeys).
 */
public class SearchKey extends BaseType {

    private String name;

    public String getName() {
        return name;
    }
}
