/*
 * Builds its only view in code: an ImageView filled from the asset at pageno/videopath, such as
 * 2/3.png. try-with-resources closes the stream once it is decoded. An IOException, such as one
 * for a missing file, falls back to the launcher icon.
 */
package com.ixratia.southindianhdwallpapers;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the asset "<pageno>/<videopath>" full screen, or the launcher icon when it can't be opened.
 */
public class View_Image_Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        // A missing extra turns into the text "null" in the path.
        String path = getIntent().getStringExtra("pageno") + "/" + getIntent().getStringExtra("videopath");
        try (InputStream is = getAssets().open(path)) {
            imageView.setImageBitmap(BitmapFactory.decodeStream(is));
        } catch (IOException e) {
            e.printStackTrace();
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        }
        setContentView(imageView);
    }
}
