/*
 * Holds the result of a neighbour-chapter lookup in BookDirDao. The next and previous lookups
 * there set only dir, leaving preIndex and nextIndex at 0, and dir stays null when no neighbour is
 * found.
 */
package com.beltetec.reader.domain.readbook;

public class RetNextDir {

    private int preIndex;
    private Dir dir;
    private int nextIndex;

    public int getPreIndex() {
        return preIndex;
    }

    public void setPreIndex(int preIndex) {
        this.preIndex = preIndex;
    }

    public Dir getDir() {
        return dir;
    }

    public void setDir(Dir dir) {
        this.dir = dir;
    }

    public int getNextIndex() {
        return nextIndex;
    }

    public void setNextIndex(int nextIndex) {
        this.nextIndex = nextIndex;
    }

    @Override
    public String toString() {
        return "RetNextDir{" +
                "dir=" + dir +
                ", nextIndex=" + nextIndex +
                ", preIndex=" + preIndex +
                '}';
    }
}
