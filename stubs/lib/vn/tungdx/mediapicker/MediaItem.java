/*
 * Stand-in for the MediaPicker library (vn.tungdx.mediapicker), written from the app's calls: one
 * picked image, as a file:// Uri. The stand-in picker does not crop, so the "cropped" image is the
 * picked file itself.
 */
package vn.tungdx.mediapicker;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

public class MediaItem {

    private final Uri uri;

    public MediaItem(Uri uri) {
        this.uri = uri;
    }

    public Uri getUriCropped() {
        return uri;
    }

    /** The file's path, or null when the Uri is not a file:// Uri. */
    public String getPathCropped(Context context) {
        return ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath() : null;
    }
}
