/*
 * Flips the soft keyboard between shown and hidden through the system input method service.
 */
package com.beltetec.reader.newui.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class CommentUtil {

	public static void showOrHideInput(Context context) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves up a keyboard that was shown with the forced flag.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
