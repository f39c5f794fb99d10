/*
 * Item of type 4 that keeps its string payload as a port, defaulting to "0" so the text form has a
 * value when no string was read.
 */
package com.beltetec.framework.net.push;

import java.io.InputStream;

import com.beltetec.framework.item.StringItem;

public final class PortItem extends StringItem
{
    private String port;

    public PortItem()
    {
        this.type = 4;
        this.port = "0";
    }

    @Override
    public final int read(InputStream stream)
    {
        int length = super.read(stream);
        String value = getString();
        if (value != null)
            this.port = value;
        return length;
    }

    @Override
    public final String toString()
    {
        return super.toString() + " port=" + this.port;
    }
}
