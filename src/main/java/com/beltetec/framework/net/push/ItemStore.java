/*
 * Ordered holder for items parsed from a push response: cleared before each parse, filled by
 * addItem, and queried by type or copied into an array.
 */
package com.beltetec.framework.net.push;

import java.util.ArrayList;
import java.util.Iterator;

import com.beltetec.framework.item.Item;

public final class ItemStore
{
    private ArrayList items = new ArrayList();

    public final void addItem(Item item)
    {
        this.items.add(item);
    }

    public final void clear()
    {
        this.items.clear();
    }

    /** Returns the first item of type 1, or null. */
    public final Item findPrimaryItem()
    {
        Iterator iterator = this.items.iterator();
        while (iterator.hasNext())
        {
            Item item = (Item)iterator.next();
            // Insertion order decides which type-1 item wins when several are present.
            if (1 == item.getType())
                return item;
        }
        return null;
    }

    public final Item[] toArray()
    {
        Item[] itemArray = new Item[this.items.size()];
        return (Item[])this.items.toArray(itemArray);
    }
}
