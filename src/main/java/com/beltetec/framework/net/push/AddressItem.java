/*
 * Item of type 3 whose string payload, read through the string-item parent, is kept as an address
 * and appended to the parent's text form.
 */
package com.beltetec.framework.net.push;

import java.io.InputStream;

import com.beltetec.framework.item.StringItem;

public final class AddressItem extends StringItem
{
    private String address;

    public AddressItem()
    {
        this.type = 3;
    }

    @Override
    public final int read(InputStream stream)
    {
        int length = super.read(stream);
        this.address = getString();
        return length;
    }

    @Override
    public final String toString()
    {
        return super.toString() + " address=" + this.address;
    }
}
