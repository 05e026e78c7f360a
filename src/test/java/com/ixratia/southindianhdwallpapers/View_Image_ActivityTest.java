/*
 * Opens View_Image_Activity with chosen extras and reads back the bitmap in the single ImageView
 * under android.R.id.content. Native graphics mode decodes real pixels, so the centre pixel tells
 * which image is shown: one colour for 2/3.png, another for the launcher icon.
 */
package com.ixratia.southindianhdwallpapers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class View_Image_ActivityTest {
    /**
     * setup runs create, start and resume. getChildAt(0) works because setContentView placed
     * exactly one view.
     */
    private static Bitmap shown(String pageNo, String videoPath) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), View_Image_Activity.class)
                .putExtra("pageno", pageNo).putExtra("videopath", videoPath);
        View_Image_Activity activity = Robolectric.buildActivity(View_Image_Activity.class, intent).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        return ((BitmapDrawable) ((ImageView) content.getChildAt(0)).getDrawable()).getBitmap();
    }

    @Test
    public void showsTheWallpaperFromItsFolder() {
        Bitmap bitmap = shown("2", "3.png");
        assertEquals(0xFF827717, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }

    @Test
    public void showsTheLauncherIconForAMissingWallpaper() {
        // Folder 2 holds no missing.png, so open throws and the launcher icon is shown instead.
        Bitmap bitmap = shown("2", "missing.png");
        assertEquals(0xFFAD1457, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }
}
