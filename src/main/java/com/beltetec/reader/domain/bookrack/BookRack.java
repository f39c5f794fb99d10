/*
 * Holds one book on the user's shelf as an ORMLite row of tb_book_rack, keyed by book_id. Several
 * fields carry no @DatabaseField and live only in memory. The DAO in this package stamps
 * read_time, compares update_time against fresh server data, and sets is_new and the price fields,
 * so those columns drive shelf order and update marking. All methods are plain accessors.
 */
package com.beltetec.reader.domain.bookrack;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.beltetec.reader.domain.BaseType;

@DatabaseTable(tableName = "tb_book_rack")
public class BookRack extends BaseType{

    /**
     * Public and not annotated, so ORMLite never stores it, and every row loaded from the table
     * starts with it false.
     */
    public boolean isEmpty = false;

    /**
     * Primary key: ORMLite's queryForId, update and createIfNotExists locate rows by this value,
     * and the DAO also deletes by it with raw SQL. The helper compares it case-insensitively.
     */
    @DatabaseField(id = true)
    private String book_id;

    @DatabaseField(columnName = "book_name")
    private String book_name;

    @DatabaseField(columnName = "chapter_amount")
    private int chapter_amount;

    @DatabaseField(columnName = "cover")
    private String cover;

    @DatabaseField(columnName = "author")
    private String author;

    @DatabaseField(columnName = "is_new")
    private boolean is_new;

    /**
     * Compared with a strict greater-than in the helper: a server value of 200 against a stored
     * 100 marks the book as having a new chapter, while equal values do not. setUpdateNew
     * overwrites it only with a positive value.
     */
    @DatabaseField(columnName = "update_time")
    private int update_time;

    @DatabaseField(columnName = "read_chapter")
    private String read_chapter;

    /**
     * Not a column, so its value is lost on every database round trip.
     */
    private String status;

    @DatabaseField(columnName = "download_url")
    private String download_url;

    @DatabaseField(columnName = "book_size")
    private String book_size;

    /**
     * Set to System.currentTimeMillis() when the DAO adds the book or records a read, and
     * selectAll sorts by this column with the newest first.
     */
    @DatabaseField(columnName = "read_time")
    private long read_time;

    @DatabaseField(columnName = "type")
    private String type;

    @DatabaseField(columnName = "end_type")
    private String end_type;

    /**
     * Copied from server data by updatePrice on every shelf refresh, together with price.
     */
    @DatabaseField(columnName = "is_special_price")
    private int is_special_price;

    @DatabaseField(columnName = "price")
    private String price;

    @DatabaseField(columnName = "for_vip")
    private int for_vip;

    @DatabaseField(columnName = "vip_price")
    private String vip_price;

    /**
     * Not persisted, so rows read back from the database always start at 0.
     */
    private int isSelect = 0;               //0:默认；1：选择；2：未选择
    /**
     * Also not persisted, so it is 0 on every loaded row.
     */
    private int isEdit;                      //0:非编辑状态；1：编辑状态
    /**
     * downloadId and hasUpdate are in-memory only and default to 0 and false.
     */
    private int downloadId;
    private boolean hasUpdate;

    /**
     * Reads the public isEmpty field, which callers can also reach directly.
     */
    public boolean getisEmpty() {
        return isEmpty;
    }

    public void setIsEmpty(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public int getFor_vip() {
        return for_vip;
    }

    public void setFor_vip(int for_vip) {
        this.for_vip = for_vip;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getIs_special_price() {
        return is_special_price;
    }

    public void setIs_special_price(int is_special_price) {
        this.is_special_price = is_special_price;
    }

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public long getRead_time() {
        return read_time;
    }

    public void setRead_time(long read_time) {
        this.read_time = read_time;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEnd_type() {
        return end_type;
    }

    public void setEnd_type(String end_type) {
        this.end_type = end_type;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public int getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(int isEdit) {
        this.isEdit = isEdit;
    }

    public String getBook_size() {
        return book_size;
    }

    public void setBook_size(String book_size) {
        this.book_size = book_size;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRead_chapter() {
        return read_chapter;
    }

    public void setRead_chapter(String read_chapter) {
        this.read_chapter = read_chapter;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getChapter_amount() {
        return chapter_amount;
    }

    public void setChapter_amount(int chapter_amount) {
        this.chapter_amount = chapter_amount;
    }

    /**
     * Returns the persisted flag that getNewList and setUpdateNew set to true when the server
     * reports a later update_time.
     */
    public boolean is_new() {
        return is_new;
    }

    public void setIs_new(boolean is_new) {
        this.is_new = is_new;
    }
}
