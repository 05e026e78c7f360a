/*
 * Shows a three-column grid of the image files found in one asset folder, whose number and title
 * come from the stored preferences, with a Facebook banner above it and a StartApp banner as a
 * fallback. onCreateView drives everything. It runs the application's ad setup and builds the item
 * list with loadWallpapers. It then copies that list into the items field that the adapter is
 * given, and wires the banner listener and the grid. An empty list turns on the no-data view
 * instead.
 */
package com.ixratia.southindianhdwallpapers.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.ixratia.southindianhdwallpapers.MediaApplication;
import com.ixratia.southindianhdwallpapers.R;
import com.ixratia.southindianhdwallpapers.adapter.ImageCardAdapter;
import com.ixratia.southindianhdwallpapers.models.WallpaperItem;
import com.ixratia.southindianhdwallpapers.utillmedia.PrefsStore;
import com.startapp.android.publish.ads.banner.Banner;

import java.io.IOException;
import java.util.ArrayList;

public class AdWallpaperFragment extends Fragment {
    private Activity activity;
    private RecyclerView recyclerView;
    private ImageCardAdapter adapter;
    /**
     * Created once in the constructor and refilled in place on each onCreateView, so the same list
     * instance is handed to each new adapter.
     */
    private ArrayList<WallpaperItem> items;
    private LinearLayoutManager layoutManager;
    private LottieAnimationView topAnimation, bottomAnimation;
    private MediaApplication mediaApp;
    private int pageIndex = 0;
    private final int limit = 100;
    private RelativeLayout noDataView;
    private int adCounter=0;
    private int  adInterval = 5;

    public AdWallpaperFragment() {
        this.items = new ArrayList<WallpaperItem>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept because onCreate runs before onCreateView, where the activity is needed for the
        // grid layout and the adapter.
        activity = getActivity();
    }

    /**
     * Builds one item per file in the asset folder named by the stored video number. For example,
     * number "3" with files a.jpg and b.jpg gives two items with id 3, file names a.jpg and b.jpg,
     * and titles "Way No: 0" and "Way No: 1". Both take the stored title as their category. Once
     * any file is found, the number must parse as an integer, or Integer.parseInt throws
     * NumberFormatException.
     */
    public ArrayList<WallpaperItem> loadWallpapers() {

        String videoNo = PrefsStore.getVideoNo(getContext());
        String videoTitle = PrefsStore.getVideoTitle(getContext());

        // Starts empty so that a failed listing leaves zero names and the loop adds nothing.
        String[] imageNames = new String[0];
        ArrayList<WallpaperItem> items = new ArrayList<WallpaperItem>();

        try {
            imageNames = getContext().getAssets().list(videoNo);

        } catch (IOException e) {
            e.printStackTrace();
            Log.d("alexarr=" ,"e="+e);
        }
        // An empty folder logs no first name, so it still reaches the no-data view.
        if (imageNames.length > 0) {
            Log.d("strarray", "aar=" + imageNames[0]);
        }
        Log.d("strarray", "aarl=" + imageNames.length);
        for (int i = 0; i < imageNames.length; i++) {

            WallpaperItem item = new WallpaperItem();
            item.setId(Integer.parseInt(videoNo));
            item.setSource("wa");
            item.setFileName(imageNames[i]);
            item.setCategory(videoTitle);
            item.setTitle("Way No: " + i);
            item.setType("1");
            item.setDescription("hf");
            items.add(item);

        }

        return items;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragmen_mediawallpaper, container, false);
        // The three application calls below run again each time this view is built, in this order.
        mediaApp = (MediaApplication) getActivity().getApplication();
        mediaApp.initAds();
        mediaApp.loadInterstitialAd();
        mediaApp.updateAdCounter();
        noDataView = rootView.findViewById(R.id.resultNoData);
        ArrayList<WallpaperItem> result = loadWallpapers();
        // A recreated view loads the list again, so the kept items are dropped first.
        this.items.clear();
        if (result.size() > 0) {
            for (WallpaperItem item : result) {
                this.items.add(item);
            }
        } else {
            // This is the only place the no-data view is made visible and it is never hidden here,
            // so its starting state comes from the layout.
            noDataView.setVisibility(View.VISIBLE);
        }
        recyclerView = rootView.findViewById(R.id.recyclerview_home);
        topAnimation = rootView.findViewById(R.id.animation_view);
        bottomAnimation = rootView.findViewById(R.id.animation_view_botm);
        // Three columns. GridLayoutManager extends LinearLayoutManager, which is why the cast two
        // lines below succeeds.
        layoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.getItemAnimator().setChangeDuration(0L);
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        RelativeLayout grp = rootView.findViewById(R.id.adgrp);
        grp.setVisibility(View.VISIBLE);
        // A 50 dp tall banner using the placement id from the fb_banner string. It goes into the
        // fbad1 container, which is made visible before loading so a loaded ad has room.
        final AdView fbAdView = new AdView(getContext(), getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        final LinearLayout adView = rootView.findViewById(R.id.fbad1);
        adView.setVisibility(View.VISIBLE);
        adView.addView(fbAdView);
        // The StartApp banner shows until the Facebook banner loads, and again if it fails
        final Banner startAppBanner = rootView.findViewById(R.id.startAppBanner1);
        startAppBanner.showBanner();

        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Takes the empty Facebook container out of the layout so the StartApp banner
                // alone fills the ad area.
                adView.setVisibility(View.GONE);
                startAppBanner.showBanner();

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The Facebook container is already visible, so hiding the StartApp banner leaves
                // one banner on screen.
                startAppBanner.hideBanner();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        fbAdView.setAdListener(adListener);
        // The listener is attached before loadAd so neither callback can be missed.
        fbAdView.loadAd();

        adapter = new ImageCardAdapter(activity, this.items, activity);
        // Must come before setAdapter, because RecyclerView throws IllegalStateException if stable
        // ids are changed once the adapter has observers.
        adapter.setHasStableIds(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        return rootView;
    }
}
