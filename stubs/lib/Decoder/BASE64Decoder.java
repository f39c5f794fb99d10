/*
 * Stand-in for the BASE64Decoder class (package Decoder), written from the app's calls: decodes
 * Base64 text with android.util.Base64, which skips line breaks.
 */
package Decoder;

import android.util.Base64;

import java.io.IOException;

public class BASE64Decoder {

    public byte[] decodeBuffer(String text) throws IOException {
        try {
            return Base64.decode(text, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new IOException("bad Base64: " + e.getMessage());
        }
    }
}
