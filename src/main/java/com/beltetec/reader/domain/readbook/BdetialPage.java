/*
 * Holds the values for one reading page as plain mutable fields with a getter and setter each, and
 * no logic between them. Book and chapter identifiers sit beside two text fields, two coin values
 * and two boolean flags, and callers fill and read them directly.
 */
package com.beltetec.reader.domain.readbook;

import com.beltetec.reader.domain.BaseType;

public class BdetialPage extends BaseType {

    /**
     * Kept apart from currContent, so a page can carry two texts at once; nothing in this class
     * copies one into the other.
     */
    private String content;
    private int bookid;
    private int funid;

    /**
     * Both boolean flags start false and stay false until their setter is called.
     */
    private boolean comefromdir;
    private String bookname;
    private boolean comefrommark;
    /**
     * The two coin values have different types: pcoin is a String and bcoin an int, so callers
     * that compare or add them must convert one of them first.
     */
    private String pcoin;
    private int bcoin;
    private String name;
    /**
     * A single int, despite the plural name, so it holds one identifier and not a list.
     */
    private int chapter_ids;
    //要阅读的内容
    private String currContent;
    /**
     * 是否是v章节 1是 0 否
     */
    private int for_vip;

    /**
     * Returns whatever was last set and null if nothing was.
     */
    public String getCurrContent() {
        return currContent;
    }

    public void setCurrContent(String currContent) {
        this.currContent = currContent;
    }

    public int getFor_vip() {
        return for_vip;
    }

    public void setFor_vip(int for_vip) {
        this.for_vip = for_vip;
    }

    public int getChapter_ids() {
        return chapter_ids;
    }

    public void setChapter_ids(int chapter_ids) {
        this.chapter_ids = chapter_ids;
    }

    public int getFunid() {
        return funid;
    }

    public void setFunid(int funid) {
        this.funid = funid;
    }

    public int getBookid() {
        return bookid;
    }

    public void setBookid(int bookid) {
        this.bookid = bookid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isComefromdir() {
        return comefromdir;
    }

    public void setComefromdir(boolean comefromdir) {
        this.comefromdir = comefromdir;
    }

    public String getBookname() {
        return bookname;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public boolean isComefrommark() {
        return comefrommark;
    }

    public void setComefrommark(boolean comefrommark) {
        this.comefrommark = comefrommark;
    }

    public String getPcoin() {
        return pcoin;
    }

    public void setPcoin(String pcoin) {
        this.pcoin = pcoin;
    }

    public int getBcoin() {
        return bcoin;
    }

    public void setBcoin(int bcoin) {
        this.bcoin = bcoin;
    }


}
