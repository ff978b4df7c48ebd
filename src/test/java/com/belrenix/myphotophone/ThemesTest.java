/*
 * Exercises the dialer's keypad themes, lock backgrounds, photo keys and theme tables under
 * Robolectric. openDialer() gives ISOFT_MainActivity what it needs, which is an empty contacts
 * cursor, the granted permissions, overlay rights and AsyncTasks run inline, then opens it and
 * drains the main looper. Later screens come from open(), or from next() for the screen just
 * started, and both idle the looper so posted work is done before any assert. photo() puts
 * pictures in through the media store, and openDialerAndScan waits for the dialer's scanning
 * thread to count them. Colours are compared at the centre pixel, with JPEG tolerance, against the
 * asset the app should have used.
 */
package com.belrenix.myphotophone;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrenix.myphotophone.NewFolder.ISOFT_FolderImageActivity;
import com.belrenix.myphotophone.NewFolder.ISOFT_PhotoDisplayActivity;
import com.belrenix.myphotophone.NewFolder.TblSaveToggle;
import com.belrenix.myphotophone.data.Contact;
import com.belrenix.myphotophone.data.DatabaseHandler;
import com.belrenix.myphotophone.data.Getter;
import com.belrenix.myphotophone.data.ISOFT_AllTheme;
import com.belrenix.myphotophone.data.ISOFT_CropImageActivity;
import com.belrenix.myphotophone.data.ISOFT_DefaultBackground;
import com.belrenix.myphotophone.data.ISOFT_MainActivity;
import com.belrenix.myphotophone.data.ISOFT_PhotoThemeActivity;
import com.belrenix.myphotophone.data.ISOFT_ThemeDemo;
import com.belrenix.myphotophone.data.ISOFT_Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Keypad themes, default backgrounds, the photo keys and the theme database, each run after the
 * dialer has opened with its permissions granted, as in the app.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemesTest {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        // The default preferences, where the app keeps the chosen "theme" number.
        return PreferenceManager.getDefaultSharedPreferences(app());
    }

    static void idle() {
        // Runs every task due now on the paused main looper, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ISOFT_MainActivity openDialer() {
        // The columns the dialer reads from contacts, with zero rows, so the contact load finds
        // nobody.
        RoboCursor none = new RoboCursor();
        none.setColumnNames(Arrays.asList(Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.PHOTO_URI));
        none.setResults(new Object[0][]);
        shadowOf(app().getContentResolver()).setCursor(Phone.CONTENT_URI, none);
        // Grants every permission the dialer uses, so it opens straight into its normal state with
        // no request prompt.
        shadowOf(app()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, READ_CONTACTS, WRITE_CONTACTS, CALL_PHONE);
        ShadowSettings.setCanDrawOverlays(true);
        // AsyncTask work then runs on the calling thread at once, so its results are in place
        // before idle() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ISOFT_MainActivity a = Robolectric.buildActivity(ISOFT_MainActivity.class).setup().get();
        idle();
        return a;
    }

    static <T extends Activity> T open(Class<T> c, Intent i) {
        // Tests pass a null intent for screens that need no extras.
        T a = Robolectric.buildActivity(c, i).setup().get();
        idle();
        return a;
    }

    /** The screen the activity started last, asserted to be c, then opened. */
    static <T extends Activity> T next(Activity from, Class<T> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return open(c, i);
    }

    static File bgFile(String name) {
        return new File(Environment.getExternalStorageDirectory(), "Android/data/" + app().getPackageName() + "/Background/" + name);
    }

    static int middle(Bitmap b) {
        // The centre pixel; for a 101-pixel-wide bitmap x is 50 by integer division.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    static int asset(String path) throws Exception {
        try (InputStream in = app().getAssets().open(path)) {
            return middle(BitmapFactory.decodeStream(in));
        }
    }

    /** Same colour, allowing for JPEG loss. */
    static void assertColor(int want, int got) {
        // Compares blue (shift 0), green (8) and red (16) within 12 each and ignores alpha. For
        // example, want 0xC2 red and got 0xC8 red differ by 6 and pass.
        for (int s = 0; s <= 16; s += 8) {
            // The failure message is the colour actually read, in hex.
            assertEquals(Integer.toHexString(got), (want >> s) & 0xFF, (got >> s) & 0xFF, 12);
        }
    }

    /** An image row of the media store, with its picture file where the store puts it; returns that file. */
    static File photo(int bucket, String dir, String asset, long taken) throws Exception {
        ContentValues v = new ContentValues();
        // Drops the "set/" prefix: "set/bg05.jpg" becomes "bg05.jpg".
        v.put(Media.DISPLAY_NAME, asset.substring(4));
        v.put(Media.RELATIVE_PATH, dir);
        // Photos with the same bucket id form one album; the scan test puts two in bucket 7 and
        // gets DCIM with a count of 2.
        v.put(Media.BUCKET_ID, bucket);
        v.put(Media.DATE_TAKEN, taken);
        Uri row = app().getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, v);
        String path;
        // The store picks the file path itself, so the test reads it back from the DATA column of
        // the new row.
        try (Cursor c = app().getContentResolver().query(row, new String[]{Media.DATA}, null, null, null)) {
            c.moveToFirst();
            path = c.getString(0);
        }
        // The store only records the path, so the folders are made here; Files.copy without
        // REPLACE_EXISTING fails if the file is already there.
        new File(path).getParentFile().mkdirs();
        try (InputStream in = app().getAssets().open(asset)) {
            Files.copy(in, new File(path).toPath());
        }
        return new File(path);
    }

    /** Opens the dialer and waits for its gallery scan (own thread) to count the n photos. */
    static void openDialerAndScan(int n) throws Exception {
        // AllP is static and keeps counting across tests, so the wait is for before + n and not
        // for n.
        int before = ISOFT_Util.AllP;
        openDialer();
        // Waits at most 500 times 10 ms, 5 s, for the scan thread.
        for (int i = 0; i < 500 && ISOFT_Util.AllP < before + n; i++) {
            Thread.sleep(10);
        }
        assertEquals(before + n, ISOFT_Util.AllP);
        // Drains whatever reached the main looper while the test was waiting.
        idle();
    }

    @Test
    public void themeTapSavesThemeAndRestylesDialer() {
        ISOFT_MainActivity main = openDialer();
        ISOFT_AllTheme themes = open(ISOFT_AllTheme.class, null);
        GridView grid = themes.findViewById(R.id.gridView1);
        assertEquals(8, grid.getAdapter().getCount());
        // getView builds position 3's cell directly, with no layout pass needed.
        View cell = grid.getAdapter().getView(3, null, grid);
        assertNotNull(((ImageView) cell.findViewById(R.id.image)).getDrawable());

        // Clicking position 3 stores theme 3, and the still-open dialer restyles its keys at once.
        grid.performItemClick(cell, 3, 3);
        assertEquals(3, prefs().getInt("theme", -1));
        assertEquals(0xFFC23838, ((TextView) main.findViewById(R.id.txtOne)).getCurrentTextColor());
    }

    @Test
    public void backgroundTapWritesAllLockBackgroundsAndAppliesThem() throws Exception {
        ISOFT_MainActivity main = openDialer();
        ISOFT_DefaultBackground backgrounds = open(ISOFT_DefaultBackground.class, null);
        GridView grid = backgrounds.findViewById(R.id.dbPic);
        // One grid cell for each file under assets/set.
        assertEquals(app().getAssets().list("set").length, grid.getAdapter().getCount());

        // Position 9 is the tenth asset in the order AssetManager lists them, the same list the
        // app reads.
        grid.performItemClick(null, 9, 9);
        idle();
        int want = asset("set/" + app().getAssets().list("set")[9]);
        // All ten lock files, lock_bg.jpg and lock_bg1 to lock_bg9, must now hold that one image.
        for (String n : new String[]{"", "1", "2", "3", "4", "5", "6", "7", "8", "9"}) {
            assertColor(want, middle(BitmapFactory.decodeFile(bgFile("lock_bg" + n + ".jpg").getPath())));
        }
        BitmapDrawable shown = (BitmapDrawable) main.findViewById(R.id.AllThemeBackground).getBackground();
        assertColor(want, middle(shown.getBitmap()));
        // Choosing a background also closes the chooser.
        assertTrue(backgrounds.isFinishing());
    }

    @Test
    public void firstRunWritesMissingBackgroundsOnly() throws Exception {
        bgFile("").mkdirs();
        // A one-byte lock_bg3.jpg exists before the first run.
        Files.write(bgFile("lock_bg3.jpg").toPath(), new byte[]{7});
        openDialer();

        String[] set = app().getAssets().list("set");
        // On first run lock_bg.jpg gets the first set image and lock_bg7 the seventh.
        assertColor(asset("set/" + set[0]), middle(BitmapFactory.decodeFile(bgFile("lock_bg.jpg").getPath())));
        assertColor(asset("set/" + set[6]), middle(BitmapFactory.decodeFile(bgFile("lock_bg7.jpg").getPath())));
        for (String n : new String[]{"1", "2", "4", "5", "6"}) {
            assertTrue(n, bgFile("lock_bg" + n + ".jpg").exists());
        }
        // The file already present keeps its single byte, so first run checks only whether a file
        // exists, not what it holds.
        assertArrayEquals(new byte[]{7}, Files.readAllBytes(bgFile("lock_bg3.jpg").toPath()));
        // First run leaves lock_bg8 unwritten, although a background tap writes through lock_bg9.
        assertFalse(bgFile("lock_bg8.jpg").exists());
    }

    @Test
    public void photoKeyShowsCroppedGalleryPhotoAndApplySavesHeartTheme() throws Exception {
        // Two albums: bg05 in Pictures, taken at 20, is newer than bg03 in DCIM, taken at 10.
        photo(3, "Pictures/", "set/bg05.jpg", 20);
        photo(7, "DCIM/", "set/bg03.jpg", 10);
        openDialerAndScan(2);

        // "heart" picks the key set, and it names the saved file heart_five.png.
        Intent i = new Intent(app(), ISOFT_PhotoThemeActivity.class).putExtra("themeSelector", "heart");
        ISOFT_PhotoThemeActivity keys = open(ISOFT_PhotoThemeActivity.class, i);
        keys.findViewById(R.id.img_fiver).performClick();

        ISOFT_PhotoDisplayActivity albums = next(keys, ISOFT_PhotoDisplayActivity.class);
        RecyclerView albumList = albums.findViewById(R.id.recycler_album);
        // Row 0 is All Photos, so row 1 is the first real album; the bg05 colour asserted later
        // shows it is Pictures.
        albumList.findViewHolderForAdapterPosition(1).itemView.performClick();

        ISOFT_FolderImageActivity photos = next(albums, ISOFT_FolderImageActivity.class);
        RecyclerView photoGrid = photos.findViewById(R.id.recycler_photos);
        // Tapping the first photo's checkbox is what opens the crop screen.
        photoGrid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkBox1).performClick();

        ISOFT_CropImageActivity crop = next(photos, ISOFT_CropImageActivity.class);
        // Done saves the crop to a file and closes the crop screen.
        crop.findViewById(R.id.btnDone).performClick();
        assertTrue(crop.isFinishing());

        File saved = new File(Environment.getExternalStorageDirectory(), "Android/data/" + app().getPackageName() + "/heart_five.png");
        assertTrue(saved.exists());
        Bitmap key = ((BitmapDrawable) ((ImageView) keys.findViewById(R.id.img_fiver)).getDrawable()).getBitmap();
        // The key's picture is scaled so that its longer side is 500 pixels.
        assertEquals(500, Math.max(key.getWidth(), key.getHeight()));
        assertColor(asset("set/bg05.jpg"), middle(key));

        keys.findViewById(R.id.apply).performClick();
        // Apply stores theme 5 for the heart key set.
        assertEquals(5, prefs().getInt("theme", -1));
    }

    @Test
    public void galleryScanKeepsEveryPhotoInItsAlbumAndInAllPhotos() throws Exception {
        photo(7, "DCIM/", "set/bg01.jpg", 10);
        photo(9, "Pictures/", "set/bg02.jpg", 30);
        photo(7, "DCIM/", "set/bg04.jpg", 20);
        openDialerAndScan(3);

        ISOFT_PhotoDisplayActivity albums = open(ISOFT_PhotoDisplayActivity.class, null);
        RecyclerView list = albums.findViewById(R.id.recycler_album);
        // Each row reads "name count": All Photos counts all three, then Pictures (newest photo,
        // taken 30) comes ahead of DCIM (taken 10 and 20).
        String[] want = {"All Photos 3", "Pictures 1", "DCIM 2"};
        assertEquals(want.length, list.getAdapter().getItemCount());
        for (int i = 0; i < want.length; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(want[i], ((TextView) row.findViewById(R.id.albumName)).getText() + " "
                    + ((TextView) row.findViewById(R.id.albumCount)).getText());
        }
    }

    @Test
    public void galleryScanListsTheCameraAlbumOnceAfterAllPhotos() throws Exception {
        // As on a phone, DCIM lies in the external storage that the media store files under.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        photo(9, "Pictures/", "set/bg02.jpg", 30);
        photo(5, "DCIM/Camera/", "set/bg01.jpg", 10);
        openDialerAndScan(2);

        RecyclerView list = open(ISOFT_PhotoDisplayActivity.class, null).findViewById(R.id.recycler_album);
        // Three rows: All Photos, the camera album and Pictures, so the DCIM/Camera photo, which
        // lies under the public DCIM folder, adds no second album.
        assertEquals(3, list.getAdapter().getItemCount());
        // The store names an album after the first folder of its path.
        View camera = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("DCIM", ((TextView) camera.findViewById(R.id.albumName)).getText().toString());
    }

    @Test
    public void photoWhoseFileIsGoneStillOpensInCrop() throws Exception {
        File gone = photo(3, "Pictures/", "set/bg05.jpg", 20);
        openDialerAndScan(1);
        // The media store row remains after its file is deleted.
        assertTrue(gone.delete());

        ISOFT_PhotoDisplayActivity albums = open(ISOFT_PhotoDisplayActivity.class, null);
        ((RecyclerView) albums.findViewById(R.id.recycler_album)).findViewHolderForAdapterPosition(1).itemView.performClick();
        ISOFT_FolderImageActivity photos = next(albums, ISOFT_FolderImageActivity.class);
        ((RecyclerView) photos.findViewById(R.id.recycler_photos)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkBox1).performClick();
        // The crop screen opens and stays open even though the picture behind it is gone.
        assertFalse(next(photos, ISOFT_CropImageActivity.class).isFinishing());
    }

    @Test
    public void themeDemoButtonOpensAllThemes() {
        ISOFT_ThemeDemo demo = open(ISOFT_ThemeDemo.class, null);
        demo.findViewById(R.id.button1).performClick();
        assertEquals(ISOFT_AllTheme.class.getName(), shadowOf(demo).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void databaseKeepsBackgroundThemeAndCustomizeRows() {
        DatabaseHandler db = new DatabaseHandler(app());
        // The first row of the empty table gets id 1; updating row 1 then replaces both of its
        // values.
        db.addContacts(new Contact("lock_bg3", "heart"));
        db.updateContact(new Contact("lock_bg5", "round"), 1);
        Contact row = db.getContact(1);
        assertEquals("lock_bg5 round", row.getBackground() + " " + row.getThemes());
        // For an id with no row, getBGTheme returns two empty strings.
        assertArrayEquals(new String[]{"", ""}, db.getBGTheme("2", db.getReadableDatabase()));

        TblSaveToggle toggles = new TblSaveToggle();
        // TblSaveToggle works on whatever database it is handed, here the same file
        // DatabaseHandler opens.
        toggles.addValuesCustomize(new Getter("ring", "beep"), db.getWritableDatabase());
        toggles.updateCustomize(new Getter("ring2", "beep2"), 1, db.getWritableDatabase());
        SQLiteDatabase read = db.getReadableDatabase();
        assertArrayEquals(new String[]{"ring2", "beep2"}, toggles.getValuesToggle("1", read));
        // The update replaced row 1 and did not add a second row.
        assertEquals(1, toggles.getCustomizeRowCount(read));
    }
}
