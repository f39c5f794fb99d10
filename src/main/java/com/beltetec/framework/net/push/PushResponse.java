/*
 * Parses a push response from a stream into a ResponseHeader and an ItemStore, both reused across
 * calls. parse reads an 18-byte header, then, if the declared length leaves room, a short item
 * count and the items. Each item is prefixed by a short id and a short type that picks the item
 * class, and then reads its own payload. Parsing throws on short reads, a negative count or an
 * unknown type, and logs the result when done.
 */
package com.beltetec.framework.net.push;

import java.io.InputStream;

import com.beltetec.framework.item.ExtraItem;
import com.beltetec.framework.item.Item;
import com.beltetec.framework.item.PrimaryItem;
import com.beltetec.framework.util.FileUtils;
import com.beltetec.framework.util.Logger;

public final class PushResponse
{
    private ResponseHeader header = new ResponseHeader();
    private ItemStore items = new ItemStore();

    public final ResponseHeader getHeader()
    {
        return this.header;
    }

    public final void parse(InputStream stream)
        throws Exception
    {
        int index = 0;
        // Clearing first means a call that ends early or throws leaves only the items parsed in
        // that call.
        this.items.clear();
        ResponseHeader responseHeader = this.header;
        // Fixed 18-byte header: protocol, length, message type, flag, transaction id, return code
        byte[] headerBytes = new byte[18];
        int headerRead = FileUtils.readFully(stream, headerBytes);
        if (headerRead != headerBytes.length)
        {
            throw new Exception("parse Header fail!size=" + headerRead);
        }
        responseHeader.protocol = FileUtils.readShort(headerBytes, 0);
        responseHeader.length = FileUtils.readInt(headerBytes, 2);
        responseHeader.messageType = FileUtils.readInt(headerBytes, 6);
        // messageFlag is static, so this value is shared by every ResponseHeader rather than
        // stored on this one.
        ResponseHeader.messageFlag = FileUtils.readShort(headerBytes, 10);
        responseHeader.transactionId = FileUtils.readInt(headerBytes, 12);
        responseHeader.returnCode = FileUtils.readShort(headerBytes, 16);
        // The declared length covers the 18 header bytes, so remaining is the body size; a length
        // of exactly 18 means no body and an empty item list.
        int remaining = this.header.length - 18;
        if (remaining == 0)
            return;
        byte[] fieldBytes = new byte[2];
        int countRead = FileUtils.readFully(stream, fieldBytes);
        if (countRead != fieldBytes.length)
        {
            Logger.warn("PushResponse", "header=" + this.header + " length=" + remaining);
            throw new Exception("Read ItemNumber field fail,readsize=" + countRead);
        }
        int left = remaining - countRead;
        int itemCount = FileUtils.readShort(fieldBytes, 0);
        if (itemCount < 0)
        {
            throw new Exception("ItemNumber(" + itemCount + ") < 0");
        }
        int itemRead;
        int afterType;
        // The loop stops when either the byte budget or the declared count runs out. Example:
        // length 30 leaves 12 bytes, and 10 after the count. One item's id and type take 4, and if
        // its read returns 6, left reaches 0 and the loop ends.
        for (; (left > 0) && (itemCount > 0); left = afterType - itemRead)
        {
            int idRead = FileUtils.readFully(stream, fieldBytes);
            if (idRead != fieldBytes.length)
            {
                throw new Exception("Read ItemId field fail,readsize=" + idRead);
            }
            int afterId = left - idRead;
            short itemId = FileUtils.readShort(fieldBytes, 0);
            int typeRead = FileUtils.readFully(stream, fieldBytes);
            if (typeRead != fieldBytes.length)
            {
                throw new Exception("Read ItemType field fail,readsize=" + typeRead);
            }
            short itemType = FileUtils.readShort(fieldBytes, 0);
            afterType = afterId - typeRead;
            Item item;
            switch (itemType)
            {
            case 1:
                item = new PrimaryItem();
                break;
            case 2:
                item = new BitmapItem();
                break;
            case 3:
                item = new AddressItem();
                break;
            case 4:
                item = new PortItem();
                break;
            case 5:
                item = new ExtraItem();
                break;
            default:
                throw new Exception("Unsupport itemtype=" + (int)itemType);
            }
            item.setId(itemId);
            itemRead = item.read(stream);
            itemCount--;
            itemCount = (short)itemCount;
            // A non-positive read stops parsing, and that item is not added to the store.
            if (itemRead <= 0)
                break;
            this.items.addItem(item);
        }
        Item[] itemArray = this.items.toArray();
        Logger.debug("PushResponse", this.header.toString());
        Logger.debug("PushResponse", "Body total item=" + itemArray.length);
        int count = itemArray.length;
        for (; index < count; index++)
        {
            Logger.debug("PushResponse", itemArray[index].toString());
        }
    }

    public final ItemStore getItems()
    {
        return this.items;
    }

    public final Item getPrimaryItem()
    {
        return this.items == null ? null : this.items.findPrimaryItem();
    }
}
