/*
 * Shows ISOFT_SelectUser rows in a ListView, binding each row in getView by its position in _data,
 * which is the caller's own list. filter and filter1 clear that list and refill it from a snapshot
 * taken in the constructor, matching on phone number or on name, then notify the list. Each
 * position is its own view type, so the ListView only recycles a row into the same position.
 * Circle colours for contacts without photos come from the static color1 table and static counters
 * that every instance shares.
 */
package com.belrenix.myphotophone.data;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;

import com.belrenix.myphotophone.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for the contact list: each row shows the contact's photo, or an initial on a coloured
 * circle when there is no photo. filter() and filter1() narrow the shown rows.
 */
public class ISOFT_ContactListAdapter extends ArrayAdapter implements
		AbsListView.OnScrollListener, ISOFT_IPinnedHeader, Filterable {
	Context context;
	/**
	 * getView, getPositionForSection and the filters all index this list, so positions always
	 * refer to the filtered rows.
	 */
	public List<ISOFT_SelectUser> _data;
	/**
	 * Written only in the constructor; both filters read from it.
	 */
	private ArrayList<ISOFT_SelectUser> arraylist = new ArrayList<ISOFT_SelectUser>();
	/**
	 * Kept as a field but reassigned on every getView call.
	 */
	ViewHolder holder;
	/**
	 * filter declares a local of the same name, so filtering does not write this field.
	 */
	public static String number;
	GestureDetectorCompat mDetector;
	ImageView roundedImage;

	public ISOFT_ContactListAdapter(List<ISOFT_SelectUser> data, Context context) {
		super(context, R.layout.jsbrlwos_lv_layout, data);

		this._data = data;
		this.context = context;
		// Snapshot of the full list, taken once. The filters rebuild _data from it, because they
		// clear _data, which is the same list the caller passed in.
		arraylist.addAll(_data);

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Inflated with no parent, so the row root's layout parameters from XML are not applied.
		if (convertView == null) {
			LayoutInflater inflator = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflator.inflate(R.layout.jsbrlwos_lv_layout, null);
			Log.e("Inside", "here--------------------------- In view1");
		} else {
			Log.e("Inside", "here--------------------------- In view2");
		}
		// A new holder is built on every call; nothing is stored on the view for reuse.
		holder = new ViewHolder();

		holder.showContact = convertView
				.findViewById(R.id.showContact);
		holder.namewise = convertView
				.findViewById(R.id.naemWise);
		holder.mainTitle = convertView.findViewById(R.id.textView2);
		holder.name = convertView.findViewById(R.id.name);

		holder.Title = convertView.findViewById(R.id.TextView01);

		// The font is created from assets on each call.
		Typeface tf = Typeface.createFromAsset(context.getAssets(),
				"fonts/Montserrat-Medium_0.otf");
		holder.mainTitle.setTypeface(tf);
		holder.name.setTypeface(tf);
		holder.Title.setTypeface(tf);
		
		// Both fields point at the same pic view. Glide loads the photo into it as an ImageView,
		// and the initial's circle is set as its background.
		holder.imageView=convertView.findViewById(R.id.pic);
		 holder.profile = convertView
				.findViewById(R.id.pic);

		// Rows with checkedBox set show only the upper-cased name in the namewise layout; no photo
		// or initial is bound.
		if (_data.get(position).checkedBox == true) {

			ISOFT_SelectUser user = _data.get(position);

			holder.showContact.setVisibility(View.GONE);
			holder.namewise.setVisibility(View.VISIBLE);
			holder.Title.setText(user.getName().toUpperCase());
		} else {
			holder.showContact.setVisibility(View.VISIBLE);
			holder.namewise.setVisibility(View.GONE);
			final ISOFT_SelectUser user = _data.get(position);
			holder.name.setText(user.getName());
			try {

				if (user.getThumb() != null) {

				// A reused row may still show another contact's initial over the photo.
				holder.mainTitle.setVisibility(View.GONE);
				// The thumbnail request loads a tenth-size preview first; the launcher icon shows
				// while loading and on error, and dontAnimate shows the result with no transition.
				com.bumptech.glide.Glide.with(context)
				.load(user.getThumb())
				.placeholder(R.mipmap.ic_launcher)
				.thumbnail(0.10f)
				.dontAnimate()
				.centerCrop()
				.error(R.mipmap.ic_launcher)
				.into(holder.imageView);

				} else {

					// No photo: show the first letter on a coloured circle, with no photo that a
					// reused row loaded, or is still loading, for another contact
					Glide.with(context).clear(holder.imageView);
					holder.imageView.setImageDrawable(null);
					holder.mainTitle.setVisibility(View.VISIBLE);
					// Assumes a non-empty name.
					holder.mainTitle.setText(_data.get(position).getName()
							.substring(0, 1).toUpperCase());
					ShapeDrawable mDrawable = new ShapeDrawable(
							new OvalShape());
					// The 100 size is only intrinsic; as a background the oval stretches to the
					// view's bounds.
					mDrawable.setIntrinsicHeight(100);
					mDrawable.setIntrinsicWidth(100);

					// Positions 0 to 28 take the colour at their own index. Later positions take
					// colours from nextColorIndex, which stops advancing at 29 and never wraps.
					if (position < 29) {
					
						mDrawable.getPaint().setColor(color1[position]);
						holder.profile.setBackground(mDrawable);

					}

					else if (position <= 29) {
					
						// Only position 29 gets here, and it too takes the colour at its own
						// index.
						mDrawable.getPaint().setColor(color1[position]);
						holder.profile.setBackground(mDrawable);

					}

					else {
						// Once nextColorIndex is 29 this sets nothing, and the parity step below
						// still colours the row.
						if (nextColorIndex < 29) {
					
							mDrawable.getPaint().setColor(
									color1[nextColorIndex]);
							holder.profile.setBackground(mDrawable);
							nextColorIndex++;
						}

					}
					// This parity step runs after the one above and sets the final background. The
					// counters are static, so they are shared by all adapters and advance on every
					// getView call. A row's colour therefore depends on call order, not on its
					// position. Even rows cycle indices 0 to 28. Odd rows count down from 4 to 0,
					// then from 28 down.
					if (position % 2 == 0) {

						// Example: with fresh counters, even rows bound in the order 0, 4, 2 get
						// colour indices 0, 1 and 2.
						mDrawable.getPaint().setColor(color1[evenColorIndex]);
						holder.profile.setBackground(mDrawable);
						evenColorIndex++;
						if (evenColorIndex == 29) {

							evenColorIndex = 0;

						}
					} else {
						
						// The decrement runs before the lookup, so index 29 is never read here.
						oddColorIndex--;
						if (oddColorIndex == 0) {

							mDrawable.getPaint().setColor(color1[oddColorIndex]);
							holder.profile.setBackground(mDrawable);
							oddColorIndex = 29;

						} else {
							mDrawable.getPaint().setColor(color1[oddColorIndex]);
							holder.profile.setBackground(mDrawable);
						}
					}

				}
			} catch (OutOfMemoryError e) {

				// If an image load runs out of memory, the row falls back to the launcher icon.
				holder.imageView.setImageDrawable(context.getDrawable(R.mipmap.ic_launcher));

				e.printStackTrace();
			}

		}
		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		// ListView rejects a view type count below 1
		return Math.max(1, getCount());
	}

	// Filters the list by phone number
	public void filter(String charText) {

		// charText must be non-null. An empty string restores the full snapshot.
		charText = charText.toLowerCase(Locale.getDefault());
		_data.clear();
		if (charText.length() == 0) {
			_data.addAll(arraylist);
		} else {
			for (ISOFT_SelectUser wp : arraylist) {
				// Matches case-insensitively anywhere in the phone string, which must be non-null;
				// for example 12 keeps 5512 and drops 5521.
				String number = wp.getPhone().toLowerCase(Locale.getDefault());
				if (number.contains(charText)) {

					_data.add(wp);
				}
			}

		}
		notifyDataSetChanged();

	}

	// Filters the list by name
	public void filter1(String charText) {

		// Same rules as filter, but on the name; for example an matches both Banana and ANT.
		charText = charText.toLowerCase(Locale.getDefault());
		_data.clear();
		if (charText.length() == 0) {
			_data.addAll(arraylist);
		} else {
			for (ISOFT_SelectUser wp : arraylist) {
				String title = wp.getName().toLowerCase(Locale.getDefault());
				if (title.contains(charText)) {

					_data.add(wp);
				}
			}

		}

		notifyDataSetChanged();
	}

	/**
	 * Each position is its own view type, so a recycled view only comes back for the same row. The
	 * filters only shrink the list or restore the original, so types stay below the count given at
	 * setAdapter.
	 */
	public int getItemViewType(int position) {

		return position;

	}

	/**
	 * section is compared as a char code, for example 65 for 'A'. Returns the first row whose
	 * upper-cased name starts with it, or -1 if none does.
	 */
	public int getPositionForSection(int section) {
		// Searches the rows currently shown, in list order, so after filtering the result is a
		// position in the filtered list; an empty name throws.
		for (int i = 0; i < getCount(); i++) {
			if (_data.get(i).name.toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}


		/**
		 * A holder here is only a bundle of lookups for one getView call; it is never attached to
		 * the row with setTag.
		 */
		static class ViewHolder {
			ImageView imageView;
			TextView mainTitle, name, Title;
			LinearLayout namewise, showContact;
			ISOFT_CircleImageView profile;
		}
		
		/**
		 * ARGB colour ints; getView reads indices 0 to 29 at most.
		 */
		static int[] color1 = { -14521120, -1092784, -1294214, -5552196,
			-12627531, -14575885, -10011977, -14273992, -8825528, -16611119,
			-16742021, -16757440, -13154481, -10453621, -16728876, -12434878,
			-10354454, -11922292, -6381922, -8825528, -2937041, -12756226,
			-12232092, -14983648, -37120, -10011977, -8708190, -16725933,
			-16540699, -720809, -769226, -16742021, -2818048, -16752540,
			-14606047, -16728155 };

		static int colo;
		/**
		 * These counters are never reset by this class, so a new adapter continues where the last
		 * one stopped.
		 */
		static int nextColorIndex = 0;
		public static int evenColorIndex = 0;
		public static int oddColorIndex = 5;

		@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	private static final int TOP = 0;

	@Override
	public int getPinnedHeaderState(int position) {
		// The same TOP state for every position.
		return TOP;
	}

	@Override
	public void configurePinnedHeader(View header, int position) {
		
		

	}

}
