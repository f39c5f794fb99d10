/*
 * Item of type 2 whose raw payload, read by the parent into data, is decoded into a Bitmap;
 * toString adds the bitmap's width, height and config, or null.
 */
package com.beltetec.framework.net.push;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

import com.beltetec.framework.item.Item;

public final class BitmapItem extends Item
{
    private Bitmap bitmap = null;

    public BitmapItem()
    {
        this.type = 2;
    }

    @Override
    public final int read(InputStream stream)
    {
        int length = super.read(stream);
        // Only a positive read length triggers decoding. decodeByteArray itself returns null for
        // bytes it cannot decode, so bitmap can stay null even after a successful read.
        if (length > 0)
            this.bitmap = BitmapFactory.decodeByteArray(this.data, 0, this.data.length);
        return length;
    }

    @Override
    public final String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(super.toString());
        if (this.bitmap != null)
        {
            builder.append(" bitmap=");
            builder.append("{width=" + this.bitmap.getWidth());
            builder.append(",height=" + this.bitmap.getHeight());
            builder.append(",config=" + this.bitmap.getConfig().name());
            builder.append("}");
        }
        else
        {
            builder.append(" bitmap=null");
        }
        return builder.toString();
    }
}
