/*
 * Shows a list of WallpaperItem rows, each with the item's name and a picture read from the app's
 * bundled assets, and opens WallpaperDetailsActivity when the picture is tapped. The constructor
 * prepares ad objects on the MediaApplication and creates a StartAppAd, and the tap listener set
 * in bindHashTagHolder uses them. A tap counter kept in PrefsStore decides whether a tap first
 * goes through an interstitial ad, and every route ends by starting the details screen with the
 * same three extras. RecyclerView drives the rest: onCreateViewHolder inflates card_medialayout,
 * and onBindViewHolder hands each holder to bindHashTagHolder.
 */
package com.ixratia.southindianhdwallpapers.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.ixratia.southindianhdwallpapers.MediaApplication;
import com.ixratia.southindianhdwallpapers.R;
import com.ixratia.southindianhdwallpapers.WallpaperDetailsActivity;
import com.ixratia.southindianhdwallpapers.models.CircleBitmapDrawable;
import com.ixratia.southindianhdwallpapers.models.WallpaperItem;
import com.ixratia.southindianhdwallpapers.utillmedia.NetworkUtils;
import com.ixratia.southindianhdwallpapers.utillmedia.PrefsStore;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Random;

/**
 * Extends the raw RecyclerView.Adapter type, so onBindViewHolder must cast its holder; the cast
 * holds because onCreateViewHolder returns a HashTagHolder for every view type.
 */
public class HashTagAdapter extends RecyclerView.Adapter
{
    public MediaApplication app;
    private StartAppAd startAppAd;
    /**
     * Delay in milliseconds before the ad step runs after a qualifying tap; the constructor sets
     * it once to 100.
     */
    private final int adDelay;

    private CircleBitmapDrawable bitmapDrawable;

    private Context context;
    private Activity activity;
    /**
     * The caller's list reference is stored as given, so getItemCount and bindHashTagHolder read
     * whatever the list holds at the moment they run.
     */
    private List<WallpaperItem> items;

    private int viewTypeHeader = 0;
    private int itemViewType = 1;

