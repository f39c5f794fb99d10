/*
 * Collects items for a request body and serializes them as a short item count followed by each
 * item in insertion order.
 */
package com.beltetec.framework.net.push;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;

import com.beltetec.framework.item.Item;
import com.beltetec.framework.util.FileUtils;

public final class ItemWriter
{
    private ArrayList items = new ArrayList();

    public final void addItem(Item item)
    {
        this.items.add(item);
    }

    public final int getCount()
    {
        return this.items.size();
    }

    public final Item[] getItems()
    {
        Item[] itemArray = new Item[this.items.size()];
        // Returns a fresh array of the current items; the list itself is not handed out.
        this.items.toArray(itemArray);
        return itemArray;
    }

    public final void writeTo(OutputStream stream)
        throws IOException
    {
        short count = (short)this.items.size();
        byte[] countBytes = FileUtils.shortToBytes(count);
        stream.write(countBytes);
        // Item ids are numbered from 1000 in write order
        short id = 1000;
        Iterator iterator = this.items.iterator();
        while (iterator.hasNext())
        {
            Item item = (Item)iterator.next();
            // setId overwrites any id the caller gave, so with three items the ids written are
            // 1000, 1001 and 1002; calling writeTo again reassigns the same ids.
            item.setId(id);
            item.write(stream);
            id = (short)(id + 1);
        }
    }
}
