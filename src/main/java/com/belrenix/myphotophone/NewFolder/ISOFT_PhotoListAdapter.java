/*
 * Binds photo thumbnails into square grid cells, each with a checkbox, and turns checkbox changes
 * into selection state shared through static fields of ISOFT_Util. With the multi-select flag off,
 * checking a photo stores its URI and jumps to the crop screen, finishing the current activity.
 * With it on, up to 10 URIs are collected and the count is shown on ISOFT_FolderImageActivity's
 * static selectedIm label. The photo list is static, so every adapter instance shares it.
 */
package com.belrenix.myphotophone.NewFolder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.belrenix.myphotophone.R;
import com.belrenix.myphotophone.data.ISOFT_CropImageActivity;
import com.belrenix.myphotophone.data.ISOFT_Util;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ISOFT_PhotoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    static boolean isActionMultiplePick;
    /**
     * Shared by every instance. addAll from one adapter replaces what any other adapter displays.
     */
    public static ArrayList<JSBRLWOS_MediaGalleryController.PhotoEntry> photos = new ArrayList<JSBRLWOS_MediaGalleryController.PhotoEntry>();
    int itemOffset;
    int VIEW_TYPE = 0;
    /**
     * Holds the holder created most recently, and onCreateViewHolder returns it.
     */
    CellFeedViewHolder cellFeedViewHolder = null;
    int selectedCount = 0;
    int itemCount = 0;
    ImageLoader imageLoader;
    Context acontext;

    public ISOFT_PhotoListAdapter(Context acontext, ImageLoader imgLoader) {
        imageLoader = imgLoader;
        this.acontext = acontext;
    }

    /**
     * Replaces the whole list and redraws. A null list argument would throw after the old items
     * have already been cleared.
     */
    public void addAll(ArrayList<JSBRLWOS_MediaGalleryController.PhotoEntry> itemlist) {
        photos.clear();
        photos.addAll(itemlist);
        itemCount = photos.size();
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return photos.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ISOFT_PhotoListAdapter.CellFeedViewHolder viewHolder = (ISOFT_PhotoListAdapter.CellFeedViewHolder) holder;

        bindGridFeedItem(position, viewHolder);

        // The listener is removed before setChecked. Otherwise, restoring a recycled cell's state
        // would fire the previous item's callback and change the selection counters.
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        viewHolder.checkBox.setChecked(photos.get(position).isSelected());
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The selected flag is written at the holder's current adapter position. The URI
                // below uses the position captured at bind time.
                photos.get(viewHolder.getAdapterPosition()).setSelected(isChecked);
                Uri contentUri = Uri.parse(photos.get(position).path);

                if (isChecked) {
                    // Single-pick mode: the URI goes to the crop screen through static state.
                    // acontext must be an Activity, or the cast on the finish line throws.
                    if (!ISOFT_Util.isMaxSelect) {
                        ISOFT_Util.selectedImageUri = contentUri;
                        Intent intent = new Intent(acontext, ISOFT_CropImageActivity.class);
                        intent.putExtra("isFromMain", true);
                        intent.putExtra("camera", "gallery");
                        ISOFT_Util.cropImage = true;
                        acontext.startActivity(intent);
                        ((Activity) acontext).finish();
                    } else if (ISOFT_Util.loopCount < 10) {
                        ISOFT_Util.uri.add(contentUri);
                        ISOFT_Util.loopCount++;
                        Toast.makeText(acontext, "Maximum ckecked", Toast.LENGTH_LONG).show();
                        ISOFT_Util.selected++;
                        ISOFT_FolderImageActivity.selectedIm.setText(String.valueOf(ISOFT_Util.selected));
                    } else {
                        Toast.makeText(acontext, "Maximum Select limit" + ISOFT_Util.loopCount, Toast.LENGTH_LONG).show();
                        photos.get(viewHolder.getAdapterPosition()).setSelected(false);
                        buttonView.setChecked(false);
                    }
                } else {
                    // In single-pick mode the counter is decremented whether or not the URI was in
                    // the list.
                    if (!ISOFT_Util.isMaxSelect) {
                        ISOFT_Util.selected--;
                        ISOFT_Util.uri.remove(contentUri);
                    } else {
                        // Counters only change if this URI was actually recorded. That keeps
                        // loopCount and selected from going down twice for one photo.
                        if (ISOFT_Util.uri.contains(contentUri)) {
                            Toast.makeText(acontext, "Maximum Unckeckedt", Toast.LENGTH_LONG).show();
                            ISOFT_Util.uri.remove(contentUri);
                            ISOFT_Util.loopCount--;
                            ISOFT_Util.selected--;
                            ISOFT_FolderImageActivity.selectedIm.setText(String.valueOf(ISOFT_Util.selected));
                        }
                    }
                }
            }
        });

    }

    private void bindGridFeedItem(int position, ISOFT_PhotoListAdapter.CellFeedViewHolder holder) {

        // Loads a centre-cropped thumbnail with the mask_3 drawable as both placeholder and error
        // image. A 10% preview is shown first, and animation is turned off.
        Glide.
                with(acontext).
                load(photos.get(position).thumbPath).
                placeholder(R.drawable.mask_3).
                thumbnail(0.1f).
                dontAnimate().
                centerCrop().
                error(R.drawable.mask_3).
                into(holder.ivPhoto);

        holder.checkBox.setTag(position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // getItemViewType always returns 0, so this branch runs for every cell.
        if (viewType == 0) {
            try {
                View itemView = LayoutInflater.from(JSBRLWOS_ApplicationLoader.
                        applicationContext).inflate(R.layout.jsbrlwos_row_video_grid, parent,
                        false);
                cellFeedViewHolder = new ISOFT_PhotoListAdapter.CellFeedViewHolder(itemView);
                cellFeedViewHolder.flGridCell = itemView.findViewById(R.id.flGridCell);
                // Each cell is a square half the screen width, for example 540x540 px on a
                // 1080-wide screen. That fits two per row.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        acontext.getResources().getDisplayMetrics().widthPixels / 2,
                        acontext.getResources().getDisplayMetrics().widthPixels / 2);

                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                itemView.setLayoutParams(layoutParams);

                cellFeedViewHolder.ivPhoto = itemView.findViewById(R.id.ivPhoto);
                cellFeedViewHolder.checkBox = itemView.findViewById(R.id.checkBox1);
                cellFeedViewHolder.checkBox.setOnClickListener(this);


            } catch (Exception e) {
            }
        }

        // If inflation threw, the field still holds the previous holder, or null before the first
        // success.
        return cellFeedViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE;
    }

    public static class CellFeedViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        RelativeLayout flGridCell;
        CheckBox checkBox;
        TextView selectedIm;

        public CellFeedViewHolder(View itemView) {
            super(itemView);

        }
    }

    @Override
    public void onClick(View v) {

    }
}
