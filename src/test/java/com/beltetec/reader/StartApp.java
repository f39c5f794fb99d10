package com.beltetec.reader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.beltetec.reader.newui.activity.MainNewUIActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host here: runs ReaderApplication and the launcher MainNewUIActivity under Robolectric
 * against the book-server stand-in, prints the texts the launcher shows and writes its picture to
 * target/launcher.png, and names the service it started (the push package's CoreService).
 * Started by the README's start command (not part of the test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Rule
    public BookServerRule bookServer = new BookServerRule();

    @Test
    public void start() throws Exception {
        MainNewUIActivity activity = Robolectric.buildActivity(MainNewUIActivity.class).setup().visible().get();
        final View root = activity.getWindow().getDecorView();
        try {
            BookServerRule.waitFor(() -> BookServerRule.shownTexts(root).size() > 8);
        } catch (AssertionError timedOut) {
            System.out.println("(the screen did not fill within the wait)");
        }
        // covers arrive after the texts, and Picasso hands them over after a delay on the main
        // looper: let its clock run while they come
        long settle = System.currentTimeMillis() + 2000;
        BookServerRule.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return System.currentTimeMillis() > settle;
        });
        System.out.println("== launcher screen ==");
        for (String text : BookServerRule.shownTexts(root)) {
            System.out.println(text);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/launcher.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + png.getAbsolutePath());
        System.out.println("== started service: " + shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }
}
