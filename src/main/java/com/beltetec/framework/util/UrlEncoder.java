package com.beltetec.framework.util;

import java.io.UnsupportedEncodingException;

/**
 * Utility class for URL encoding.
 */
public final class UrlEncoder {

    /**
     * Returns the two-digit uppercase hex representation of the given character.
     */
    private static String toHexPair(char ch) {
        StringBuffer sb = new StringBuffer();
        // Only the low 8 bits of ch are used, e.g. '%' (0x25) gives "25".
        char hexValue = "0123456789ABCDEF".charAt((ch & 0xf0) >> 4);
        sb.append(hexValue);
        hexValue = "0123456789ABCDEF".charAt(ch & 0x0f);
        sb.append(hexValue);
        return sb.toString();
    }
    
    /**
     * Re-escapes every '%' that does not start a complete two-digit hex
     * escape as "%25"; well-formed escapes (e.g. '%2F') are left as they are.
     * @param s The String to inspect.
     */
    private static String decodePercentEscapes(String s) {
        // Returns s itself when nothing changes. Examples: "%2F" stays, "a%zz" becomes "a%25zz", a
        // trailing "%4" becomes "%254".
        if (s != null) {
            int percentIdx = s.indexOf('%');
            if (percentIdx >= 0) {
                int length = s.length();
                StringBuilder sb = null;
                int index = 0;
                // The scan begins at the first '%'; earlier characters are copied by the substring
                // from index 0.
                while (percentIdx < length) {
                    char ch = s.charAt(percentIdx);
                    if (ch == '%') {
                        // Check if there are enough characters following to be
                        // a hex pair...
                        if ( (percentIdx + 2) > (length - 1)
                            // ...and if they are, if they're actually
                            // hex values.
                            || ((s.charAt(percentIdx + 1) < '0' || '9' < s.charAt(percentIdx + 1))
                                    && (s.charAt(percentIdx + 1) < 'a' || 'f' < s.charAt(percentIdx + 1))
                                    && (s.charAt(percentIdx + 1) < 'A' || 'F' < s.charAt(percentIdx + 1)))
                            || ((s.charAt(percentIdx + 2) < '0' || '9' < s.charAt(percentIdx + 2))
                                    && (s.charAt(percentIdx + 2) < 'a' || 'f' < s.charAt(percentIdx + 2))
                                    && (s.charAt(percentIdx + 2) < 'A' || 'F' < s.charAt(percentIdx + 2)))) {

                            if (sb == null)
                                sb = new StringBuilder();
                            // Copies up to and including the '%', then appends "25", so the stray
                            // '%' becomes "%25". Copying resumes after the '%'.
                            sb.append(s.substring(index, percentIdx + 1));
                            sb.append(toHexPair(ch));
                            index = percentIdx + 1;
                        }
                        // This is a properly formed (e.g., '%2F') hex.
                        else {
                            // Skips both hex digits; with the increment below, the scan resumes
                            // right after the escape.
                            percentIdx += 2;
                        }
                    }
                    percentIdx++;
                }
                if (sb != null) {
                    sb.append(s.substring(index));
                    return sb.toString();
                }
            }
        }
        return s;
    }
    
    /**
     * Percent-encodes every character outside "a-zA-Z0-9" and " .-*_:=/?&%;+"
     * using the given charset, turns spaces into '+' and re-escapes stray '%'
     * characters.
     * @param temp A string to encode.
     * @param charsetName The name of the charset used in encoding chars into bytes.
     * @throws NullPointerException If <code>temp</code> or <code>charsetName</code> is null.
     * @throws UnsupportedEncodingException if <code>charsetName</code> is not known.
     */
    public static String encode(String temp, String charsetName)
            throws UnsupportedEncodingException {
        if (temp == null || charsetName == null)
            throw new NullPointerException();
        
        // fails early for an unknown charset
        "".getBytes(charsetName);
        
        StringBuffer sb = new StringBuffer();
        // n1 marks the start of a pending run of characters needing escapes, -1 meaning none. A
        // run is converted as one substring so surrogate pairs and multi-byte sequences stay
        // whole, e.g. "é" in UTF-8 gives "%C3%A9".
        int n1 = -1;
        for (int i = 0; i < temp.length(); i++) {
            char ch = temp.charAt(i);
            if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9')
                || " .-*_:=/?&%;+".indexOf(ch) >= 0) {
                if (n1 >= 0) {
                    encodeAppendEscapes(temp.substring(n1, i), sb, charsetName);
                    n1 = -1;
                }
                if (ch != ' ') {
                    sb.append(ch);
                } else {
                    sb.append('+');
                }
            } else {
                if (n1 < 0)
                    n1 = i;
            }
        }
        // Flushes a run that reaches the end of the input.
        if (n1 >= 0) {
            encodeAppendEscapes(temp.substring(n1, temp.length()), sb, charsetName);
        }
        
        // E.g. "50%" becomes "50%25", while "a%2Fb" is kept as is.
        return decodePercentEscapes(sb.toString());
    }
    
    private static void encodeAppendEscapes(String s, StringBuffer sb, String charsetName)
        throws UnsupportedEncodingException {        
        byte[] ba = s.getBytes(charsetName);
        char a, b;
        for (int i = 0; i < ba.length; i++) {
            sb.append('%');
            // Masking turns the signed byte into 0..255, e.g. byte -61 (0xC3) gives 'C' and '3'.
            a = "0123456789ABCDEF".charAt((ba[i] & 0xF0) >> 4);
            b = "0123456789ABCDEF".charAt((ba[i] & 0x0F));
            sb.append(a);
            sb.append(b);
        }
    }
}
