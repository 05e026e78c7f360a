/*
 * Launches the first screen the way a phone would. The main looper is idled first so posted layout
 * and image work finish before the labels are read. The qualifiers give a 360x640 dp window at
 * xhdpi, so the decor view is drawn into a 720x1280 px bitmap and saved as a PNG. The quality of
 * 100 has no effect, since PNG is lossless.
 */
package com.ixratia.southindianhdwallpapers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the launcher activity as a phone would, prints each card's label
 * and writes the screen to target/screen.png. Plain `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.recyclerview_home);
        // getChildCount counts only laid-out cards, so any below the fold are not printed.
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println(((TextView) grid.getChildAt(i).findViewById(R.id.hashTagTextView)).getText());
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory. FileOutputStream throws if the
        // target folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
