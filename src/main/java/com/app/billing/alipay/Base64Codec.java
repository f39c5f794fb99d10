/*
 * Encodes bytes to standard Base64 text with = padding and decodes it back, using lookup tables
 * built once in the static block. decode strips blanks, then returns null for wrong lengths,
 * characters outside the alphabet and non-zero leftover bits.
 */
package com.app.billing.alipay;

/**
 * <p>Title: Base64编解码类</p>
 */
public final class Base64Codec {
    /**
     * Code point 61 is '=', the padding character.
     */
    private static char PAD_CHAR = 61;
    /**
     * DECODE_TABLE maps a character below 128 to its 6-bit value, or to -1 for any character
     * outside the alphabet; ENCODE_TABLE is the reverse mapping.
     */
    private static byte[] DECODE_TABLE = new byte[128];
    private static char[] ENCODE_TABLE = new char[64];

    static {
        for (int i = 0; i < 128; ++i) {
            Base64Codec.DECODE_TABLE[i] = -1;
        }
        // Ranges 65-90, 97-122 and 48-57 are 'A'-'Z', 'a'-'z' and '0'-'9', which get values 0-25,
        // 26-51 and 52-61; '+' (43) gets 62 and '/' (47) gets 63.
        for (int j = 90; j >= 65; --j) {
            Base64Codec.DECODE_TABLE[j] = (byte)(j - 65);
        }
        for (int k = 122; k >= 97; --k) {
            Base64Codec.DECODE_TABLE[k] = (byte)(26 + (k - 97));
        }
        for (int l = 57; l >= 48; --l) {
            Base64Codec.DECODE_TABLE[l] = (byte)(52 + (l - 48));
        }
        Base64Codec.DECODE_TABLE[43] = 62;
        Base64Codec.DECODE_TABLE[47] = 63;
        for (int m = 0; m <= 25; ++m) {
            Base64Codec.ENCODE_TABLE[m] = (char)(65 + m);
        }
        int n = 0;
        for (int i1 = 26; i1 <= 51; ++i1, ++n) {
            Base64Codec.ENCODE_TABLE[i1] = (char)(97 + n);
        }
        int i2 = 52;
        for (int i3 = 0; i2 <= 61; ++i2, ++i3) {
            Base64Codec.ENCODE_TABLE[i2] = (char)(48 + i3);
        }
        Base64Codec.ENCODE_TABLE[62] = 43;
        Base64Codec.ENCODE_TABLE[63] = 47;
    }
    
