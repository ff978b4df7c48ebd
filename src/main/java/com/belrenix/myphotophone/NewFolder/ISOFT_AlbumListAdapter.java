/*
 * Keeps its own copy of the album entries, replaced as a whole by addAll, and binds each row from
 * that copy. Each bind resets the cover to the mask_3 placeholder before asking the ImageLoader
 * for the album's first photo, so an empty album keeps the placeholder. The click listener
 * captures the entry at bind time but reads the position when tapped.
 */
package com.belrenix.myphotophone.NewFolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrenix.myphotophone.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Album list: one row per album with its cover (the album's first photo), name and photo count.
 * A tap hands the album's position, name, count and cover path to
 * ISOFT_PhotoDisplayActivity.selectAlbumData.
 */
public class ISOFT_AlbumListAdapter extends RecyclerView.Adapter<ISOFT_AlbumListAdapter.AlbumViewHolder> {

    ISOFT_PhotoDisplayActivity activity;
    ImageLoader imageLoader;
    ArrayList<JSBRLWOS_MediaGalleryController.AlbumEntry> albums = new ArrayList<JSBRLWOS_MediaGalleryController.AlbumEntry>();

    public ISOFT_AlbumListAdapter(ISOFT_PhotoDisplayActivity activity, ImageLoader imageLoader) {
        this.activity = activity;
        this.imageLoader = imageLoader;
    }

    public void addAll(ArrayList<JSBRLWOS_MediaGalleryController.AlbumEntry> itemlist) {
        // Clearing first makes addAll a full replace; later changes to the caller's list do not
        // show until it is called again.
        albums.clear();
        albums.addAll(itemlist);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.jsbrlwos_row_album, parent, false);
        return new AlbumViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final AlbumViewHolder holder, int position) {
        final JSBRLWOS_MediaGalleryController.AlbumEntry album = albums.get(position);
        // Null for an album with no photos, which skips the image load and sends a null cover path
        // on tap.
        final String coverPath = album.photos.isEmpty() ? null : album.photos.get(0).path;

        holder.albumName.setText(album.bucketName);
        holder.albumCount.setText(String.valueOf(album.photos.size()));
        holder.albumCover.setImageResource(R.drawable.mask_3);
        if (coverPath != null) {
            imageLoader.displayImage("file://" + coverPath, holder.albumCover);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the row's current place, which may be NO_POSITION (-1)
                // just after a data change.
                activity.selectAlbumData(holder.getAdapterPosition(), album.bucketName, album.photos.size(), coverPath);
            }
        });
    }

    static class AlbumViewHolder extends RecyclerView.ViewHolder {
        ImageView albumCover;
        TextView albumName;
        TextView albumCount;

        AlbumViewHolder(View itemView) {
            super(itemView);
            albumCover = itemView.findViewById(R.id.albumCover);
            albumName = itemView.findViewById(R.id.albumName);
            albumCount = itemView.findViewById(R.id.albumCount);
        }
    }
}
