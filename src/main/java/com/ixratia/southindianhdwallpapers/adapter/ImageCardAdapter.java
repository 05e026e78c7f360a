/*
 * Shows a list of WallpaperItem cards, each drawing one bundled asset image in both an icon and a
 * background view, and opens View_Image_Activity when the icon or the message text is tapped. The
 * constructor sets up ad objects on the MediaApplication, gets a RewardedVideoAd instance and
 * creates a StartAppAd. bindImageHolder attaches two listeners with the same logic that use these
 * objects. A tap counter in PrefsStore, also used by HashTagAdapter, decides between opening the
 * viewer at once and showing an interstitial first. RecyclerView creates holders through
 * createImageHolder with wallpaper_card_layout and binds them through bindImageHolder.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.ixratia.southindianhdwallpapers.MediaApplication;
import com.ixratia.southindianhdwallpapers.R;
import com.ixratia.southindianhdwallpapers.View_Image_Activity;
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
 * Extends the raw RecyclerView.Adapter type, so onBindViewHolder casts to ImageCardHolder; this
 * holds because onCreateViewHolder always returns one, whatever the view type.
 */
public class ImageCardAdapter extends RecyclerView.Adapter
{
    public MediaApplication app;
    private StartAppAd startAppAd;
    /**
     * Milliseconds between a qualifying tap and the ad step; the constructor fixes it at 100.
     */
    private final int adDelay;

    private Context context;
    private Activity activity;
    private RewardedVideoAd rewardedVideoAd;
    /**
     * The list reference passed in is stored as is, so later changes the caller makes to it show
     * in getItemCount and in binding.
     */
    private List<WallpaperItem> items;
    private CircleBitmapDrawable bitmapDrawable;

    private int viewTypeHeader = 0;
    private int itemViewType = 1;

