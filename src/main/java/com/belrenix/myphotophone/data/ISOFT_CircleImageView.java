/*
 * Subclass that adds nothing: all three constructors only pass through to CircleImageView, so it
 * can be created from layouts and from code just like its parent.
 */
package com.belrenix.myphotophone.data;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The round contact photo of the lists and contact screens.
 */
public class ISOFT_CircleImageView extends CircleImageView {

    public ISOFT_CircleImageView(Context context) {
        super(context);
    }

    public ISOFT_CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ISOFT_CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
