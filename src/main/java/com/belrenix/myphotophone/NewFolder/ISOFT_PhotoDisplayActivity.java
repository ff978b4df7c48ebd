/*
 * Shows the device's albums as a one-column grid and opens a folder screen for the album the user
 * picks. onCreate sets up the image loader before building the list, because the adapter is given
 * that loader when it is created. It then sizes the header and back button in proportion to the
 * screen. Picking an album writes its details into static fields of ISOFT_Util, starts
 * ISOFT_FolderImageActivity, which reads that shared state, and closes this screen.
 */
package com.belrenix.myphotophone.NewFolder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.belrenix.myphotophone.R;
import com.belrenix.myphotophone.data.ISOFT_Util;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class ISOFT_PhotoDisplayActivity extends AppCompatActivity {

    static int displayIndex = 0;
    ImageView backImage;
    LinearLayout header;
    ImageLoader imageLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display awake while this screen is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.jsbrlwos_display_photo);

        backImage = findViewById(R.id.backImage);
        TextView album = findViewById(R.id.album);
        album.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Medium_0.otf"));
        initImageLoader();
        initRecyclerViewAlbum();

        backImage.setOnClickListener(new BackClickListener());
        header = findViewById(R.id.header);


        // Heights are scaled against a 1920-pixel reference. On a 1080x1920 screen the header is
        // 1080 wide and 150 tall; on a 2400-tall screen it is 187 tall.
        header.setLayoutParams(new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 1080 / 1080, getResources().getDisplayMetrics().heightPixels * 150 / 1920));

        // The back button is a square of 75/1080 of the screen width, for example 75 px on a
        // 1080-wide screen. It is centred vertically with a 20 px left margin, in raw pixels.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                getResources().getDisplayMetrics().widthPixels * 75 / 1080, getResources().getDisplayMetrics().widthPixels * 75 / 1080);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.setMargins(20, 0, 0, 0);
        backImage.setLayoutParams(layoutParams);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initRecyclerViewAlbum() {
        ISOFT_GridRecyclerView recyclerView = findViewById(R.id.recycler_album);
        recyclerView.setVisibility(View.VISIBLE);
        // A span count of 1 makes the grid a single column. ISOFT_GridRecyclerView throws if it is
        // given any other kind of manager.
        recyclerView.setLayoutManager(new GridLayoutManager(JSBRLWOS_ApplicationLoader.applicationContext, 1));

        ISOFT_AlbumListAdapter listAdapter = new ISOFT_AlbumListAdapter(this, imageLoader);
        recyclerView.setAdapter(listAdapter);

        // The album list comes from static data on the gallery controller, so it must already be
        // filled when this screen opens.
        listAdapter.addAll(JSBRLWOS_MediaGalleryController.albumsSorted);
    }

    /**
     * The chosen album is passed through static fields rather than Intent extras. They must be set
     * before startActivity so the next screen can read them.
     */
    public void selectAlbumData(int albumPosition, String albumName, int photoCount, String coverPath) {

        Intent intent = new Intent(this, ISOFT_FolderImageActivity.class);

        ISOFT_Util.albumPosition = albumPosition;
        ISOFT_Util.albumName = albumName;
        ISOFT_Util.photoCount = photoCount;
        ISOFT_Util.coverPath = coverPath;

        startActivity(intent);
        finish();
    }

    /**
     * Sets up the shared ImageLoader singleton again each time this screen is created. It uses a
     * weak-reference memory cache, memory and disc caching, RGB_565 bitmaps and a 400 ms fade-in.
     */
    private void initImageLoader() {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .memoryCache(new WeakMemoryCache())
                .defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheInMemory(true)
                        .cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
                        .displayer(new FadeInBitmapDisplayer(400)).build())
                .build();
        imageLoader = ImageLoader.getInstance();

        imageLoader.init(config);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    class BackClickListener implements View.OnClickListener {
        BackClickListener() {
        }

        @Override
        public void onClick(View v) {
            finish();
        }
    }
}
