/*
 * Turns a list of ISOFT_DialingClass call entries into rows of two kinds. A date header row shows
 * a day label; a call row shows a coloured oval with an initial, a direction icon, a name or
 * number, and a timestamp. The constructor keeps the given list as _data and copies it into
 * arraylist. filter1 and filter2 rebuild _data from that copy and then call notifyDataSetChanged.
 * getView picks the row kind from each entry's isCheckAvailibilility flag, which filter1 sets on
 * the header entries it inserts.
 */
package com.belrenix.myphotophone.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrenix.myphotophone.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public class ISOFT_CallLogAdapter extends ArrayAdapter {

	/**
	 * Snapshot of the constructor's entries; the filters read from it and never change it.
	 */
	private Vector<ISOFT_DialingClass> arraylist;
	static int colo, nextColorIndex;
	/**
	 * 36 ARGB colour ints for the oval behind each initial. The even/odd step in getView sets the
	 * final colour and uses only indexes 0 to 28.
	 */
	static int[] color1 = { -14521120, -1092784, -1294214, -5552196,
			-12627531, -14575885, -10011977, -14273992, -8825528, -16611119,
			-16742021, -16757440, -13154481, -10453621, -16728876, -12434878,
			-10354454, -11922292, -6381922, -8825528, -2937041, -12756226,
			-12232092, -14983648, -37120, -10011977, -8708190, -16725933,
			-16540699, -720809, -769226, -16742021, -2818048, -16752540,
			-14606047, -16728155 };

	Typeface face;
	/**
	 * These indexes are static, so they keep moving across every getView call and every adapter
	 * instance. A row's colour therefore depends on how many rows were drawn before it, not only
	 * on its position.
	 */
	public static int evenColorIndex = 0;
	public static int oddColorIndex = 5;
	Context context;
	/**
	 * A new holder is built on every getView call and never stored on the row, so each call
	 * repeats the findViewById lookups.
	 */
	ViewHolder viewHolder;
	AssetManager asset;

	static class ViewHolder {
		ImageView icon;
		LinearLayout allCalllog;
		LinearLayout namewise;
		ISOFT_CircleImageView profile;
		TextView number;
		TextView type;
		TextView date;
		TextView Name, profilename;
	}

	/**
	 * This is the same list object that the superclass holds, so clearing or refilling it here
	 * changes the rows the adapter reports.
	 */
	public List<ISOFT_DialingClass> _data = new Vector<ISOFT_DialingClass>();

	/**
	 * All rows share one view type; getView sets each row's views for header and call rows alike.
	 */
	public int getViewTypeCount() {
		return 1;
	}

	public int getItemViewType(int position) {
		return 0;
	}

	public ISOFT_CallLogAdapter(List<ISOFT_DialingClass> datas,
			Context applicationContext) {
		super(applicationContext, R.layout.jsbrlwos_view_log, datas);
		asset = applicationContext.getAssets();
		// The typeface is loaded from assets once per adapter and applied to all four text views
		// of every row.
		face = Typeface.createFromAsset(asset,
				"fonts/Montserrat-Medium_0.otf");

		this._data = datas;
		context = applicationContext;
		arraylist = new Vector<>();
		arraylist.addAll(this._data);
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.jsbrlwos_view_log, null);
			Log.e("Inside", "here---------------------------In view1");
		} else {
			Log.e("Inside", "here---------------------------In view2");
		}
		viewHolder = new ViewHolder();
		viewHolder.number = convertView.findViewById(R.id.all);
		viewHolder.icon = convertView.findViewById(R.id.imageView1);
		viewHolder.profile = convertView
				.findViewById(R.id.pic);
		viewHolder.type = convertView.findViewById(R.id.name);
		viewHolder.Name = convertView.findViewById(R.id.TextView01);
		viewHolder.namewise = convertView
				.findViewById(R.id.naemWise);
		viewHolder.allCalllog = convertView
				.findViewById(R.id.showContact);
		viewHolder.profilename = convertView
				.findViewById(R.id.textView2);

		// The direction icon is 75/1080 of screen width, for example 75 px on a 1080 px wide
		// screen.
		LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
				context.getResources().getDisplayMetrics().widthPixels * 75 / 1080,
				context.getResources().getDisplayMetrics().widthPixels * 75 / 1080);
		viewHolder.icon.setLayoutParams(iconParams);

		viewHolder.number.setTypeface(face);
		viewHolder.type.setTypeface(face);
		viewHolder.Name.setTypeface(face);
		viewHolder.profilename.setTypeface(face);

		// The row box is 1019/1080 of screen width by 209/1920 of screen height, so 1019 x 209 px
		// on a 1080 x 1920 screen.
		RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(
				context.getResources().getDisplayMetrics().widthPixels * 1019 / 1080,
				context.getResources().getDisplayMetrics().heightPixels * 209 / 1920);
		rowParams.addRule(RelativeLayout.CENTER_VERTICAL);
		viewHolder.allCalllog.setLayoutParams(rowParams);

		// Entries with the flag set are the header rows that filter1 inserts; they hide the call
		// row and the initial.
		if (_data.get(position).isCheckAvailibilility() == true) {
			// Date header row
			viewHolder.allCalllog.setVisibility(View.GONE);
			viewHolder.namewise.setVisibility(View.VISIBLE);
			viewHolder.profilename.setVisibility(View.GONE);

			// Today's date is formatted without a time and parsed back, which gives midnight
			// today. Yesterday's string includes a time, but parse stops after the yyyy/MM/dd
			// part, so it also gives midnight.
			String today = getTodayDateString();
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
			try {
				Date date = dateFormat.parse(today);
				Date yesterday = dateFormat.parse(getYesterdayDateString());
				// Date.toString() starts with weekday, month abbreviation and day of month, 10
				// characters in all. The match therefore uses only those fields, not the year or
				// the time.
				String tdate = date.toString().substring(0, 10);
				String rowDate = _data.get(position).getDate().toString()
						.substring(0, 10);
				String ysdate = yesterday.toString().substring(0, 10);
				if (tdate.equals(rowDate)) {
					viewHolder.Name.setText("Today");
				} else if (ysdate.equals(rowDate)) {
					viewHolder.Name.setText("Yesterday");
				} else {
					// Any other day shows those same 10 characters as its label.
					viewHolder.Name.setText(_data.get(position).getDate()
							.toString().substring(0, 10));
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			viewHolder.allCalllog.setVisibility(View.VISIBLE);
			viewHolder.namewise.setVisibility(View.GONE);
			viewHolder.profilename.setVisibility(View.VISIBLE);

			ShapeDrawable mDrawable = new ShapeDrawable(new OvalShape());
			mDrawable.setIntrinsicHeight(100);
			mDrawable.setIntrinsicWidth(100);

			if (position < 29) {
				mDrawable.getPaint().setColor(color1[position]);
			} else if (position <= 29) {
				mDrawable.getPaint().setColor(color1[position]);
			} else if (nextColorIndex < 29) {
				mDrawable.getPaint().setColor(color1[nextColorIndex]);
				nextColorIndex = nextColorIndex + 1;
			}
			// Even positions use evenColorIndex and then advance it, wrapping from 29 to 0. Odd
			// positions decrement oddColorIndex first, so from its start of 5 they use 4, 3, 2, 1
			// and 0, then reset to 29 and next use 28.
			if (position % 2 == 0) {
				mDrawable.getPaint().setColor(color1[evenColorIndex]);
				evenColorIndex++;
				if (evenColorIndex == 29) {
					evenColorIndex = 0;
				}
			} else {
				oddColorIndex--;
				mDrawable.getPaint().setColor(color1[oddColorIndex]);
				if (oddColorIndex == 0) {
					oddColorIndex = 29;
				}

			}
			viewHolder.profile.setBackground(mDrawable);

			// Any type other than these three falls back to the outgoing icon.
			if (_data.get(position).getType().equals("OUTGOING")) {
				viewHolder.icon.setImageResource(R.drawable.ic_outgoing);
			} else if (_data.get(position).type.equals("INCOMING")) {
				viewHolder.icon.setImageResource(R.drawable.ic_incoming);
			} else if (_data.get(position).type.equals("MISSED")) {
				viewHolder.icon.setImageResource(R.drawable.ic_misscall);

			} else {
				viewHolder.icon.setImageResource(R.drawable.ic_outgoing);
			}

			// With no name, the initial comes from the number; an empty number, as for a hidden
			// caller, leaves the initial blank.
			if (TextUtils.isEmpty(_data.get(position).getName())) {
				viewHolder.type.setText(_data.get(position).getNumber());
				viewHolder.profilename.setText(_data.get(position).getNumber().isEmpty() ? ""
						: _data.get(position).getNumber().substring(0, 1).toUpperCase());
			} else {
				viewHolder.type.setText(_data.get(position).getName());
				viewHolder.profilename.setText(_data.get(position).name
						.substring(0, 1).toUpperCase());
			}

			// The first 19 characters of Date.toString() hold the weekday, month, day and time to
			// the second.
			viewHolder.number.setText("Mobile-"
					+ _data.get(position).date.toString().substring(0, 19));

		}

		// Initials that are not a listed letter are shown as "0"
		try {
			// This runs for every row. A header row's empty name throws on substring, a null name
			// throws as well, and the empty catch keeps the initial set above. Otherwise a first
			// character outside A to Z, such as a digit, becomes "0".
			String s = _data.get(position).name.substring(0, 1).toUpperCase();
			if (s.matches("a") || s.matches("A") || s.matches("b")
					|| s.matches("B") || s.matches("c") || s.matches("C")
					|| s.matches("d") || s.matches("D") || s.matches("E")
					|| s.matches("f") || s.matches("F") || s.matches("g")
					|| s.matches("G") || s.matches("h") || s.matches("H")
					|| s.matches("i") || s.matches("I") || s.matches("j")
					|| s.matches("J") || s.matches("k") || s.matches("K")
					|| s.matches("l") || s.matches("L") || s.matches("m")
					|| s.matches("M") || s.matches("n") || s.matches("N")
					|| s.matches("o") || s.matches("O") || s.matches("p")
					|| s.matches("P") || s.matches("q") || s.matches("Q")
					|| s.matches("r") || s.matches("R") || s.matches("s")
					|| s.matches("S") || s.matches("t") || s.matches("T")
					|| s.matches("u") || s.matches("U") || s.matches("v")
					|| s.matches("V") || s.matches("w") || s.matches("W")
					|| s.matches("x") || s.matches("X") || s.matches("y")
					|| s.matches("Y") || s.matches("z") || s.matches("Z")) {

			} else {
				viewHolder.profilename.setText("0");
			}
		} catch (Exception e) {
		}

		// The oval is a square 126/1080 of screen width, for example 126 px on a 1080 px wide
		// screen, centred in its frame.
		FrameLayout.LayoutParams profileParams = new FrameLayout.LayoutParams(
				context.getResources().getDisplayMetrics().widthPixels * 126 / 1080,
				context.getResources().getDisplayMetrics().widthPixels * 126 / 1080);
		profileParams.gravity = Gravity.CENTER;
		viewHolder.profile.setLayoutParams(profileParams);

		return convertView;

	}

	/**
	 * Splits seconds into h:m:s with no zero padding: 3725 gives 62 minutes and 5 seconds, then 1
	 * hour and 2 minutes, so the result is "1:2:5".
	 */
	private static String timeConversion(int totalSeconds) {

		final int MINUTES_IN_AN_HOUR = 60;
		final int SECONDS_IN_A_MINUTE = 60;

		int seconds = totalSeconds % SECONDS_IN_A_MINUTE;
		int totalMinutes = totalSeconds / SECONDS_IN_A_MINUTE;
		int minutes = totalMinutes % MINUTES_IN_AN_HOUR;
		int hours = totalMinutes / MINUTES_IN_AN_HOUR;

		return hours + ":" + minutes + ":" + seconds;
	}

	// Keeps entries whose type contains the text, inserting a date header row before each new day
	public void filter1(String charText) {

		_data.clear();

		// An empty query restores every entry and adds no headers.
		if (charText.length() == 0) {
			_data.addAll(arraylist);
		} else {
			String dat = null;
			for (int i = 0; i < arraylist.size(); i++) {
				ISOFT_DialingClass wp = arraylist.elementAt(i);

				// The match is a case-sensitive substring test, so "MISS" keeps "MISSED" entries.
				// dat starts null, so the first kept entry always gets a header. Each later kept
				// entry gets one whenever its 10-character day key differs from the last header's.
				if (wp.getType().contains(charText)) {
					String datenew = wp.getDate().toString().substring(0, 10);
					if (!datenew.equalsIgnoreCase(dat)
							&& wp.getDate() != null) {

						// The true flag marks the entry as a header row; in that branch getView
						// reads only its date.
						_data.add(new ISOFT_DialingClass(null, "", "", wp
								.getDate(), "", true));
						dat = datenew;

					}
					_data.add(wp);
				}
			}

		}
		notifyDataSetChanged();
	}

	/**
	 * Restores every snapshot entry and inserts no header rows.
	 */
	public void filter2() {

		_data.clear();
		_data.addAll(arraylist);
		notifyDataSetChanged();
	}

	@SuppressLint("SimpleDateFormat")
	private String getTodayDateString() {

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
		return formatter.format(new Date());
	}

	private Date yesterday() {
		// Calendar rolls back across month and year boundaries, using the default time zone.
		final Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, -1);
		return cal.getTime();
	}

	private String getYesterdayDateString() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		return dateFormat.format(yesterday());
	}

}
