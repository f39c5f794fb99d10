package com.beltetec.reader.ui.widget.slideActivity;

/**
 * Intent keys of SlideActivity.
 */
public class IntentUtils {
    /**
     * Byte array extra: the compressed image of the screen a SlideActivity slides back to.
     */
    public static final String KEY_PREVIEW_IMAGE = "preview_image";
}