    /**
     * The activity's application must be a MediaApplication, or the cast throws. The order is
     * initAds, fetching the rewarded video instance for context, requestAds, creating the
     * StartAppAd, then preloadAds, and each new adapter runs the whole sequence again.
     */
    public ImageCardAdapter(Context context, List<WallpaperItem> items,Activity activity) {
        adDelay=100;
        this.context = context;
        this.activity=activity;
        this.items = items;
        app=(MediaApplication)activity.getApplication();
        app.initAds();
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        app.requestAds();
        startAppAd=new StartAppAd(context);
        app.preloadAds();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
        bindImageHolder((ImageCardHolder) vh, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createImageHolder(viewGroup, i);
    }

    /**
     * Positions double as ids, so a card's id shifts when rows before it are added or removed.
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
     * Every position reports type 1, so the type check in bindImageHolder never skips a card.
     */
    @Override
    public int getItemViewType(int position) {
        return itemViewType;
    }

    /**
     * Loads the card's image and installs two click listeners tied to the item at index i, which
     * must be below getItemCount, or items.get throws.
     */
    public void bindImageHolder(final ImageCardHolder holder, int i)
    {
        if(getItemViewType(i) == itemViewType) {

            final WallpaperItem item = items.get(i);
            Typeface medium = Typeface.createFromAsset(context.getAssets(),"fonts/Roboto-Bold.ttf");
            InputStream is = null;
            AssetManager assetManager = context.getAssets();
            boolean success = true;
            // The asset path is the page number, a slash and the item name, the same name later
            // sent as videopath; page number 2 with name b.jpg gives 2/b.jpg. An IOException only
            // switches the card to the fallback images.
            try {
                is = assetManager.open(item.getPageNo()+ "/" +item.getName());
            } catch (IOException e) {
                success = false;
                e.printStackTrace();
            }

            // On success the same decoded bitmap goes to both the icon and the background view.
            // The fallback branch gives both views the launcher icon, so a recycled card keeps no
            // earlier image.
            if( success )
            {
                Bitmap imageBitmap = BitmapFactory.decodeStream(is);
                bitmapDrawable = new CircleBitmapDrawable(imageBitmap);
                holder.userIconView.setImageBitmap(imageBitmap);
                holder.backImageView.setImageBitmap(imageBitmap);
                // The stream is closed only here because it is non-null only when open succeeded.
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                Bitmap imageBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                bitmapDrawable = new CircleBitmapDrawable(imageBitmap);
                holder.userIconView.setImageDrawable(bitmapDrawable);
                holder.backImageView.setImageBitmap(imageBitmap);
            }

            Random r = new Random();
            int n = r.nextInt(6) + 1;

            // Each bind replaces this listener, so a recycled card opens the item it is bound to
            // now.
            holder.userIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Incrementing before the check decides the route by the new value. Example: a
                    // stored 9 becomes 10, which is even, so an online device takes the ad route;
                    // the next tap makes 11 and opens the viewer directly.
                    PrefsStore.setAdInterstitial(context,PrefsStore.getAdInterstitial(context) + 1);

                    // Every second tap while online shows an ad before opening the image
                    if(NetworkUtils.isOnline(context) && PrefsStore.getAdInterstitial(context)%2==0)
                    {

                        // The no-argument Handler is bound to the main looper that delivered the
                        // click, so the ad code runs on the main thread after adDelay ms.
                        Handler delay = new Handler();
                        delay.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // When the app reports its interstitial ready, it is shown and
                                // then given this listener. Only dismissal or an error opens the
                                // viewer; the four one-line callbacks do nothing.
                                if(app.isInterstitialReady())
                                {
                                    app.showInterstitial();
                                    app.fbInterstitialAd.setAdListener(new InterstitialAdListener() {
                                        @Override public void onInterstitialDisplayed(Ad ad) {}
                                        @Override public void onAdLoaded(Ad ad) {}
                                        @Override public void onLoggingImpression(Ad ad) {}
                                        @Override public void onAdClicked(Ad ad) {}

                                        @Override
                                        public void onInterstitialDismissed(Ad ad) {
                                            // Built with the activity as the context. videopath
                                            // holds the item name and pageno the page number as a
                                            // string; every route in both listeners sends this
                                            // same pair.
                                            Intent imgDetailsIntent = new Intent(activity, View_Image_Activity.class);
                                            imgDetailsIntent.putExtra("videopath", String.valueOf(item.getName()));
                                            imgDetailsIntent.putExtra("pageno", String.valueOf(item.getPageNo()));
                                            imgDetailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            activity.startActivity(imgDetailsIntent);
                                        }
                                        @Override
                                        public void onError(Ad ad, AdError adError) {
                                            Intent imgDetailsIntent = new Intent(activity, View_Image_Activity.class);
                                            imgDetailsIntent.putExtra("videopath", String.valueOf(item.getName()));
                                            imgDetailsIntent.putExtra("pageno", String.valueOf(item.getPageNo()));
                                            imgDetailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            activity.startActivity(imgDetailsIntent);
                                        }
                                    });
                                }
                                else
                                {
                                    // When no interstitial is ready, a StartAppAd is shown
                                    // instead, and the viewer opens once that ad is hidden or
                                    // fails to display.
                                    startAppAd.showAd(new AdDisplayListener() {

                                        @Override
                                        public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                                            Intent imgDetailsIntent = new Intent(activity, View_Image_Activity.class);
                                            imgDetailsIntent.putExtra("videopath", String.valueOf(item.getName()));
                                            imgDetailsIntent.putExtra("pageno", String.valueOf(item.getPageNo()));
                                            imgDetailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            activity.startActivity(imgDetailsIntent);
                                        }

                                        @Override
                                        public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

                                        }

                                        @Override
                                        public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                                            Intent imgDetailsIntent = new Intent(activity, View_Image_Activity.class);
                                            imgDetailsIntent.putExtra("videopath", String.valueOf(item.getName()));
                                            imgDetailsIntent.putExtra("pageno", String.valueOf(item.getPageNo()));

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
                        // HomeInterstitial is reset to 0 only on the direct route, never after an
                        // ad.
                        PrefsStore.setHomeInterstitial(context,0);
                        Intent imgDetailsIntent = new Intent(activity, View_Image_Activity.class);
                        imgDetailsIntent.putExtra("videopath", String.valueOf(item.getName()));
                        imgDetailsIntent.putExtra("pageno", String.valueOf(item.getPageNo()));
                        imgDetailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(imgDetailsIntent);
                    }
                }
            });

            // The message text repeats the icon's logic and increments the same counter, so taps
            // on the icon and the text of any card together decide parity. Example: an icon tap
            // makes 7, then a text tap makes 8 and takes the ad route when online.
            holder.messageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    PrefsStore.setAdInterstitial(context,PrefsStore.getAdInterstitial(context) + 1);

                    // Every second tap while online shows an ad before opening the image
                    if(NetworkUtils.isOnline(context) && PrefsStore.getAdInterstitial(context)%2==0)
                    {
                        // The post runs on the main thread's looper adDelay ms after the tap, as
                        // on the icon route.
                        Handler delay = new Handler();
                        delay.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Same choice as the icon listener: the app's interstitial when
                                // ready, otherwise StartAppAd. The viewer opens only from the
                                // dismissed, error, hidden or not-displayed callbacks.
                                if(app.isInterstitialReady())
                                {
                                    app.showInterstitial();
                                    app.fbInterstitialAd.setAdListener(new InterstitialAdListener() {
                                        @Override public void onInterstitialDisplayed(Ad ad) {}
                                        @Override public void onAdLoaded(Ad ad) {}
                                        @Override public void onLoggingImpression(Ad ad) {}
                                        @Override public void onAdClicked(Ad ad) {}

                                        @Override
                                        public void onInterstitialDismissed(Ad ad) {
                                            Intent imgDetailsIntent = new Intent(activity, View_Image_Activity.class);
                                            imgDetailsIntent.putExtra("videopath", String.valueOf(item.getName()));
                                            imgDetailsIntent.putExtra("pageno", String.valueOf(item.getPageNo()));
                                            imgDetailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            activity.startActivity(imgDetailsIntent);
                                        }
                                        @Override
                                        public void onError(Ad ad, AdError adError) {
                                            Intent imgDetailsIntent = new Intent(activity, View_Image_Activity.class);
                                            imgDetailsIntent.putExtra("videopath", String.valueOf(item.getName()));
                                            imgDetailsIntent.putExtra("pageno", String.valueOf(item.getPageNo()));
                                            imgDetailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            activity.startActivity(imgDetailsIntent);
                                        }
                                    });
                                }
                                else
                                {
                                    // Clicked and displayed do nothing here, so the viewer waits
                                    // until this ad is hidden or reported as not displayed.
                                    startAppAd.showAd(new AdDisplayListener() {

                                        @Override
                                        public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                                            Intent imgDetailsIntent = new Intent(activity, View_Image_Activity.class);
                                            imgDetailsIntent.putExtra("videopath", String.valueOf(item.getName()));
                                            imgDetailsIntent.putExtra("pageno", String.valueOf(item.getPageNo()));
                                            imgDetailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            activity.startActivity(imgDetailsIntent);
                                        }

                                        @Override
                                        public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

                                        }

                                        @Override
                                        public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                                            Intent imgDetailsIntent = new Intent(activity, View_Image_Activity.class);
                                            imgDetailsIntent.putExtra("videopath", String.valueOf(item.getName()));
                                            imgDetailsIntent.putExtra("pageno", String.valueOf(item.getPageNo()));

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
                        // As on the icon route, HomeInterstitial is reset only when the viewer
                        // opens without an ad.
                        PrefsStore.setHomeInterstitial(context,0);
                        Intent imgDetailsIntent = new Intent(activity, View_Image_Activity.class);
                        imgDetailsIntent.putExtra("videopath", String.valueOf(item.getName()));
                        imgDetailsIntent.putExtra("pageno", String.valueOf(item.getPageNo()));
                        imgDetailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(imgDetailsIntent);
                    }
                }
            });


        }

    }

    /**
     * Holds views found in wallpaper_card_layout; bindImageHolder uses messageView, userIconView
     * and backImageView.
     */
    public class ImageCardHolder extends RecyclerView.ViewHolder
    {
        LinearLayout scrollContainer;
        TextView messageView;
        ImageView userIconView;
        ImageView backImageView;

        ImageCardHolder(View itemView)
        {
            super(itemView);
            messageView = itemView.findViewById(R.id.messageTextView);
            userIconView = itemView.findViewById(R.id.userIconImageView);
            backImageView = itemView.findViewById(R.id.backImageView2);
            scrollContainer= itemView.findViewById(R.id.hscrollContainer);
        }
    }

    /**
     * Ignores viewType and always inflates wallpaper_card_layout without attaching it to parent,
     * since RecyclerView attaches the view itself.
     */
    public ImageCardHolder createImageHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaper_card_layout, parent, false);
        return new ImageCardHolder(itemView);
    }


}
