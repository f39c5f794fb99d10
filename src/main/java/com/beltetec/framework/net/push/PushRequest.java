/*
 * Builds the binary form of a push request: a fixed header taken from a RequestHeader, its total
 * length field, then the items of an ItemWriter. toEntity encodes the body first so its size is
 * known before the length field is written. It then wraps the bytes in an HTTP ByteArrayEntity and
 * logs the header and items.
 */
package com.beltetec.framework.net.push;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.http.entity.ByteArrayEntity;

import com.beltetec.framework.item.Item;
import com.beltetec.framework.util.FileUtils;
import com.beltetec.framework.util.Logger;

public final class PushRequest
{
    /**
     * Length of the fixed header. If shortToBytes gives 2 bytes, intToBytes gives 4 and each
     * string is written at the width passed, the fields sum to 2+12+8+16+8+8+4+2+4+4 = 68.
     */
    public static int BASE_LENGTH = 68;
    private ItemWriter body;
    private RequestHeader header;

    public PushRequest()
    {
    }

    public PushRequest(RequestHeader header, ItemWriter body)
    {
        this.header = header;
        this.body = body;
    }

    public final ByteArrayEntity toEntity()
        throws IOException
    {
        if (this.header == null)
            throw new NullPointerException("Header is null!");
        ByteArrayOutputStream bodyStream = null;
        // A missing or empty body adds no bytes, not even an item count, so the message is only
        // the header.
        if ((this.body != null) && (this.body.getCount() > 0))
        {
            bodyStream = new ByteArrayOutputStream();
            this.body.writeTo(bodyStream);
        }
        ByteArrayOutputStream messageStream = new ByteArrayOutputStream();
        try
        {
            // Total length is the fixed header length plus the encoded body
            int totalLength = BASE_LENGTH;
            if (bodyStream != null)
            {
                int bodyLength = bodyStream.size();
                totalLength += bodyLength;
            }
            messageStream.write(FileUtils.shortToBytes(this.header.protocol));
            messageStream.write(FileUtils.stringToBytes(this.header.uuid, 12));
            messageStream.write(FileUtils.stringToBytes(this.header.appId, 8));
            messageStream.write(FileUtils.stringToBytes(this.header.appSecret, 16));
            messageStream.write(FileUtils.stringToBytes(this.header.channelId, 8));
            messageStream.write(FileUtils.stringToBytes(this.header.sdkChanId, 8));
            messageStream.write(FileUtils.intToBytes(this.header.messageType));
            messageStream.write(FileUtils.shortToBytes(RequestHeader.version));
            messageStream.write(FileUtils.intToBytes(this.header.transactionId));
            // Example: a 20-byte body gives a length field of 88, counting the header as well as
            // the body.
            messageStream.write(FileUtils.intToBytes(totalLength));
            if (bodyStream != null)
            {
                bodyStream.writeTo(messageStream);
                bodyStream.close();
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
            // The exception is rethrown after printing, so callers still see the failure.
            throw e;
        }
        byte[] messageBytes = messageStream.toByteArray();
        messageStream.close();
        Logger.debug("PushRequest", this.header.toString());
        if (this.body != null)
        {
            Item[] itemArray = this.body.getItems();
            Logger.debug("PushRequest", "Body total item=" + itemArray.length);
            for (Item item : itemArray)
            {
                Logger.debug("PushRequest", item.toString());
            }
        }
        return new ByteArrayEntity(messageBytes);
    }
}
