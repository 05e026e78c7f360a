/*
 * Starts the app on the category grid by putting PlainWallpaperFragment in the whole content area.
 * The fragment is added only on a fresh start, because after recreation the fragment manager
 * restores the one it already had.
 */
package com.ixratia.southindianhdwallpapers;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ixratia.southindianhdwallpapers.fragments.PlainWallpaperFragment;

/**
 * Launcher screen: the grid of wallpaper categories.
 */
public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new PlainWallpaperFragment())
                    .commit();
        }
    }
}
