package com.beltetec.reader.domain.readbook;

import com.beltetec.reader.domain.BaseType;

import java.util.List;

/**
 * Chapter content reply (funid 23). chapters holds the requested chapters, each with its
 * encrypted content. The reader keeps its own page state in BdetialPage.
 */
public class Bdetial extends BaseType {

    private int status;
    private List<Dir> chapters;

    public int getStatus() {
        return status;
    }

    public List<Dir> getChapters() {
        return chapters;
    }
}
