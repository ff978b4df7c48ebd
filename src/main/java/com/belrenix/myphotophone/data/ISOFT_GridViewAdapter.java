/*
 * getView reuses the cell layout when the list offers one but decodes the asset again on every
 * bind, on the calling thread. decodeAsset sizes each image for a cell about half the screen
 * width, using the same two-pass sampling as ISOFT_BitmapCompression.
 */
package com.belrenix.myphotophone.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.belrenix.myphotophone.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Grid of asset images: each item is an asset path such as "set/bg00.jpg", shown in the
 * ImageView of the given cell layout, decoded at a reduced size.
 */
public class ISOFT_GridViewAdapter extends ArrayAdapter<String> {

    Context context;
    int layoutResourceId;
    ArrayList<String> data;

    public ISOFT_GridViewAdapter(Context context, int layoutResourceId, ArrayList<String> data) {
        super(context, layoutResourceId, data);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutResourceId, parent, false);
        }
        // The layout must have an ImageView with id image; its bitmap is replaced on every bind.
        ImageView image = convertView.findViewById(R.id.image);
        image.setImageBitmap(decodeAsset(data.get(position)));
        return convertView;
    }

    /**
     * Null when the asset cannot be read; the cell then stays empty.
     */
    Bitmap decodeAsset(String path) {
        // Example: on a 1080-pixel-wide screen size is 540, so a 2160x2160 asset gets sample size
        // 4 and decodes to 540x540.
        int size = context.getResources().getDisplayMetrics().widthPixels / 2;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The bounds pass consumes the stream, so the asset is opened again for the pixel
            // decode.
            InputStream in = context.getAssets().open(path);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inSampleSize = ISOFT_BitmapHelper.calculateInSampleSize(options, size, size);
            options.inJustDecodeBounds = false;
            in = context.getAssets().open(path);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException e) {
            return null;
        }
    }
}
