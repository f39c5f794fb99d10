package com.selvobex.reader.core;

import java.io.Serializable;
import java.util.Vector;

/**
 * One chapter of the open book: its title, server id, price in coins and purchase flag, plus the
 * lines of the page laid out last. The lines are transient, so they are not stored with the
 * chapter list, and they are created again on first use after a reload.
 */
public class Chapter implements Serializable {
    private String title;
    private String chapterId;
    private int price;
    private String purchase;
    private transient Vector<String> lines = new Vector<String>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getPurchase() {
        return purchase;
    }

    public void setPurchase(String purchase) {
        this.purchase = purchase;
    }

    /**
     * Never null: Page calls size() on it before the first layout.
     */
    public Vector<String> getLines() {
        if (lines == null) {
            lines = new Vector<String>();
        }
        return lines;
    }

    public void setLines(Vector<String> lines) {
        this.lines = lines;
    }
}