    /**
     * The activity's getApplication() must be a MediaApplication, or the cast throws
     * ClassCastException. Calls initAds, requestAds and preloadAds on it in that order, creating
     * the StartAppAd between the last two, so every new adapter repeats the sequence.
     */
    public HashTagAdapter(Context context, List<WallpaperItem> data, Activity activity) {
        adDelay=100;
        this.context = context;
        this.activity=activity;
        items = data;
        app=(MediaApplication)activity.getApplication();
        app.initAds();
        app.requestAds();
        startAppAd=new StartAppAd(context);
        app.preloadAds();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
        bindHashTagHolder((HashTagHolder)vh, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHashTagHolder(viewGroup, i);
    }

    /**
     * Ids equal positions, so an item's id changes whenever rows are inserted or removed before
     * it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns 1 for every position, so the check in bindHashTagHolder always passes and all rows
     * share one layout.
     */
    @Override
    public int getItemViewType(int position) {
        return itemViewType;
    }

    /**
     * Fills one row: sets the name, loads the asset picture into userIconView, and replaces the
     * row's click listener with one tied to this item. The index must be below getItemCount, or
     * items.get(i) throws.
     */
    public void bindHashTagHolder(HashTagHolder holder, int i)
    {
        if(getItemViewType(i) == itemViewType){
            final WallpaperItem item = items.get(i);

            holder.hashTagView.setText(item.getName());
            Typeface medium = Typeface.createFromAsset(context.getAssets(),"fonts/Roboto-Bold.ttf");

            InputStream is = null;
            AssetManager assetManager = context.getAssets();
            boolean success = true;
            // The asset path is the page number, a slash and the image name; page number 3 with
            // image name a.jpg gives 3/a.jpg. A missing asset sends the row to the launcher-icon
            // branch instead of failing the bind.
            try {
                is = assetManager.open(item.getPageNo()+ "/" +item.getImageName());
            } catch (IOException e) {
                success = false;
                e.printStackTrace();
            }

            // The stream is non-null only on this branch, so it is closed only here. This branch
            // sets the plain decoded bitmap, while the fallback sets the circular drawable.
            if( success )
            {
                Bitmap imageBitmap = BitmapFactory.decodeStream(is);
                bitmapDrawable = new CircleBitmapDrawable(imageBitmap);
                holder.userIconView.setImageBitmap(imageBitmap);
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                Bitmap imageBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                bitmapDrawable = new CircleBitmapDrawable(imageBitmap);
                holder.userIconView.setImageDrawable(bitmapDrawable);
            }

            Random r = new Random();
            // nextInt(6) yields 0..5, so bg is 1..6 and is sent as the "bg" extra. It must be final
            // because the anonymous listeners capture it. A new value is drawn on every bind, so
            // the same row can send a different value after it is rebound.
            final int bg = r.nextInt(6) + 1;

            // Each bind sets a new listener, so a recycled holder opens the item it is bound to
            // now, not an earlier one.
            holder.userIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The counter lives in PrefsStore and is also incremented by
                    // ImageCardAdapter's taps, so parity carries across both lists. Example: a
                    // stored 4 becomes 5, which is odd, so the details screen opens at once; the
                    // next tap makes 6, which is even, and takes the ad route when online.
                    PrefsStore.setAdInterstitial(context,PrefsStore.getAdInterstitial(context) + 1);

                    // Every second tap while online shows an ad before opening the details
                    if(NetworkUtils.isOnline(context) && PrefsStore.getAdInterstitial(context)%2==0)
                    {

                        // A Handler built with no arguments posts to the current thread's looper,
                        // here the main thread that delivered the click, so the ad code runs there
                        // adDelay ms later.
                        Handler delay = new Handler();
                        delay.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // When the app reports its interstitial ready, it is shown and the
                                // listener is attached to app.fbInterstitialAd. The details screen
                                // then opens only from the dismissed or error callback; the other
                                // four callbacks do nothing.
                                if(app.isInterstitialReady())
                                {
                                    app.showInterstitial();
                                    app.fbInterstitialAd.setAdListener(new InterstitialAdListener() {
                                        @Override
                                        public void onInterstitialDisplayed(Ad ad) {

                                        }

                                        @Override
                                        public void onAdLoaded(Ad ad) {

                                        }

                                        @Override
                                        public void onLoggingImpression(Ad ad) {

                                        }

                                        @Override
                                        public void onInterstitialDismissed(Ad ad) {
                                            // The intent carries pageno as a string, pagename and
                                            // bg. Every route builds the same three extras, so the
                                            // details screen gets the same data whether or not an
                                            // ad was shown.
                                            Intent imgDetailsIntent = new Intent(context, WallpaperDetailsActivity.class);
                                            imgDetailsIntent.putExtra("pageno", String.valueOf(item.getPageNo()));
                                            imgDetailsIntent.putExtra("pagename", item.getName());
                                            imgDetailsIntent.putExtra("bg", bg);
                                            imgDetailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            activity.startActivity(imgDetailsIntent);

                                        }

                                        @Override
                                        public void onError(Ad ad, AdError adError) {
                                            Intent imgDetailsIntent = new Intent(context, WallpaperDetailsActivity.class);
                                            imgDetailsIntent.putExtra("pageno", String.valueOf(item.getPageNo()));
                                            imgDetailsIntent.putExtra("pagename", item.getName());
                                            imgDetailsIntent.putExtra("bg", bg);
                                            imgDetailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            activity.startActivity(imgDetailsIntent);
                                        }

                                        @Override
                                        public void onAdClicked(Ad ad) {

                                        }
                                    });
                                }
                                else
                                {
                                    // Otherwise a StartAppAd is shown. Navigation happens when it
                                    // is hidden or could not be displayed; the clicked and
                                    // displayed callbacks do nothing.
                                    startAppAd.showAd(new AdDisplayListener() {

                                        @Override
                                        public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {

                                            Intent imgDetailsIntent = new Intent(context, WallpaperDetailsActivity.class);
                                            imgDetailsIntent.putExtra("pageno", String.valueOf(item.getPageNo()));
                                            imgDetailsIntent.putExtra("pagename", item.getName());
                                            imgDetailsIntent.putExtra("bg", bg);
                                            imgDetailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            activity.startActivity(imgDetailsIntent);
                                        }

                                        @Override
                                        public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

                                        }

                                        @Override
                                        public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                                            Intent imgDetailsIntent = new Intent(context, WallpaperDetailsActivity.class);
                                            imgDetailsIntent.putExtra("pageno", String.valueOf(item.getPageNo()));
                                            imgDetailsIntent.putExtra("pagename", item.getName());
                                            imgDetailsIntent.putExtra("bg", bg);
                                            imgDetailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            activity.startActivity(imgDetailsIntent);

                                        }

                                        @Override
                                        public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                                        }
                                    });
                                }

                            }
                        }, adDelay);

                    }
                    else
                    {
                        // HomeInterstitial is reset to 0 only on this direct route, never on the
                        // ad route.
                        PrefsStore.setHomeInterstitial(context,0);
                        Intent imgDetailsIntent = new Intent(context, WallpaperDetailsActivity.class);
                        imgDetailsIntent.putExtra("pageno", String.valueOf(item.getPageNo()));
                        imgDetailsIntent.putExtra("pagename", item.getName());
                        imgDetailsIntent.putExtra("bg", bg);
                        imgDetailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(imgDetailsIntent);
                    }

                }
            });

        }

    }

    /**
     * Holds the three views found in card_medialayout; bindHashTagHolder fills the text and image
     * views.
     */
    public class HashTagHolder extends RecyclerView.ViewHolder
    {
        TextView hashTagView;
        ImageView userIconView;
        Button followButton;

        HashTagHolder(View itemView) {
            super(itemView);

            hashTagView = itemView.findViewById(R.id.hashTagTextView);
            userIconView = itemView.findViewById(R.id.userIconImageView);
            followButton=itemView.findViewById(R.id.followButton);
        }
    }

    /**
     * Ignores viewType and always inflates card_medialayout without attaching it to parent, since
     * RecyclerView attaches the view itself.
     */
    public HashTagHolder createHashTagHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_medialayout, parent, false);
        return new HashTagHolder(itemView);
    }


}