    public static String encode(final byte[] byteary) {
        if (byteary == null) {
            return null;
        }
        // Works in bits: j, the leftover after whole 24-bit groups, is 0, 8 or 16, and a partial
        // group still takes four output characters. For example, 4 bytes give 32 bits, one group,
        // j of 8 and 8 characters.
        int i = byteary.length * 8;
        if (i == 0) {
            return "";
        }
        final int j = i % 24;
        i /= 24;
        final char[] ac = new char[(j == 0) ? (i * 4) : ((i + 1) * 4)];
        int k = 0;
        int l = 0;
        int group = 0;
        // Each 3-byte group yields four 6-bit indices: the first byte's top 6 bits, its low 2 bits
        // with the second byte's top 4, the second's low 4 with the third's top 2, and the third's
        // low 6. "Man" (77, 97, 110) gives 19, 22, 5 and 46, which is "TWFu".
        while (group < i) {
            final byte byte2 = byteary[l++];
            final byte byte3 = byteary[l++];
            final byte byte4 = byteary[l++];
            final byte byte5 = (byte)(byte3 & 0xF);
            final byte byte6 = (byte)(byte2 & 0x3);
            // Java bytes are signed, so >> sign-extends a negative byte. The XOR clears the copied
            // sign bits, so 0x80 gives 0x20, as an unsigned shift would.
            final byte byte7 = ((byte2 & Byte.MIN_VALUE) == 0x0) ? ((byte)(byte2 >> 2)) : ((byte)(byte2 >> 2 ^ 0xC0));
            final byte byte8 = ((byte3 & Byte.MIN_VALUE) == 0x0) ? ((byte)(byte3 >> 4)) : ((byte)(byte3 >> 4 ^ 0xF0));
            final byte byte9 = ((byte4 & Byte.MIN_VALUE) == 0x0) ? ((byte)(byte4 >> 6)) : ((byte)(byte4 >> 6 ^ 0xFC));
            ac[k++] = Base64Codec.ENCODE_TABLE[byte7];
            ac[k++] = Base64Codec.ENCODE_TABLE[byte8 | byte6 << 4];
            ac[k++] = Base64Codec.ENCODE_TABLE[byte9 | byte5 << 2];
            ac[k++] = Base64Codec.ENCODE_TABLE[byte4 & 0x3F];
            ++group;
        }
        // One leftover byte gives two characters, the second holding its low 2 bits shifted up,
        // followed by two pads; two leftover bytes give three characters and one pad.
        if (j == 8) {
            final byte byte10 = byteary[l];
            final byte byte11 = (byte)(byte10 & 0x3);
            final byte byte12 = ((byte10 & Byte.MIN_VALUE) == 0x0) ? ((byte)(byte10 >> 2)) : ((byte)(byte10 >> 2 ^ 0xC0));
            ac[k++] = Base64Codec.ENCODE_TABLE[byte12];
            ac[k++] = Base64Codec.ENCODE_TABLE[byte11 << 4];
            ac[k++] = Base64Codec.PAD_CHAR;
            ac[k++] = Base64Codec.PAD_CHAR;
        } else if (j == 16) {
            final byte byte10 = byteary[l];
            final byte byte13 = byteary[l + 1];
            final byte byte14 = (byte)(byte13 & 0xF);
            final byte byte15 = (byte)(byte10 & 0x3);
            final byte byte16 = ((byte10 & Byte.MIN_VALUE) == 0x0) ? ((byte)(byte10 >> 2)) : ((byte)(byte10 >> 2 ^ 0xC0));
            final byte byte17 = ((byte13 & Byte.MIN_VALUE) == 0x0) ? ((byte)(byte13 >> 4)) : ((byte)(byte13 >> 4 ^ 0xF0));
            ac[k++] = Base64Codec.ENCODE_TABLE[byte16];
            ac[k++] = Base64Codec.ENCODE_TABLE[byte17 | byte15 << 4];
            ac[k++] = Base64Codec.ENCODE_TABLE[byte14 << 2];
            ac[k++] = Base64Codec.PAD_CHAR;
        }
        return new String(ac);
    }
    
    private static boolean isPadChar(final char c) {
        return c == Base64Codec.PAD_CHAR;
    }
    
