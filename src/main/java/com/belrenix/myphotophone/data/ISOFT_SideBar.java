/*
 * Draws the 26 letters down the view, one per band of height / 26, and maps each touch back to a
 * band index held in choose, which onDraw uses to mark the current letter. onTouchEvent updates
 * choose and redraws, and an up or cancel resets it to -1, so nothing stays marked once the finger
 * lifts. The listener is optional: with none set, touches still move the mark.
 */
package com.belrenix.myphotophone.data;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The vertical A to Z index beside the contacts list. The letters share the view's height
 * equally; touching or dragging over one reports it to the listener, once per letter entered.
 */
public class ISOFT_SideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * -1 when no letter is marked; otherwise an index into LETTERS.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public ISOFT_SideBar(Context context) {
        super(context);
    }

    public ISOFT_SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ISOFT_SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float letterHeight = (float) getHeight() / LETTERS.length;
        // Text is 80% of the smaller of band height and view width, so a letter fits both ways: a
        // 520 px tall, 40 px wide bar has 20 px bands and gets 16 px text.
        paint.setTextSize(Math.min(letterHeight * 0.8f, width * 0.8f));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#3399FF") : Color.parseColor("#555555"));
            paint.setFakeBoldText(i == choose);
            // Band i spans i to i + 1 band heights; the baseline sits a fifth of a band above the
            // band's bottom edge.
            canvas.drawText(LETTERS[i], width / 2f, letterHeight * (i + 1) - letterHeight * 0.2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            invalidate();
            return true;
        }
        // Y scaled to a band: at height 520, y 130 gives 130 / 520 * 26 = 6.5, cast to 6, letter
        // G. A drag above or below the view falls outside 0 to 25 and is clamped on the next line.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        // Only a change of letter is reported, so moving within one band calls the listener once.
        if (index != choose) {
            choose = index;
            if (onTouchingLetterChangedListener != null) {
                onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
            }
            invalidate();
        }
        // Returning true keeps the move events of the gesture coming to this view.
        return true;
    }
}
