/*
 * Blurs images for Glide by first shrinking them by `sampling` and then averaging each pixel with
 * its neighbours within `radius`, one pass along rows and one along columns. transform draws the
 * scaled picture into a pooled bitmap, runs boxBlur twice on its pixel array and writes the result
 * back. equals, hashCode and updateDiskCacheKey all depend on radius and sampling, so Glide's
 * caches treat transformations with the same pair as the same one.
 */
package com.valvatro.qtchat.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that scales the picture down by {@code sampling} and blurs it with a box blur of
 * {@code radius} pixels (the blurred avatars behind profiles and cards).
 */
public class MyBlurTransformation extends BitmapTransformation {
    /**
     * Prefix of the cache keys, kept apart from the keys of other transformations.
     */
    private static final String ID = "com.valvatro.qtchat.widget.MyBlurTransformation";

    private final int radius;
    /**
     * Shrink factor; must be at least 1, as it divides the source size.
     */
    private final int sampling;

    public MyBlurTransformation(Context context, int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Example: a 1000x800 source with sampling 4 becomes 250x200; a source smaller than the
        // factor still gets at least 1 pixel per side.
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by 1/sampling makes the full-size source fit the small bitmap; the
        // filter flag smooths the reduction.
        canvas.scale(1f / sampling, 1f / sampling);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Row pass first, then the column pass reads the row-blurred pixels, which together give a
        // two-dimensional box blur.
        boxBlur(pixels, width, height, true);
        boxBlur(pixels, width, height, false);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** One pass of a box blur along rows (horizontal) or columns. */
    private void boxBlur(int[] pixels, int width, int height, boolean horizontal) {
        // For rows there are `height` lines of `width` pixels; for columns it is the other way
        // round.
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                // Each line is copied out first, so the averages read original values even though
                // results are written back into the same array.
                line[i] = pixels[horizontal ? l * width + i : i * width + l];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the line ends and n counts only pixels inside it: with
                // radius 2, pixel 0 averages pixels 0 to 2, so n is 3.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = line[k];
                    // Alpha uses an unsigned shift so its top bit does not sign-extend into a
                    // negative sum.
                    a += c >>> 24; r += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff; n++;
                }
                // Each average lies in 0 to 255, so the four channels repack without overlapping.
                pixels[horizontal ? l * width + i : i * width + l] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MyBlurTransformation && ((MyBlurTransformation) o).radius == radius
                && ((MyBlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        // Example: radius 25 and sampling 4 give ID.hashCode() + 25000 + 40.
        return ID.hashCode() + radius * 1000 + sampling * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The disk key holds the ID followed by radius and sampling as text, so a change of either
        // gives a different cached file.
        messageDigest.update((ID + radius + sampling).getBytes(Charset.forName("UTF-8")));
    }
}