    public static byte[] decode(final String s) {
        if (s == null) {
            return null;
        }
        final char[] ac = s.toCharArray();
        int i = 0;
        if (ac != null) {
            int j = ac.length;
            int k = 0;
            // 去掉空白字符
            for (int l = 0; l < j; ++l) {
                // Compacts the array in place, keeping only non-blank characters at the front, and
                // k ends as the count kept. The array is toCharArray's own copy, so the string is
                // left untouched.
                final char c3 = ac[l];
                if (c3 == ' ' || c3 == '\r' || c3 == '\n' || c3 == '\t') {
                    ;
                }
                else {
                    ac[k++] = ac[l];
                }
            }
            i = k;
        }
        // Only whole 4-character quartets are accepted, so a blank-free length that is not a
        // multiple of 4 returns null; no characters at all returns an empty array.
        if (i % 4 != 0) {
            return null;
        }
        final int i2 = i / 4;
        if (i2 == 0) {
            return new byte[0];
        }
        final byte[] abyte0 = new byte[i2 * 3];
        int k = 0;
        int i3 = 0;
        // Every quartet except the last must be four alphabet characters; '=' maps to -1 in
        // DECODE_TABLE, so padding here returns null.
        for (int k2 = 0; k2 < i2 - 1; ++k2) {
            final char c4 = ac[k++];
            if (!isValidBase64Char(c4)) {
                return null;
            }
            final char c5 = ac[k++];
            if (!isValidBase64Char(c5)) {
                return null;
            }
            final char c6 = ac[k++];
            if (!isValidBase64Char(c6)) {
                return null;
            }
            final char c7 = ac[k++];
            if (!isValidBase64Char(c7)) {
                return null;
            }
            final byte byte2 = Base64Codec.DECODE_TABLE[c4];
            final byte byte3 = Base64Codec.DECODE_TABLE[c5];
            final byte byte4 = Base64Codec.DECODE_TABLE[c6];
            final byte byte5 = Base64Codec.DECODE_TABLE[c7];
            // Reassembles the 24 bits. Table values are 0-63 and never negative, so >> needs no
            // masking, and the cast to byte drops bits shifted past 8.
            abyte0[i3++] = (byte)(byte2 << 2 | byte3 >> 4);
            abyte0[i3++] = (byte)((byte3 & 0xF) << 4 | (byte4 >> 2 & 0xF));
            abyte0[i3++] = (byte)(byte4 << 6 | byte5);
        }
        final char c4 = ac[k++];
        if (!isValidBase64Char(c4)) {
            return null;
        }
        final char c5 = ac[k++];
        if (!isValidBase64Char(c5)) {
            return null;
        }
        // Only the last quartet may end in padding: no pads gives three bytes, "==" gives one byte
        // and a single trailing '=' gives two, with the result copied into a shorter array.
        final char c6 = ac[k++];
        final char c7 = ac[k++];
        if (isValidBase64Char(c6) && isValidBase64Char(c7)) {
            final byte byte2 = Base64Codec.DECODE_TABLE[c4];
            final byte byte3 = Base64Codec.DECODE_TABLE[c5];
            final byte byte4 = Base64Codec.DECODE_TABLE[c6];
            final byte byte5 = Base64Codec.DECODE_TABLE[c7];
            abyte0[i3++] = (byte)(byte2 << 2 | byte3 >> 4);
            abyte0[i3++] = (byte)((byte3 & 0xF) << 4 | (byte4 >> 2 & 0xF));
            abyte0[i3++] = (byte)(byte5 | byte4 << 6);
            return abyte0;
        }
        if (isPadChar(c6) && isPadChar(c7)) {
            final byte byte2 = Base64Codec.DECODE_TABLE[c4];
            final byte byte3 = Base64Codec.DECODE_TABLE[c5];
            // With "==" the second character's low 4 bits carry no data and must be zero, so
            // "TQ==" decodes to 77 but "TR==" returns null.
            if ((byte3 & 0xF) != 0x0) {
                return null;
            }
            final byte[] abyte2 = new byte[(i2 - 1) * 3 + 1];
            System.arraycopy(abyte0, 0, abyte2, 0, (i2 - 1) * 3);
            abyte2[i3] = (byte)(byte2 << 2 | byte3 >> 4);
            return abyte2;
        }
        else {
            if (isPadChar(c6) || !isPadChar(c7)) {
                return null;
            }
            final byte byte2 = Base64Codec.DECODE_TABLE[c4];
            final byte byte3 = Base64Codec.DECODE_TABLE[c5];
            final byte byte4 = Base64Codec.DECODE_TABLE[c6];
            // Here the third value's low 2 bits must be zero: "TWE=" gives values 19, 22 and 4 and
            // decodes to 77 and 97.
            if ((byte4 & 0x3) != 0x0) {
                return null;
            }
            final byte[] abyte2 = new byte[(i2 - 1) * 3 + 2];
            System.arraycopy(abyte0, 0, abyte2, 0, (i2 - 1) * 3);
            abyte2[i3++] = (byte)(byte2 << 2 | byte3 >> 4);
            abyte2[i3] = (byte)((byte3 & 0xF) << 4 | (byte4 >> 2 & 0xF));
            return abyte2;
        }
    }

    private static boolean isValidBase64Char(final char c) {
        // The c < 128 test keeps the table index in range before the lookup.
        return c < '\u0080' && Base64Codec.DECODE_TABLE[c] != -1;
    }
}
