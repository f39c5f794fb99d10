/*
 * Stand-in for the MediaPicker library (vn.tungdx.mediapicker), written from the app's calls. It
 * shows no gallery: on start it finishes at once with RESULT_OK and the image file named by the
 * system property "vn.tungdx.mediapicker.path" (set by the test or run), as a file:// Uri in the
 * result Intent's data, or with RESULT_CANCELED when the property is unset or names no file.
 * A test can also hand the caller a result Intent of its own with setData(Uri.fromFile(file)).
 * The app's manifest must declare this activity.
 */
package vn.tungdx.mediapicker.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;

public class MediaPickerActivity extends Activity {

    private static final String PATH_PROPERTY = "vn.tungdx.mediapicker.path";

    public static void open(Activity activity, int requestCode, MediaOptions options) {
        activity.startActivityForResult(new Intent(activity, MediaPickerActivity.class), requestCode);
    }

    /** The picked items of a result Intent; empty when it carries none. */
    public static ArrayList<MediaItem> getMediaItemSelected(Intent intent) {
        ArrayList<MediaItem> items = new ArrayList<MediaItem>();
        if (intent != null && intent.getData() != null) {
            items.add(new MediaItem(intent.getData()));
        }
        return items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = System.getProperty(PATH_PROPERTY);
        if (path != null && new File(path).isFile()) {
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
