/*
 * Binds a list of ISOFT_SelectUser rows to a ListView item layout. Each row is drawn either as a
 * section header, when checkedBox is set, or as a contact with a Glide-loaded thumbnail or a
 * coloured circle holding the name's initial. The constructor keeps the caller's list as _data,
 * which getView reads and which filter and filter1 clear and refill, and it takes a private
 * snapshot in arraylist for those filters to search. Circle colours come from static counters
 * shared by every instance, so the colour a row gets depends on the order in which rows are bound
 * rather than only on its position.
 */
package com.belrenix.myphotophone.data;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;

import com.belrenix.myphotophone.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ISOFT_SelectUserAdapter extends BaseAdapter implements AbsListView.OnScrollListener, ISOFT_IPinnedHeader, Filterable {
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
     * This is the same list object the caller passed in, so filter and filter1 clear and refill
     * the caller's own list.
     */
    public List<ISOFT_SelectUser> _data;
    Typeface face;
    Context context;
    ImageView roundedImage;
    // Colour indices used alternately for even and odd rows
    public static int evenColorIndex = 0;
    public static int oddColorIndex = 5;

    /**
     * Copy of the rows taken once in the constructor; the filters search it, so rows added to the
     * caller's list afterwards are never found by them.
     */
    private ArrayList<ISOFT_SelectUser> arraylist = new ArrayList<ISOFT_SelectUser>();

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    public ISOFT_SelectUserAdapter(List<ISOFT_SelectUser> data, Context context) {
        _data = data;
        this.context = context;
        this.arraylist.addAll(_data);
    }

    @Override
    public int getCount() {
        return _data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the row object; the row itself has to be
        // read from _data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        // A null convertView means there is no recycled row to reuse, so the layout is inflated;
        // in both cases every view lookup below runs again.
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
        holder.main = convertView.findViewById(R.id.main);
        holder.Title = convertView.findViewById(R.id.TextView01);
        face = Typeface.createFromAsset(context.getAssets(),
                "fonts/Montserrat-Medium_0.otf");
        holder.mainTitle.setTypeface(face);
        holder.name.setTypeface(face);
        holder.Title.setTypeface(face);
        // Both fields point at the same pic view: one is typed for Glide, the other as the circle
        // image so that its background and size can be set.
        holder.imageView = convertView.findViewById(R.id.pic);
        holder.profile = convertView.findViewById(R.id.pic);
        // Rows with checkedBox set act as section headers: only the upper-cased name is shown, and
        // the contact block is hidden.
        if (_data.get(position).checkedBox) {
            holder.Title.setText(_data.get(position).getName().toUpperCase());
            holder.showContact.setVisibility(View.GONE);
            holder.namewise.setVisibility(View.VISIBLE);
            Log.d("checccckkk","ok");
        } else {
            ISOFT_SelectUser user= _data.get(position);
            holder.name.setText(user.getName());
            holder.showContact.setVisibility(View.VISIBLE);
            holder.namewise.setVisibility(View.GONE);
            Log.d("checccckkk","cancel");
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
                    // The colour that ends up on the circle comes from the parity block below,
                    // which runs after this chain and sets the paint again. The only lasting
                    // effect of this chain is the advance of nextColorIndex.
                    if (position < 29) {
                        sd.getPaint().setColor(color1[position]);
                    } else if (position <= 29) {
                        sd.getPaint().setColor(color1[position]);
                    } else if (nextColorIndex < 29) {
                        sd.getPaint().setColor(color1[nextColorIndex]);
                        nextColorIndex++;
                    }
                    // Even rows step forward through indices 0 to 28 and wrap back to 0. Odd rows
                    // decrement before use, starting from 5, giving 4, 3, 2, 1, 0; the counter
                    // then resets to 29, so the next odd row uses 28. Because these counters are
                    // static and move on every bind, scrolling back to a row can give it a
                    // different colour.
                    if (position % 2 == 0) {
                        sd.getPaint().setColor(color1[evenColorIndex]);
                        evenColorIndex++;
                        if (evenColorIndex == 29) {
                            evenColorIndex = 0;
                        }
                    } else {
                        oddColorIndex--;
                        sd.getPaint().setColor(color1[oddColorIndex]);
                        if (oddColorIndex == 0) {
                            oddColorIndex = 29;
                        }
                    }
                    holder.profile.setBackground(sd);
                }
            } catch (OutOfMemoryError e) {
                // When decoding runs out of memory, the row falls back to the launcher icon.
                holder.imageView.setImageDrawable(context.getDrawable(R.mipmap.ic_launcher));
                e.printStackTrace();
            }
        }

        // The circle is scaled from 126 px at a screen width of 1080 px, using integer division: a
        // 720 px wide screen gives 720 * 126 / 1080 = 84 px per side.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((context.getResources().getDisplayMetrics().widthPixels * 126 / 1080), (context.getResources().getDisplayMetrics().widthPixels * 126 / 1080));
        params.gravity = Gravity.CENTER;
        holder.profile.setLayoutParams(params);

        return convertView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {


    }

    public void filter(String charText) {
        // Keeps the rows whose phone contains the query, with both lower-cased in the default
        // locale; an empty query restores every row from the snapshot. The query and every phone
        // must be non-null.
        charText = charText.toLowerCase(Locale.getDefault());


        _data.clear();
        if (charText.length() == 0) {

            _data.addAll(arraylist);

        } else {
            for (ISOFT_SelectUser wp : arraylist) {
                if (wp.getPhone().toLowerCase(Locale.getDefault()).contains(charText)) {
                    _data.add(wp);
                }
            }
        }
        // Makes the list call getCount and getView again for the refilled _data.
        notifyDataSetChanged();
    }

    /**
     * Works like filter but matches against the name, so the query "an" keeps both "Anna" and
     * "Daniel".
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

    static class ViewHolder {
        ImageView imageView;
        TextView name, Title, mainTitle;
        LinearLayout showContact, namewise;
        RelativeLayout main;
        ISOFT_CircleImageView profile;
    }

    ViewHolder holder;

}
