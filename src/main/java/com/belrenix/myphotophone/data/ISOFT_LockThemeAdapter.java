/*
 * Subclass that only fixes the cell layout to jsbrlwos_img; that layout must contain the ImageView
 * with id image that ISOFT_GridViewAdapter fills.
 */
package com.belrenix.myphotophone.data;

import android.content.Context;

import com.belrenix.myphotophone.R;

import java.util.ArrayList;

/**
 * The theme grid: the asset previews of the given paths, in the jsbrlwos_img cell.
 */
public class ISOFT_LockThemeAdapter extends ISOFT_GridViewAdapter {

    public ISOFT_LockThemeAdapter(Context context, ArrayList<String> data) {
        super(context, R.layout.jsbrlwos_img, data);
    }
}
