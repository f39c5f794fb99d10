/*
 * Holds one page of a book's chapter directory: paging counters, the list of Dir entries on that
 * page and keys that BookDirDao.addAll reads when it stores the entries. The getters and setters
 * are plain pass-throughs, except the book id and name accessors, which use different names from
 * their fields.
 */
package com.beltetec.reader.domain.readbook;

import com.beltetec.reader.domain.BaseType;

import java.util.List;

public class BookDir extends BaseType {

    private int status;
    private int book_id;
    private String book_name;
    private int total;
    private int total_page;
    private int curr_page;
    private List<Dir> dirs;
    /**
     * A single String, whatever separators it may contain; this class does not split it.
     */
    private String charperids;
    /**
     * A String here, while BdetialPage and BookContent keep funid as an int.
     */
    private String funid;
    /**
     * Starts as "-1" so getPid is not null by default; BookDirDao.addAll deletes the book's stored
     * directory only when pid equals "0", so an unset pid never triggers that delete.
     */
    private String pid = "-1";

    public String getFunid() {
        return funid;
    }

    public void setFunid(String funid) {
        this.funid = funid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Reads book_id; the accessor name drops the underscore, so code that maps by field name and
     * code that maps by accessor name see different keys.
     */
    public int getBookid() {
        return book_id;
    }

    public void setBookid(int bookid) {
        this.book_id = bookid;
    }

    public String getBookname() {
        return book_name;
    }

    public void setBookname(String bookname) {
        this.book_name = bookname;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public int getCurr_page() {
        return curr_page;
    }

    public void setCurr_page(int curr_page) {
        this.curr_page = curr_page;
    }

    public List<Dir> getDirs() {
        return dirs;
    }

    public void setDirs(List<Dir> dirs) {
        this.dirs = dirs;
    }

    public String getCharperids() {
        return charperids;
    }

    public void setCharperids(String charperids) {
        this.charperids = charperids;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * Defaults to 0 until set.
     */
    private int needUpdate;//1是需要直接更新 0 不需要

    public int getNeedUpdate() {
        return needUpdate;
    }
    public void setNeedUpdate(int needUpdate) {
        this.needUpdate = needUpdate;
    }

    @Override
    public String toString() {
        // Prints the main fields and the whole dirs list, but leaves out pid and needUpdate.
        return "BookDir{" +
                "status=" + status +
                ", book_id=" + book_id +
                ", book_name='" + book_name + '\'' +
                ", total=" + total +
                ", total_page=" + total_page +
                ", curr_page=" + curr_page +
                ", dirs=" + dirs +
                ", charperids='" + charperids + '\'' +
                ", funid='" + funid + '\'' +
                '}';
    }
}
