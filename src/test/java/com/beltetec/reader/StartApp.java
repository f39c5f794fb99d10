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
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's host here: runs ReaderApplication and the launcher MainNewUIActivity under Robolectric
 * against the book-server stand-in, prints the texts the launcher shows and writes its picture to
 * target/launcher.png. Started by the README's start command (not part of the test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        Thread.sleep(500);
        BookServerRule.waitFor(() -> true);
        System.out.println("== launcher screen ==");
        for (String text : BookServerRule.shownTexts(root)) {
            System.out.println(text);
        }
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/launcher.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + png.getAbsolutePath());
    }
}
