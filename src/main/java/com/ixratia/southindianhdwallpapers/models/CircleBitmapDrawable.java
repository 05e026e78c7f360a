/*
 * Draws a bitmap clipped to the oval that fills the drawable's bounds, by painting that oval with
 * a bitmap shader rather than drawing the bitmap itself. The oval's rectangle is only filled in
 * onBoundsChange, so nothing is drawn until bounds are set. The intrinsic size is the bitmap's, so
 * square bounds of that size give a circle.
 */
package com.ixratia.southindianhdwallpapers.models;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class CircleBitmapDrawable extends Drawable {

    private final Bitmap bitmap;
    private final RectF rect;
    private final Paint paint;
    private final int width;
    private final int height;

    public CircleBitmapDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        rect = new RectF();
        paint = new Paint();
        paint.setAntiAlias( true );
        paint.setDither( true );
        // With no shader matrix, the bitmap is painted at its pixel size from the canvas origin,
        // not scaled to the bounds. CLAMP repeats the edge pixels wherever the oval reaches past
        // the image.
        BitmapShader shader = new BitmapShader( this.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP );
        paint.setShader( shader );

        // Cached so the intrinsic size reported to layouts is the bitmap's pixel size.
        width = this.bitmap.getWidth();
        height = this.bitmap.getHeight();
    }

    public void draw( Canvas canvas ) {
        canvas.drawOval( rect, paint );
    }

    protected void onBoundsChange( Rect bounds ) {
        super.onBoundsChange( bounds );
        rect.set( bounds );
    }

    public void setAlpha( int alpha ) {
        // Invalidates only when the value actually changes, so repeated calls with the same alpha
        // cause no redraw.
        if ( paint.getAlpha() != alpha ) {
            paint.setAlpha( alpha );
            invalidateSelf();
        }
    }

    public void setColorFilter( ColorFilter cf ) {

        paint.setColorFilter( cf );
    }

    public int getOpacity() {
        // Translucent because everything outside the oval stays transparent, even for an opaque
        // bitmap.
        return PixelFormat.TRANSLUCENT;
    }

    public int getIntrinsicWidth() {
        return width;
    }

    public int getIntrinsicHeight() {
        return height;
    }

    public void setFilterBitmap( boolean filter ) {
        paint.setFilterBitmap( filter );
        invalidateSelf();
    }

    public void setDither( boolean dither ) {
        paint.setDither(dither);
        invalidateSelf();
    }
}
