/*
 * Loads every image row from the device media store on a low-priority worker thread and groups the
 * rows into albums kept in the static albumsSorted list. loadGalleryPhotosAlbums stores the
 * context and starts MediaLoadTask. That task clears the list, walks the query newest first, and
 * puts each photo into a shared "All Photos" album at index 0 and into its bucket's album. It then
 * posts NotifyLoadedTask to the UI thread, which calls the static listener's didMediaLoaded. The
 * list is filled off the UI thread, so readers should take its contents only after that callback.
 * PhotoEntry and AlbumEntry are the plain records the loop builds.
 */
package com.belrenix.myphotophone.NewFolder;

import android.R;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.belrenix.myphotophone.data.ISOFT_Util;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class JSBRLWOS_MediaGalleryController
{
    Context context;
    /**
     * Static, so one listener serves every instance; NotifyLoadedTask reads it when it runs on the
     * UI thread, not when the load starts.
     */
    static JSBRLWOS_NotificationCenter listener;
    ArrayList<R.integer> pendingIds = new ArrayList<R.integer>();
    ISOFT_PhotoDisplayActivity photoDisplayActivity = new ISOFT_PhotoDisplayActivity();
    public static PhotoEntry selectedPhotos;
    /**
     * Shared by all instances and rebuilt in place by each load: index 0 is "All Photos", index 1
     * is the first album found under DCIM/Camera when one exists, and the rest follow in order of
     * first appearance.
     */
    public static ArrayList<AlbumEntry> albumsSorted = new ArrayList<AlbumEntry>();
    /**
     * The loader reads the id, bucket id, bucket name, data path and date columns by index from
     * this projection.
     */
    public static final String[] projectionPhotos = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.ImageColumns.ORIENTATION
    };

    public static void addListener(JSBRLWOS_NotificationCenter observer)
    {
    }

    public static void removeListener()
    {
        // With it null, NotifyLoadedTask skips the callback.
        listener = null;
    }

    public static long getImageId(Cursor cursor)
    {
        // Looks the id column up by name on each call and throws IllegalArgumentException if the
        // cursor lacks it; inside the load loop that exception is caught and empties the album
        // list.
        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
        return cursor.getLong(columnIndex);
    }

    /**
     * Returns at once and the albums arrive later from the worker thread; a second call starts
     * another thread that clears and refills the same static list.
     */
    public void loadGalleryPhotosAlbums(Context context)
    {

        this.context = context;
        Thread thread = new Thread(new MediaLoadTask());
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
    }

    class MediaLoadTask implements Runnable
    {
        @Override
        public void run()
        {
            Cursor cursor = null;
            Integer cameraAlbumId = null;
            HashMap<Integer, AlbumEntry> mediaAlbums = new HashMap<>();
            AlbumEntry allPics = null;

            // Camera folder; the first album found in it goes to position 1
            File dcimPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            String cameraDirPath = dcimPath.getAbsolutePath() + "/" + "Camera/";

            // Cleared before the query, so while the load runs the list is empty or only partly
            // filled.
            albumsSorted.clear();
            try
            {
                mediaAlbums.clear();
                // DATE_TAKEN DESC makes every album's photos list, All Photos included, newest
                // first.
                cursor = MediaStore.Images.Media.query(JSBRLWOS_ApplicationLoader.applicationContext.getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projectionPhotos, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");

                if (cursor != null)
                {
                    int imageIdColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                    int bucketIdColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
                    int bucketNameColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                    int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    int dateColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);

                    while (cursor.moveToNext())
                    {
                        int imageId = cursor.getInt(imageIdColumn);
                        int bucketId = cursor.getInt(bucketIdColumn);
                        String bucketName = cursor.getString(bucketNameColumn);
                        String path = cursor.getString(dataColumn);
                        long dateTaken = cursor.getLong(dateColumn);

                        int orientation = 0;
                        // Rows without a file path are skipped before any album is touched; if
                        // every row is skipped, the list stays empty and no All Photos album is
                        // made.
                        if (path == null || path.length() == 0)
                        {
                            continue;
                        }
                        // The last argument is the content URI built from the row id, e.g. id 42
                        // gives EXTERNAL_CONTENT_URI plus "/42", and it is stored as thumbPath;
                        // orientation is passed as 0 and isVideo as false.
                        PhotoEntry photoEntry = new PhotoEntry(bucketId, imageId, dateTaken, path, orientation, false, Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(getImageId(cursor))).toString());

                        // One "All Photos" album, first in the list, holds every photo.
                        if (allPics == null) {
                            allPics = new AlbumEntry(0, "All Photos", null, false, 11111);
                            albumsSorted.add(0, allPics);
                        }
                        allPics.addPhoto(photoEntry);

                        // mediaAlbums maps bucket id to album, so each bucket gets one AlbumEntry
                        // however many rows it has.
                        AlbumEntry albumEntry = mediaAlbums.get(bucketId);
                        if (albumEntry == null) {

                            albumEntry = new AlbumEntry(bucketId, bucketName, null, false, 11111);
                            mediaAlbums.put(bucketId, albumEntry);
                            // Only the first new album whose path lies under the Camera folder
                            // goes to index 1; every other album is appended.
                            if (cameraAlbumId == null && cameraDirPath != null && path != null && path.startsWith(cameraDirPath)) {
                                // Index 1 always exists here because All Photos is added on the
                                // first kept row; e.g. rows from album A and then the camera album
                                // C give [All, A] and then [All, C, A].
                                albumsSorted.add(1, albumEntry);
                                cameraAlbumId = bucketId;
                            } else {
                                albumsSorted.add( albumEntry);
                            }
                        }

                        albumEntry.addPhoto(photoEntry);

                        // One increment per photo kept; it is not reset in this method, so
                        // repeated loads keep adding to it.
                        ISOFT_Util.AllP++;
                    }
                }
            }
            catch(Throwable e)
            {
                // A failed load keeps no partial albums; the one notification below still follows.
                Log.e("MediaGallery", "Gallery load failed", e);
                albumsSorted.clear();
            }
            // Runs after both success and failure, so the cursor is closed either way; an
            // exception from close is ignored.
            try
            {
                if (cursor != null)
                {
                    cursor.close();
                }
            }
            catch(Exception e)
            {
            }


            // Posted whether the load succeeded or failed, so after a failure listeners see an
            // empty list.
            JSBRLWOS_AndroidUtilites.runOnUIThread(new NotifyLoadedTask());
        }

        class NotifyLoadedTask implements Runnable
        {
            @Override
            public void run() {
                // Checked on the UI thread at delivery time, so clearing the listener before then
                // drops the callback.
                if ((listener != null))
                {
                    listener.didMediaLoaded();
                }
            }
        }
    }
    /**
     * One image row. thumbPath holds the content URI string passed in.
     */
    public static class PhotoEntry {
        public int bucketId;
        public int imageId;
        public long dateTaken;
        public String path;
        public String thumbPath;
        public int orientation;
        public boolean isVideo;
        /**
         * Not set by the loader; it starts false and changes only through setSelected.
         */
        private boolean isSelected;

        public PhotoEntry(int bucketId, int imageId, long dateTaken, String path, int orientation, boolean isVideo,String thumbPath) {
            this.bucketId = bucketId;
            this.imageId = imageId;
            this.dateTaken = dateTaken;
            this.path = path;
            this.orientation = orientation;
            this.isVideo = isVideo;
            this.thumbPath = thumbPath;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
    /**
     * Groups the photos of one media-store bucket; the loader builds "All Photos" with bucket id 0
     * and gives every album a null cover.
     */
    public static class AlbumEntry {
        public int bucketId;
        public String bucketName;
        public PhotoEntry coverPhoto;
        public ArrayList<PhotoEntry> photos = new ArrayList<>();
        /**
         * Keyed by imageId alongside the ordered photos list; addPhoto keeps the two in step.
         */
        public HashMap<Integer, PhotoEntry> photosByIds = new HashMap<>();
        public boolean isVideo = false;
        public int albumIndex ;

        public AlbumEntry(int bucketId, String bucketName, PhotoEntry coverPhoto, boolean isVideo,int albumIndex) {
            this.bucketId = bucketId;
            this.bucketName = bucketName;
            this.coverPhoto = coverPhoto;
            this.isVideo = isVideo;
            this.albumIndex = albumIndex;
        }

        /**
         * Reads albumIndex, the last constructor argument.
         */
        public int getI() {
            return albumIndex;
        }

        public void setI(int albumIndex) {
            this.albumIndex = albumIndex;
        }

        /**
         * A repeated imageId is added to photos again but replaces the earlier entry in
         * photosByIds, so the list can be longer than the map.
         */
        public void addPhoto( PhotoEntry photoEntry) {
            photos.add(photoEntry);
            photosByIds.put(photoEntry.imageId, photoEntry);
        }
    }
}
