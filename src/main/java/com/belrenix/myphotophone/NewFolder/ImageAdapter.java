/*
 * Feeds an array of bitmaps to an AdapterView, showing each in the imgg ImageView of
 * layout_list_item. Row views and their holders are reused through the view tag. The list size and
 * items come straight from the given array, so a null array makes getCount throw.
 */
package com.belrenix.myphotophone.NewFolder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belrenix.myphotophone.R;

public class ImageAdapter extends BaseAdapter {

	private Context mContext;
	private Bitmap[] mPics;

	public ImageAdapter(Context context, Bitmap[] pics) {
		mContext = context;
		mPics = pics;
	}

	public int getCount() {
		return mPics.length;	
	}

	public Object getItem(int position) {
		return mPics[position];
	}

	/**
	 * Every row reports id 0, so ids cannot tell items apart.
	 */
	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		MyViewHolder holder;

		// A new row is inflated only when there is no recycled view. The holder is stored in the
		// tag so later calls skip findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.layout_list_item, parent, false);

			holder = new MyViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (MyViewHolder) convertView.getTag();
		}

		// Each bind wraps the bitmap in a new drawable, without resources passed in, and sets it
		// on the reused ImageView.
		Drawable d = new BitmapDrawable((Bitmap) getItem(position));
		holder.imageView.setImageDrawable(d);

		return convertView;
	}

	private class MyViewHolder {
		ImageView imageView;
		public MyViewHolder(View view) {
			imageView = view.findViewById(R.id.imgg);
		}
	}
}
