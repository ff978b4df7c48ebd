/*
 * Decodes drawable resources into bitmaps through the given Context, stacks several bitmaps into
 * one, and rounds a double.
 */
package com.belrenix.myphotophone.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.text.DecimalFormat;

public class Converter {
    private Context con;

    public Converter(Context c){
        con = c;
    }

    /**
     * The resource is decoded at its own size and then scaled to exactly w by h with filtering, so
     * the aspect ratio is not kept.
     */
    public Bitmap ConvertResTOBitmap(int resource, int w, int h){
        return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(con.getResources(), resource), w, h, true);

    }
    public Bitmap ConvertResHBit(int resource){
        return BitmapFactory.decodeResource(con.getResources(), resource);
    }
    /**
     * The output takes the first bitmap's size; parts are drawn at the top-left in array order, so
     * later ones cover earlier ones. An empty array fails on parts[0].
     */
    public Bitmap mergeMultiImage(Bitmap[] parts) {
        Bitmap result = Bitmap.createBitmap(parts[0].getWidth(), parts[0].getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        Paint paint = new Paint();
        for (Bitmap part : parts) {
            canvas.drawBitmap(part, 0, 0, paint);
        }
        return result;
    }

    /**
     * Rounds to a whole number with DecimalFormat's default half-even mode: 2.5 gives 2, 3.5 gives
     * 4.
     */
    public int roundTwoDecimals(double d) {
        DecimalFormat wholeNumberFormat = new DecimalFormat("#");
        return (int) Double.valueOf(wholeNumberFormat.format(d)).doubleValue();

    }

}
