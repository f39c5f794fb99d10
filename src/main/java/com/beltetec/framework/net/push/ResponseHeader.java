/*
 * Plain holder for the fields PushResponse.parse reads from a response's fixed header; messageFlag
 * is static, so it reflects the last parsed response across all instances.
 */
package com.beltetec.framework.net.push;

public final class ResponseHeader
{
    public static short messageFlag;
    public short protocol;
    public int length;
    public int messageType;
    public int transactionId;
    public short returnCode;

    @Override
    public final String toString()
    {
        String name = getClass().getSimpleName();
        String classPart = "class=" + name;
        // toHexString works on the int widened from the short, so a negative protocol such as -1
        // prints as ffffffff.
        String protocolHex = Integer.toHexString(this.protocol);
        String withProtocol = classPart + " protocol=" + protocolHex;
        String withLength = withProtocol + " length=" + this.length;
        String messageTypeHex = Integer.toHexString(this.messageType);
        String withMessageType = withLength + " messagetype=" + messageTypeHex;
        String withFlag = withMessageType + " messageflag=" + messageFlag;
        String withTransaction = withFlag + " transactionid=" + this.transactionId;
        String result = withTransaction + " returncode=" + this.returnCode;
        return result;
    }
}
