/*
 * Reads its album choice from ISOFT_Util statics rather than from the intent, so those must be set
 * before the activity starts. It fills the header from ISOFT_Util.albumName and
 * ISOFT_Util.selected, then hands the chosen album's photo list to the adapter.
 */
package com.belrenix.myphotophone.NewFolder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.belrenix.myphotophone.R;
import com.belrenix.myphotophone.data.ISOFT_Util;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Photos of the album chosen on ISOFT_PhotoDisplayActivity: ISOFT_Util.albumPosition indexes
 * JSBRLWOS_MediaGalleryController.albumsSorted and ISOFT_Util.albumName is its name. The
 * photos show two to a row in ISOFT_PhotoListAdapter; selectedIm shows the selected count.
 */
public class ISOFT_FolderImageActivity extends AppCompatActivity {

    /**
     * Public and static so code outside this activity can change the shown count; it is reassigned
     * on every onCreate.
     */
    public static TextView selectedIm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jsbrlwos_folder_image);

        TextView albumName = findViewById(R.id.albumName);
        albumName.setText(ISOFT_Util.albumName);
        selectedIm = findViewById(R.id.selectedIm);
        selectedIm.setText(String.valueOf(ISOFT_Util.selected));

        ImageView backImage = findViewById(R.id.backImage);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow only finishes; nothing is returned to the album list.
                finish();
            }
        });

        ISOFT_GridRecyclerView recyclerView = findViewById(R.id.recycler_photos);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        ISOFT_PhotoListAdapter adapter = new ISOFT_PhotoListAdapter(this, ImageLoader.getInstance());
        recyclerView.setAdapter(adapter);
        // An albumPosition outside albumsSorted throws here, since get() checks the index.
        adapter.addAll(JSBRLWOS_MediaGalleryController.albumsSorted.get(ISOFT_Util.albumPosition).photos);
    }
}
