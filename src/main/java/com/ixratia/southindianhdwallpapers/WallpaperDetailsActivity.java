/*
 * Opens one category. It copies the pageno and pagename extras into PrefsStore before the fragment
 * transaction, then adds AdWallpaperFragment on a fresh start only. After recreation the restored
 * fragment is used.
 */
package com.ixratia.southindianhdwallpapers;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ixratia.southindianhdwallpapers.fragments.AdWallpaperFragment;
import com.ixratia.southindianhdwallpapers.utillmedia.PrefsStore;

/**
 * One category's wallpapers. The "pageno" and "pagename" extras are stored as the video number
 * and title that AdWallpaperFragment reads.
 */
public class WallpaperDetailsActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, recreation included, so the stored values always match this
        // activity's intent.
        PrefsStore.setVideoNo(this, getIntent().getStringExtra("pageno"));
        PrefsStore.setVideoTitle(this, getIntent().getStringExtra("pagename"));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new AdWallpaperFragment())
                    .commit();
        }
    }
}
