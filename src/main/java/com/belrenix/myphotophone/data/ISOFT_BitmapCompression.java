/*
 * decodeFile reads the file twice: a bounds-only pass, then a pixel decode at the sample size
 * ISOFT_BitmapHelper derives from those bounds. rotateBitmapnew builds a Matrix for the
 * orientation and copies the bitmap through it, and does not recycle the input.
 */
package com.belrenix.myphotophone.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;

/**
 * Decodes picture files scaled down to a bounding size and turns them upright from their EXIF
 * orientation.
 */
public class ISOFT_BitmapCompression {

    /**
     * Decodes the file with a power-of-two sample size so that it is no larger than needed for
     * requiredHeight x requiredWidth. Returns null when the file cannot be decoded.
     */
    public static Bitmap decodeFile(File f, int requiredHeight, int requiredWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass allocates no pixels; on an unreadable file the sizes stay -1, giving a sample
        // size of 1.
        BitmapFactory.decodeFile(f.getAbsolutePath(), options);

        // Argument order differs: this method takes height before width, calculateInSampleSize
        // takes width before height.
        options.inSampleSize = ISOFT_BitmapHelper.calculateInSampleSize(options, requiredWidth, requiredHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(f.getAbsolutePath(), options);
    }

    /**
     * Returns the bitmap turned and mirrored as the ExifInterface orientation value says; normal,
     * undefined or unknown values return it unchanged.
     */
    public static Bitmap rotateBitmapnew(Bitmap bitmap, int orientation) {
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setRotate(180);
                // postScale applies the mirror after the rotation, so the combined matrix rotates
                // first and then flips horizontally.
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90);
                break;
            default:
                return bitmap;
        }
        // Filtering is on, so the copy is smoothed; a 90 or 270 case swaps width and height, for
        // example 4000x3000 becomes 3000x4000.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
