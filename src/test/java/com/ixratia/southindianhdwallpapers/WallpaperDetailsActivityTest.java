/*
 * Tests the category screen against its asset folder. openCategory builds the activity with a
 * pageno, a fixed name and bg 3. The tests check one card per file, the StartApp banner taking
 * over when the Facebook banner fails, the no-data view for an empty folder, a rebuilt view that
 * does not duplicate cards, both the icon and the message opening the wallpaper, and the circle
 * fallback icon. recreateFragmentView is shared with MainActivityTest.
 */
package com.ixratia.southindianhdwallpapers;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ixratia.southindianhdwallpapers.adapter.ImageCardAdapter;
import com.ixratia.southindianhdwallpapers.models.CircleBitmapDrawable;
import com.ixratia.southindianhdwallpapers.models.WallpaperItem;
import com.ixratia.southindianhdwallpapers.utillmedia.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailsActivityTest {
    /**
     * setup runs create, start and resume, so the fragment's grid is built before this returns.
     * pageno picks the asset folder.
     */
    private static WallpaperDetailsActivity openCategory(String pageNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperDetailsActivity.class)
                .putExtra("pageno", pageNo).putExtra("pagename", "Flowers").putExtra("bg", 3);
        return Robolectric.buildActivity(WallpaperDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void showsOneCardPerFileOfItsFolderAndTheStartAppBannerWhenFacebooksFails() throws Exception {
        WallpaperDetailsActivity activity = openCategory("2");
        RecyclerView grid = activity.findViewById(R.id.recyclerview_home);
        assertEquals(activity.getAssets().list("2").length, grid.getChildCount());
        // The ad group stays visible. The Facebook banner, whose load always reports onError here,
        // is hidden, and the StartApp banner is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adgrp).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fbad1).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.startAppBanner1).getVisibility());
    }

    @Test
    public void anEmptyFolderShowsTheNoDataViewAndARecreatedViewListsEachFileOnce() throws Exception {
        // Asset folder 9 lists no files, so the grid has no children and resultNoData is visible.
        WallpaperDetailsActivity empty = openCategory("9");
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.recyclerview_home)).getChildCount());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.resultNoData).getVisibility());

        WallpaperDetailsActivity activity = openCategory("2");
        recreateFragmentView(activity);
        RecyclerView grid = activity.findViewById(R.id.recyclerview_home);
        // Compares getItemCount rather than the child count, so items that are not laid out are
        // counted too.
        assertEquals(activity.getAssets().list("2").length, grid.getAdapter().getItemCount());
    }

    /**
     * Detach destroys the fragment's view and attach creates it again while the same fragment
     * instance stays. This makes the view be built twice on one object. commitNow applies each
     * step at once and in order.
     */
    static void recreateFragmentView(FragmentActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
    }

    @Test
    public void tappingAWallpapersIconOrMessageOpensIt() throws Exception {
        WallpaperDetailsActivity activity = openCategory("2");
        // Index 1 of the listing matches the second card, because cards follow the listing order.
        String fileName = activity.getAssets().list("2")[1];
        View card = ((RecyclerView) activity.findViewById(R.id.recyclerview_home)).getChildAt(1);
        for (int viewId : new int[] {R.id.userIconImageView, R.id.messageTextView}) {
            // Resetting the counter before each click makes both clicks open directly instead of
            // taking the ad path.
            PrefsStore.setAdInterstitial(activity, 0);
            card.findViewById(viewId).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(View_Image_Activity.class.getName(), started.getComponent().getClassName());
            // videopath carries the bare file name and pageno the folder, which
            // View_Image_Activity joins as 2/name.
            assertEquals(fileName, started.getStringExtra("videopath"));
            assertEquals("2", started.getStringExtra("pageno"));
        }
    }

    @Test
    public void aCardWhoseAssetCannotBeOpenedShowsTheLauncherIconInACircle() {
        WallpaperDetailsActivity activity = openCategory("2");
        // A hand-made item naming a file that does not exist goes through a new adapter, bypassing
        // the folder listing.
        WallpaperItem missing = new WallpaperItem();
        missing.setId(2);
        missing.setFileName("missing.png");
        ImageCardAdapter adapter = new ImageCardAdapter(activity, Collections.singletonList(missing), activity);
        RecyclerView grid = activity.findViewById(R.id.recyclerview_home);
        // View type 1 is passed directly. Binding then tries to open the asset and falls back to
        // the launcher icon.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(grid, 1);
        adapter.onBindViewHolder(holder, 0);
        ImageView icon = holder.itemView.findViewById(R.id.userIconImageView);
        // Only the type is checked: the fallback icon comes back wrapped in CircleBitmapDrawable.
        assertTrue(icon.getDrawable() instanceof CircleBitmapDrawable);
    }
}
