/*
 * Shows a three-column grid with one card per entry of the pagename string array, using the
 * matching numbered asset folder only to pick each card's title. onCreateView runs the
 * application's ad setup and fills the shared items list from loadWallpapers. It shows the no-data
 * view when that list is empty, then hands the list to a HashTagAdapter. No banner is placed on
 * this screen.
 */
package com.ixratia.southindianhdwallpapers.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ixratia.southindianhdwallpapers.MediaApplication;
import com.ixratia.southindianhdwallpapers.R;
import com.ixratia.southindianhdwallpapers.adapter.HashTagAdapter;
import com.ixratia.southindianhdwallpapers.models.WallpaperItem;

import java.io.IOException;
import java.util.ArrayList;

public class PlainWallpaperFragment extends Fragment {
    private Activity activity;
    private RecyclerView recyclerView;
    private HashTagAdapter adapter;
    private ArrayList<WallpaperItem> items;
    private LinearLayoutManager layoutManager;
    private LottieAnimationView topAnimation, bottomAnimation;
    private MediaApplication mediaApp;
    private int pageIndex = 0;
    private final int limit = 100;
    private RelativeLayout noDataView;

    public PlainWallpaperFragment() {
        this.items = new ArrayList<WallpaperItem>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    /**
     * The number of items always equals the array length, whatever the folders hold. For the third
     * entry, i = 2, the item gets id 3, asset folder "3", the entry's text as file name and
     * category "Way No 2". So the category counts from 0 while the id counts from 1.
     */
    public ArrayList<WallpaperItem> loadWallpapers() {

        String[] pageNames = getResources().getStringArray(R.array.pagename);
        ArrayList<WallpaperItem> wallpapers = new ArrayList<WallpaperItem>();
        for (int i = 0; i < pageNames.length; i++) {
            String[] imageNames = new String[0];
            try {
                // Each page has an asset folder numbered from 1
                imageNames = getContext().getAssets().list(String.valueOf(i+1));

            } catch (IOException e) {
                // A missing or unreadable folder still yields an item. Its name list stays empty,
                // so the title below is null.
                e.printStackTrace();
            }
            WallpaperItem item = new WallpaperItem();
            item.setId(i+1);
            item.setSource("demoworks");
            item.setFileName(pageNames[i]);
            item.setCategory("Way No " + i);
            // The title is the second name returned; a folder with fewer files leaves it null, and
            // the card falls back to the launcher icon.
            item.setTitle(imageNames.length > 1 ? imageNames[1] : null);
            item.setType("1");
            item.setDescription("hf");

            wallpapers.add(item);
        }
        return wallpapers;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragmen_mediawallpaper, container, false);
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
            // Made visible only here and never hidden, so its starting state comes from the
            // layout.
            noDataView.setVisibility(View.VISIBLE);
        }
        recyclerView = rootView.findViewById(R.id.recyclerview_home);
        topAnimation = rootView.findViewById(R.id.animation_view);
        bottomAnimation = rootView.findViewById(R.id.animation_view_botm);
        // GridLayoutManager is a LinearLayoutManager subclass, so the cast after setting it
        // succeeds.
        layoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.getItemAnimator().setChangeDuration(0L);
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        adapter = new HashTagAdapter(activity, this.items, activity);
        // Set before setAdapter, since RecyclerView rejects changing stable ids once the adapter
        // has observers.
        adapter.setHasStableIds(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        return rootView;
    }
}
