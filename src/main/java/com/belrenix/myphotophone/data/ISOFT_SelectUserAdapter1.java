/*
 * Binds ISOFT_SelectUser rows to a ListView as section headers or as contacts with a Glide
 * thumbnail or a coloured initial, and makes tapping a row place a phone call. The superclass,
 * getView and every filter path share the caller's list as _data, so each filter clears and
 * refills that one list and then calls notifyDataSetChanged. filter and filter1 search the private
 * snapshot arraylist on the calling thread. The Filter returned by getFilter searches the public
 * snapshot arraylist1 on a worker thread and publishes into _data on the UI thread. Circle colours
 * come from static counters that move on every bind.
 */
package com.belrenix.myphotophone.data;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;

import com.belrenix.myphotophone.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ISOFT_SelectUserAdapter1 extends ArrayAdapter implements AbsListView.OnScrollListener, ISOFT_IPinnedHeader, Filterable {
    /**
     * Colour values handed to Paint.setColor for the initial circles; getView indexes into this
     * array through the row position and the static counters below.
     */
    static int[] color1 = {-14521120, -1092784, -1294214, -5552196, -12627531, -14575885, -10011977, -14273992, -8825528, -16611119, -16742021,
            -16757440, -13154481, -10453621, -16728876, -12434878, -10354454, -11922292, -6381922, -8825528, -2937041, -12756226,
            -12232092, -14983648, -37120, -10011977, -8708190, -16725933, -16540699, -720809, -769226, -16742021, -2818048, -16752540, -14606047, -16728155};
    /**
     * nextColorIndex only advances when a contact row without a thumbnail is bound at a position
     * past 29, and it stops once it reaches 29.
     */
    static int colo = 0, nextColorIndex = 0;
    GestureDetectorCompat mDetector;
    public static String number;
    /**
     * The same list object given to the superclass and passed in by the caller, so every filter
     * path clears and refills the caller's own list.
     */
    public List<ISOFT_SelectUser> _data;
    Context context;
    ImageView roundedImage;
    // Colour indices used alternately for even and odd rows
    public static int evenColorIndex = 0;
    public static int oddColorIndex = 5;

    /**
     * Snapshot searched by filter and filter1; it is taken once, so later additions to the
     * caller's list are not seen.
     */
    private ArrayList<ISOFT_SelectUser> arraylist = new ArrayList<ISOFT_SelectUser>();
    /**
     * Second snapshot, read only by ValueFilter; when the constraint is empty, this list itself is
     * returned as the filter result and then copied into _data.
     */
    public ArrayList<ISOFT_SelectUser> arraylist1 = new ArrayList<ISOFT_SelectUser>();

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    public ISOFT_SelectUserAdapter1(List<ISOFT_SelectUser> data, Context context) {
        // The superclass keeps this same list, so its getCount follows every clear and refill of
        // _data.
        super(context, R.layout.jsbrlwos_lv_layout, data);
        _data = data;
        this.context = context;
        this.arraylist.addAll(_data);
        this.arraylist1.addAll(_data);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(
                    R.layout.jsbrlwos_lv_layout, null);
            Log.e("Inside","here--------------------------- In view1");

        } else {
            Log.e("Inside","here--------------------------- In view2");
        }
        // A new holder is built, every view is looked up again and the typeface is reloaded from
        // assets on each call; the field keeps only the most recent holder.
        holder = new ViewHolder();
        holder.showContact = convertView.findViewById(R.id.showContact);
        holder.namewise = convertView.findViewById(R.id.naemWise);
        holder.mainTitle = convertView.findViewById(R.id.textView2);
        holder.name = convertView.findViewById(R.id.name);
        holder.Title = convertView.findViewById(R.id.TextView01);
        Typeface face = Typeface.createFromAsset(context.getAssets(),
                "fonts/Montserrat-Medium_0.otf");
        holder.mainTitle.setTypeface(face);
        holder.name.setTypeface(face);
        holder.Title.setTypeface(face);
        holder.imageView = convertView.findViewById(R.id.pic);
        // Both fields point at the same pic view: one is typed for Glide, the other as the circle
        // image so that its background and size can be set.
        holder.profile = convertView.findViewById(R.id.pic);
        // Rows with checkedBox set act as section headers: only the upper-cased name is shown, and
        // the contact block is hidden.
        if (_data.get(position).checkedBox) {
            ISOFT_SelectUser header = _data.get(position);
            holder.showContact.setVisibility(View.GONE);
            holder.namewise.setVisibility(View.VISIBLE);
            holder.Title.setText(header.getName().toUpperCase());
        } else {
            holder.showContact.setVisibility(View.VISIBLE);
            holder.namewise.setVisibility(View.GONE);
            ISOFT_SelectUser user = _data.get(position);
            holder.name.setText(user.getName());
            try {
                if (user.getThumb() != null) {
                    holder.mainTitle.setVisibility(View.GONE);
                    Glide
                            .with(context)
                            .load(user.getThumb())
                            .placeholder(R.mipmap.ic_launcher)
                            .thumbnail(0.1f)
                            .dontAnimate()
                            .centerCrop()
                            .error(R.mipmap.ic_launcher)
                            .into(holder.imageView);
                } else {
                    // Clearing cancels any Glide request still pending on this recycled view, so
                    // an earlier row's photo cannot arrive later on a row that shows an initial.
                    Glide.with(context).clear(holder.imageView);
                    holder.imageView.setImageDrawable(null);
                    holder.mainTitle.setVisibility(View.VISIBLE);
                    // Requires a non-empty name; substring(0, 1) throws on an empty one, and only
                    // OutOfMemoryError is caught below.
                    holder.mainTitle.setText(_data.get(position).getName().substring(0, 1).toUpperCase());

                    // Coloured circle behind the initial letter
                    ShapeDrawable sd = new ShapeDrawable(new OvalShape());
                    sd.setIntrinsicHeight(100);
                    sd.setIntrinsicWidth(100);
                    // The same drawable is attached here and again in the parity block, which sets
                    // its paint last, so the parity block decides the final colour. This chain's
                    // lasting effect is advancing nextColorIndex.
                    if (position < 29) {
                        sd.getPaint().setColor(color1[position]);
                        holder.profile.setBackground(sd);
                    } else if (position <= 29) {
                        sd.getPaint().setColor(color1[position]);
                        holder.profile.setBackground(sd);
                    } else if (nextColorIndex < 29) {
                        sd.getPaint().setColor(color1[nextColorIndex]);
                        holder.profile.setBackground(sd);
                        nextColorIndex++;
                    }
                    // Even rows step forward through indices 0 to 28 and wrap to 0. Odd rows
                    // decrement from 5 before use, giving 4, 3, 2, 1, 0, then reset to 29, so the
                    // next odd row uses 28. Because these counters are static, a row can get a
                    // different colour each time it is bound.
                    if (position % 2 == 0) {
                        sd.getPaint().setColor(color1[evenColorIndex]);
                        holder.profile.setBackground(sd);
                        evenColorIndex++;
                        if (evenColorIndex == 29) {
                            evenColorIndex = 0;
                        }
                    } else {
                        oddColorIndex--;
                        sd.getPaint().setColor(color1[oddColorIndex]);
                        holder.profile.setBackground(sd);
                        if (oddColorIndex == 0) {
                            oddColorIndex = 29;
                        }
                    }
                }
            } catch (OutOfMemoryError e) {
                holder.imageView.setImageDrawable(context.getDrawable(R.mipmap.ic_launcher));
                e.printStackTrace();
            }
        }

        // The circle is scaled from 126 px at a screen width of 1080 px with integer division: a
        // 1440 px wide screen gives 1440 * 126 / 1080 = 168 px per side.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((context.getResources().getDisplayMetrics().widthPixels * 126 / 1080), (context.getResources().getDisplayMetrics().widthPixels * 126 / 1080));
        params.gravity = Gravity.CENTER;
        holder.profile.setLayoutParams(params);

        // Clicking a row calls the contact's phone number
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The phone number is read from _data at tap time, using the position captured
                // when the row was bound.
                String number = _data.get(position).getPhone();

                // ACTION_CALL dials straight away and needs the CALL_PHONE permission;
                // FLAG_ACTIVITY_NEW_TASK allows the call to start from a context that is not an
                // Activity.
                Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });


        return convertView;
    }


    public void filter(String charText) {
        // The empty check runs before spaces are stripped from the query and from each lower-cased
        // phone. For example, "555 12" matches "555 1234" because "55512" is found in "5551234". A
        // query of a single space is not empty, shrinks to "", and so keeps every row.
        charText = charText.toLowerCase(Locale.getDefault()).toString();

        _data.clear();
        if (charText.length() == 0) {

            _data.addAll(arraylist);

        } else {
            for (ISOFT_SelectUser wp : arraylist) {
                String ph = wp.getPhone().toLowerCase(Locale.getDefault()).toString();
                ph = ph.replace(" ", "");
                charText = charText.replace(" ", "");
                if (ph.contains(charText)) {
                    _data.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Works like filter but matches against the name without stripping spaces, so the query "an"
     * keeps both "Anna" and "Daniel".
     */
    public void filter1(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        _data.clear();
        if (charText.length() == 0) {

            _data.addAll(arraylist);
        } else {
            for (ISOFT_SelectUser wp : arraylist) {
                if (wp.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    _data.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the index of the first row, header or contact, whose upper-cased name starts with
     * the character code section; for example 66 ('B') finds names starting with b or B. Returns
     * -1 when no row matches, and throws on an empty name.
     */
    public int getPositionForSection(int section) {

        for (int i = 0; i < getCount(); i++) {

            if (_data.get(i).name.toUpperCase().charAt(0) == section) {

                return i;
            }
        }
        return -1;
    }

    @Override
    public void configurePinnedHeader(View v, int alpha) {

    }

    @Override
    public int getPinnedHeaderState(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    static class ViewHolder {
        ImageView imageView;
        TextView name, Title, mainTitle;
        LinearLayout showContact, namewise;
        ISOFT_CircleImageView profile;
    }

    /**
     * Created on the first call to getFilter and reused after that, so all filtering goes through
     * one Filter instance.
     */
    private ValueFilter mFilter;

    @Override
    public android.widget.Filter getFilter() {
        if (mFilter == null) {
            mFilter = new ValueFilter();
        }

        return mFilter;
    }

    private class ValueFilter extends android.widget.Filter {

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            if (constraint != null && constraint.length() > 0) {

                ArrayList<ISOFT_SelectUser> listData = new ArrayList<>();


                for (int i = 0; i < arraylist1.size(); i++) {

                    String phone = arraylist1.get(i).getPhone();
                    if (phone.toUpperCase().contains(constraint.toString().toUpperCase())) {
                        listData.add(new ISOFT_SelectUser(arraylist1.get(i).getName(),
                                arraylist1.get(i).getTitile(),
                                arraylist1.get(i).getThumb(),
                                arraylist1.get(i).getPhone(),
                                arraylist1.get(i).getCheckedBox()));

                    }
                }
                results.count = listData.size();
                results.values = listData;

            } else {
                results.count = arraylist1.size();
                results.values = arraylist1;
            }
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // _data, the list the superclass counts, is refilled from the result, so arraylist1
            // is never shared with it.
            _data.clear();
            _data.addAll((ArrayList<ISOFT_SelectUser>) results.values);
            notifyDataSetChanged();
        }

    }
    ViewHolder holder;

}
