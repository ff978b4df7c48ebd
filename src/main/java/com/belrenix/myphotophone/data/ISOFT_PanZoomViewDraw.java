/*
 * Two display modes are chosen by whichever setter ran last: setImageBitmap sets masked and
 * center-crops, and setBitmap clears it and fits the art. onDraw clips only in masked mode with a
 * mask set. It draws the image into an offscreen layer and then the mask over it with DST_IN,
 * which keeps image pixels only where the mask is opaque.
 */
package com.belrenix.myphotophone.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A keypad key. A picture given through setImageBitmap is drawn inside the shape of the mask
 * bitmap (its opaque pixels); setBitmap shows the key's default art as it is.
 */
public class ISOFT_PanZoomViewDraw extends ImageView {

    Bitmap mask;
    boolean masked;
    Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public ISOFT_PanZoomViewDraw(Context context) {
        super(context);
        init();
    }

    public ISOFT_PanZoomViewDraw(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ISOFT_PanZoomViewDraw(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setMask(Bitmap mask) {
        this.mask = mask;
        // Redraw so a new mask takes effect at once.
        invalidate();
    }

    /**
     * Shows the default key art, unmasked.
     */
    public void setBitmap(Bitmap bitmap) {
        masked = false;
        setScaleType(ScaleType.FIT_CENTER);
        // super is called so that this class's override, and its masked mode, are bypassed.
        super.setImageBitmap(bitmap);
    }

    /**
     * Shows a picture filling the key, cut to the mask's shape.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        masked = true;
        setScaleType(ScaleType.CENTER_CROP);
        super.setImageBitmap(bm);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!masked || mask == null || getWidth() == 0 || getHeight() == 0) {
            super.onDraw(canvas);
            return;
        }
        // The layer keeps DST_IN to this view's pixels; drawn straight onto the canvas it would
        // also clear what lies behind the view.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        canvas.drawBitmap(mask, null, new Rect(0, 0, getWidth(), getHeight()), maskPaint);
        canvas.restoreToCount(layer);
    }
}
