/*
 * Drives the shared ad rule through real taps on each grid's card icons, then checks whether a
 * screen was started. There are four paths: a first tap opens at once; a second tap while online
 * waits 100 ms and then opens; a second tap offline opens at once; a loaded Facebook interstitial
 * holds the screen back until it is dismissed. Within one test the PrefsStore counters carry over
 * from the home grid to the category grid.
 */
package com.ixratia.southindianhdwallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.ixratia.southindianhdwallpapers.utillmedia.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The every-second-tap ad rule that both adapters share.
 */
@RunWith(RobolectricTestRunner.class)
public class AdRuleTest {
    /**
     * Clicks the icon of the laid-out child at position and returns the next started Intent, or
     * null. getNextStartedActivity removes that intent from the queue, so later calls see only
     * newer starts.
     */
    private static Intent tap(Activity activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.recyclerview_home);
        grid.getChildAt(position).findViewById(R.id.userIconImageView).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Moves the paused main looper forward by millis and runs any posted work that falls due. This
     * lets the tests step through the 100 ms delay.
     */
    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    @Test
    public void aFirstTapOpensAtOnceAndResetsTheHomeCounter() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Launching alone leaves the home counter at 1.
        assertEquals(1, PrefsStore.getHomeInterstitial(activity));
        // With the counter at 1 this tap opens its screen at once, and the counter drops back to
        // 0.
        assertNotNull(tap(activity, 0));
        assertEquals(0, PrefsStore.getHomeInterstitial(activity));
    }

    @Test
    public void aSecondTapOnlineOpensAfter100msThroughStartAppAcrossBothGrids() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Tapping the second home card opens its category, and the returned intent builds the
        // details screen.
        Intent category = tap(main, 1);
        Activity details = Robolectric.buildActivity(WallpaperDetailsActivity.class, category).setup().get();
        // This is the ad tap, so no screen starts yet.
        assertNull(tap(details, 0));
        // After 99 ms nothing has started. One more millisecond reaches 100 ms, and the wallpaper
        // screen opens.
        idle(99);
        assertNull(shadowOf(details).getNextStartedActivity());
        idle(1);
        Intent opened = shadowOf(details).getNextStartedActivity();
        assertEquals(View_Image_Activity.class.getName(), opened.getComponent().getClassName());
        // The pageno "2" comes from home card 1, because category numbers are position plus one.
        assertEquals("2", opened.getStringExtra("pageno"));
    }

    @Test
    public void aSecondTapOfflineOpensAtOnce() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks both mobile and Wi-Fi as disconnected, so the app's connectivity check sees no
        // network.
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertNotNull(tap(activity, 0));
        // Offline, the second tap skips the delay and starts its screen straight away.
        assertNotNull(tap(activity, 1));
    }

    @Test
    public void aReadyFacebookInterstitialOpensTheScreenWhenItIsDismissed() {
        // One-element arrays let the anonymous subclass record into effectively final locals.
        final boolean[] shown = {false};
        final InterstitialAdListener[] listener = {null};
        MediaApplication app = (MediaApplication) RuntimeEnvironment.getApplication();
        // Replaces the shared interstitial with one that reports loaded, records each show call
        // and captures the listener the app installs.
        app.fbInterstitialAd = new InterstitialAd(app, "test") {
            @Override
            public boolean isAdLoaded() {
                return true;
            }

            @Override
            public boolean show() {
                shown[0] = true;
                return true;
            }

            @Override
            public void setAdListener(InterstitialAdListener adListener) {
                listener[0] = adListener;
            }
        };
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The first tap opens category 1 and moves the counter on, so the next tap is the ad tap.
        tap(activity, 0);
        assertNull(tap(activity, 2));
        idle(100);
        // At 100 ms the ad is shown, but the screen still waits for the dismiss callback.
        assertTrue(shown[0]);
        assertNull(shadowOf(activity).getNextStartedActivity());
        listener[0].onInterstitialDismissed(app.fbInterstitialAd);
        // The pending screen belongs to card 2, so its pageno is "3".
        assertEquals("3", shadowOf(activity).getNextStartedActivity().getStringExtra("pageno"));
    }
}
