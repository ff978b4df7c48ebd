/*
 * Works only from the decoded bounds in options, so it must run after a bounds-only decode has
 * filled them.
 */
package com.belrenix.myphotophone.data;

import android.graphics.BitmapFactory;

/**
 * Sample-size helper for decoding large images.
 */
public class ISOFT_BitmapHelper {

    /**
     * The largest power of two that keeps both decoded sides at least the requested size, read
     * from options.outWidth and options.outHeight. An image already within the size gives 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Example: 4000x3000 for 1000x1000 halves to 2000x1500; at 1 both halves pass, giving
            // 2; at 2, 1500/2 = 750 fails, so 2 is returned.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
