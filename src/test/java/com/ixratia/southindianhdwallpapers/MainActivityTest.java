/*
 * Checks the launcher grid against resources and assets: one card per R.array.pagename entry, each
 * with its name and a thumbnail of the expected colour. A tap on a card opens
 * WallpaperDetailsActivity with pageno i + 1, the name, and a bg from 1 to 6. Native graphics mode
 * makes decoded bitmaps carry real pixels, so colours can be compared.
 */
package com.ixratia.southindianhdwallpapers;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.southindianhdwallpapers.utillmedia.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    // The second file of asset folders 1, 2 and 3.
    private static final int[] THUMBNAIL_COLOURS = {0xFFEF6C00, 0xFF00897B, 0xFF6A1B9A};

    @Test
    public void gridShowsOneCardPerPageNameAndATapOpensThatCategory() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        String[] pageNames = activity.getResources().getStringArray(R.array.pagename);
        RecyclerView grid = activity.findViewById(R.id.recyclerview_home);
        assertEquals(pageNames.length, grid.getChildCount());
        for (int i = 0; i < pageNames.length; i++) {
            View card = grid.getChildAt(i);
            assertEquals(pageNames[i], ((TextView) card.findViewById(R.id.hashTagTextView)).getText().toString());
            ImageView thumbnail = card.findViewById(R.id.userIconImageView);
            // Compares only the top-left ARGB pixel, for example 0xFFEF6C00 for folder 1.
            assertEquals(THUMBNAIL_COLOURS[i], ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getPixel(0, 0));

            // Setting the ad counter to 0 before each click makes the tap open its screen at once,
            // so every pass of the loop finds a started activity.
            PrefsStore.setAdInterstitial(activity, 0);
            thumbnail.performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(WallpaperDetailsActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(String.valueOf(i + 1), started.getStringExtra("pageno"));
            assertEquals(pageNames[i], started.getStringExtra("pagename"));
            int bg = started.getIntExtra("bg", 0);
            // bg is not fixed, so only its bounds are checked.
            assertTrue(bg >= 1 && bg <= 6);
        }
    }

    @Test
    public void aRecreatedViewListsEachPageNameOnce() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Detaching and reattaching rebuilds the fragment's view. An item count equal to the
        // number of names shows the list was not filled a second time.
        WallpaperDetailsActivityTest.recreateFragmentView(activity);
        RecyclerView grid = activity.findViewById(R.id.recyclerview_home);
        assertEquals(activity.getResources().getStringArray(R.array.pagename).length, grid.getAdapter().getItemCount());
    }
}
