/*
 * Saves and reads four values in one app-private preferences file: two ints under the interstitial
 * keys, and the video number and title as strings. Each call looks the file up by the same name,
 * so any Context of the app reads what any other wrote.
 */
package com.ixratia.southindianhdwallpapers.utillmedia;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    private static final String HOME_INTERSTITIAL = "HomeInterstial";
    private static final String VIDEO_NUMBER = "VideoNo";
    private static final String VIDEO_TITLE = "VideoTitle";
    private static final String AD_INTERSTITIAL = "AdInterstial";
    private static final String SHARED_PREF_NAME = "Mediasouthhd_Pref";

    public static void setHomeInterstitial( Context context, int val ) {
        SharedPreferences prefs = context.getSharedPreferences( SHARED_PREF_NAME, Context.MODE_PRIVATE );
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt( HOME_INTERSTITIAL, val );
        // apply changes the in-memory value at once and writes to disk in the background, so a
        // getter called right after already sees the new value.
        editor.apply();
    }

    public static int getHomeInterstitial( Context context ) {
        SharedPreferences prefs = context.getSharedPreferences( SHARED_PREF_NAME, Context.MODE_PRIVATE );
        // Returns 0 when the key has never been written.
        return prefs.getInt( HOME_INTERSTITIAL, 0 );
    }

    public static int getAdInterstitial( Context context ) {
        SharedPreferences prefs = context.getSharedPreferences( SHARED_PREF_NAME, Context.MODE_PRIVATE );
        return prefs.getInt( AD_INTERSTITIAL, 0 );
    }

    public static void setAdInterstitial( Context context, int val ) {
        SharedPreferences prefs = context.getSharedPreferences( SHARED_PREF_NAME, Context.MODE_PRIVATE );
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt( AD_INTERSTITIAL, val );
        editor.apply();
    }


    public static void setVideoNo( Context context,String val ) {
        SharedPreferences prefs = context.getSharedPreferences( SHARED_PREF_NAME, Context.MODE_PRIVATE );
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString( VIDEO_NUMBER, val );
        editor.apply();
    }
    public static String getVideoNo( Context context) {
        SharedPreferences prefs = context.getSharedPreferences( SHARED_PREF_NAME, Context.MODE_PRIVATE );
        // Null until setVideoNo has run. AdWallpaperFragment names its asset folder with this
        // value and parses it as the item id.
        return prefs.getString( VIDEO_NUMBER ,null );
    }
    public static void setVideoTitle( Context context,String val ) {
        SharedPreferences prefs = context.getSharedPreferences( SHARED_PREF_NAME, Context.MODE_PRIVATE );
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString( VIDEO_TITLE, val );
        editor.apply();
    }
    public static String getVideoTitle( Context context) {
        SharedPreferences prefs = context.getSharedPreferences( SHARED_PREF_NAME, Context.MODE_PRIVATE );
        // Null until setVideoTitle has run, in which case each item built from it gets a null
        // category.
        return prefs.getString( VIDEO_TITLE  ,null );
    }

}
