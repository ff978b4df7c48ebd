/*
 * Runs a themed phone dialer with two number-entry keypads, a letter-indexed contact list and a
 * settings panel, and links them to the contacts provider, speed-dial preferences, key sounds and
 * a floating-button service. Startup goes through onCreate, then findviewbyid, then the permission
 * check; just_check runs only once all five runtime permissions are held, either at once or from
 * onRequestPermissionsResult. just_check copies theme backgrounds to external storage, applies the
 * saved theme and starts LoadContact, which reads the phone cursor on a worker thread and builds
 * both contact lists on the UI thread. Key presses go through buttonClickEvent, which appends to a
 * number field and mirrors it into the SearchView so that onQueryTextChange filters contacts by
 * number. Views, theme paths, the preferences handle and the context are static so that the static
 * checkTheme and setimage can reach them, and ISOFT_Util carries values to the other screens.
 */
package com.belrenix.myphotophone.data;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.belrenix.myphotophone.AdsFlowWise.AllBannerAds;
import com.belrenix.myphotophone.AdsFlowWise.AllIntertitial;
import com.belrenix.myphotophone.NewFolder.JSBRLWOS_MediaGalleryController;
import com.belrenix.myphotophone.R;
import com.github.florent37.tutoshowcase.TutoShowcase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Registers itself as click handler for the tabs and settings rows, as long-click handler for the
 * speed-dial keys and delete buttons, and as swipe listener for both swipe adapters. All of these
 * callbacks run on the UI thread against the fields of this one instance.
 */
public class ISOFT_MainActivity extends FragmentActivity implements View.OnClickListener, ISOFT_SwipeActionAdapter.SwipeActionListener, ISOFT_SwipeActionAdapter1.SwipeActionListener, View.OnLongClickListener {
    /**
     * Display size in raw pixels, written in onCreate from the default display's metrics; because
     * the fields are static, the most recently created instance's values are the ones kept.
     */
    public static int height;
    public static int width;
    public Vector<ISOFT_DialingClass> DialingClass = new Vector<ISOFT_DialingClass>();
    EditText editText1;
    ImageView sds;
    ImageView wsasaew;
    ImageView wsasdwewsaew;
    ImageView wsassaew;
    ImageView wsew;
    /**
     * Names under the assets folder "set", listed in onCreate; if listing throws, the exception is
     * dropped and the array stays null. appdataStoreImage lists the folder again itself rather
     * than reading this array.
     */
    String[] files;
    ImageView imageVwewiew2, imageViews2, imageView2, imageView3;
    ImageView addFromFavritr;
    /**
     * Cursor over every phone row of every contact. just_check opens it sorted by upper-cased
     * display name, and LoadContact closes it once it has read all rows. FavoriteCallItemListener
     * reassigns this same field for its own one-contact query.
     */
    Cursor phones;
    View v_dialer, v_contact, v_setting;
    AssetManager assetManager;
    /**
     * Side of the square seek-bar thumb in pixels, computed as width*50/1080: a 1080-pixel-wide
     * screen gives 50, and a 720-pixel one gives 33 after integer division.
     */
    int thumbSize;
    Bitmap seek_point1;
    private int _xDelta;
    private int _yDelta;
    /**
     * Player for the latest key press, replaced on every press by buttonClickEvent. When the sound
     * toggle is off, the player is still created but never started.
     */
    MediaPlayer mediaPlayer;
    JSBRLWOS_MediaGalleryController mediaGalleryController;
    String packageName;
    String intrestialid;
    /**
     * Tab counter that cycles 0, 1, 2, back to 0 on each tap of the contact or settings tab.
     */
    int counter = 0;
    SearchView editsearch;
    TextView SpeedDialer;
    ToggleButton sound, shorcut, ServiceOnOff;
    TextView createShortcut;
    TextView addFloatingButton;
    TextView changeOpacity;
    TextView share;
    /**
     * Labels shown by the sound spinner that just_check builds. SoundSetSelectListener compares
     * the picked label's text, not only its position, so the label strings themselves carry the
     * meaning.
     */
    String[] soundNames = {"Sound1", "Sound2", "Sound3", "Sound4", "Sound5", "Sound6"};
    ISOFT_CallLogAdapter callLogAdapter;
    ImageView Contact;
    RelativeLayout favrite;
    LinearLayout favriteTab;
    ImageView dialerShow, favriteShow, settingShow;
    ListView listView;
    /**
     * Filled only by appending in getfavoriteLIst, so entries keep the order of the
     * starred-contacts query.
     */
    ArrayList<ISOFT_favriteAdd> favourites = new ArrayList<ISOFT_favriteAdd>();
    ListView listview13;
    ImageView imageView5;
    /**
     * Layer that carries the theme's dim effect. Themes 1 and 3 to 7 paint it translucent black
     * (#99000000) and set its view alpha from ISOFT_Util.transparentBlackbg; theme 2 gives it the
     * dielbg3 drawable instead; TransparencySeekListener changes its alpha live.
     */
    static ImageView imageView4;
    LinearLayout delete;
    LinearLayout btndel;
    SharedPreferences.Editor mEditor;
    /**
     * In-memory copies of the sound, shorcutEffect and ServiceOnOff preferences. The toggle
     * listeners flip each field and write its preference together, and buttonClickEvent reads
     * soundEffect on every key press.
     */
    boolean soundEffect, shorcutEffect, ServiceOnOffEffect;
    FrameLayout btnZero, btnOne, btnTwo, btnThree, btnFive, btnFour, btnSix, btnSeven, btnEight, btnNine;
    ISOFT_SelectUserAdapter adapter;
    ISOFT_SelectUserAdapter1 adapter1;
    static ImageView call, call1;
    static ImageView addContact, erase;
    ImageView addContacts, btndelT;
    /**
     * Contacts with letter header rows, built by getIndexedBooks in LoadContact.onPostExecute. The
     * contact adapter, onSwipe1 and ContactItemClickListener all index into it by list position,
     * so they must see the same list.
     */
    Vector<ISOFT_SelectUser> indexedContacts;
    TextView letterHint;
    /**
     * Call-log rows that onSwipe looks up by the swiped positions; callLogAdapter is notified once
     * after each batch of swipes.
     */
    Vector<ISOFT_DialingClass> callLogList;
    static ImageView AllThemeBackground;
    static LinearLayout simpleTheme;
    /**
     * Expected locations of per-key images for themes 5, 6 and 8. checkTheme sets them and
     * setimage reads them; they keep their previous values when the saved theme is any other
     * number.
     */
    static String zeroPath, onePath, twoPath, threePath, fourPath, fivePath, sixPath, sevenPath, eightPath, ninePath, starPath, hashPath;
    /**
     * newsigle holds the key image that setimage decoded last. mask and mask1 are loaded and
     * scaled only in checkTheme's theme 6 branch, and mask1 is what setimage shows on a key whose
     * image file is absent.
     */
    static Bitmap newsigle, mask, mask1;
    /**
     * File handles for the paths above; setimage uses them only for the exists() test before
     * decoding by path.
     */
    static File zeroFile, oneFile, twoFile, threeFile, fourFile, fiveFile, sixFile, sevenFile, eightFile, nineFile, starFile, hashFile;
    /**
     * This activity, kept static so that the static checkTheme can resolve resources and the
     * package name. It is set in onCreate before findviewbyid, which also reads it.
     */
    static Context context;
    TextView defaultBackfround;
    LinearLayout defaultbackgroumd;
    /**
     * Default shared preferences, static for checkTheme. Keys used in this class: theme, sound,
     * shorcutEffect, ServiceOnOff, sound_set, transparentBlackbg, iscontactfirst, and the
     * speed-dial numbers under zero to eight plus ningh.
     */
    static SharedPreferences mSharedPreference;
    String data;
    /**
     * Saved theme number, read again from preferences at the start of each checkTheme call. Values
     * 0 to 7 restyle the keypad, and 5, 6 and 8 also choose key image paths.
     */
    static int themeNo;
    LinearLayout dialer, setting;
    static LinearLayout speedDialer;
    RelativeLayout contact, topb;
    static LinearLayout blanckBaground;
    static TextView txtZero, txtOne, txtTwo, txtThree, txtFour, txtFive, txtSix, txtSeven, txtEight, txtNine, txtStar, txtHash;
    /**
     * Custom image views for the second keypad's twelve keys; setimage gives each one either a
     * decoded file or mask1.
     */
    static ISOFT_PanZoomViewDraw zero, one, two, three, four, five, six, seven, eight, nine, hash, star;
    TextView keySound, selectSound, keybordTheme;
    static TextView txt_zero, txt_one, txt_two, txt_three, txt_four, txt_five, txt_six, txt_seven, txt_eight, txt_nine, txt_star, txt_hash;
    LinearLayout lltop, dialerTab, contactTab, settingTAb, settingThe, opacity;
    TextView lblinfo;
    /**
     * edtPhoneNo holds the number typed on the first keypad (btn ids) and edtPhoneNo1 the number
     * typed on the second keypad (img_ ids). The other eight views are the labels that each
     * restyling branch of checkTheme hides.
     */
    static TextView edtPhoneNo, edtPhoneNo1, threee, twow, labelF, labelFi, sixx, eightt, sevenn, ninght;
    static ImageView imgZero, imgOne, imgTwo, imgThree, imgFour, imgFive, imgSix, imgSeven, imgEight, imgNine, imgStar, imgHash;
    /**
     * Letter index beside the contact list; its listener in just_check jumps the list to the row
     * for the touched letter.
     */
    ISOFT_SideBar sideBar;

    /**
     * Builds the screen in a fixed order: window flag and ads, screen metrics, overlay-permission
     * request, view binding, preferences, asset listing, then setup through just_check either now
     * or after the runtime-permission answer, and finally the please-wait task.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display from sleeping while this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.jsbrlwos_main);

        // Loads and shows the interstitial, then two small banners. The banner calls look up their
        // container views by id, so they must come after setContentView.
        AllIntertitial.loadAds(this);
        AllIntertitial.showAds(this);
        AllBannerAds.Small_Banner(this, findViewById(R.id.MainContainer), findViewById(R.id.img_square));
        AllBannerAds.Small_Banner(this, findViewById(R.id.ban));


        packageName = getPackageName();



        // Must be set before findviewbyid, which builds the starting background path from this
        // static context, and before any call to checkTheme.
        context = this;
        WindowManager windowManager = (WindowManager) context.getSystemService(WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // On a 1080x1920 display these become 1080 and 1920; they are raw pixels, not scaled by
        // density.
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
        // From Android 6.0 the right to draw over other apps is a special grant, not a runtime
        // permission. If it is missing, the system settings page for this package opens with
        // request code 1234.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(ISOFT_MainActivity.this)) {
                String packageName = getPackageName();
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + packageName));
                startActivityForResult(intent, 1234);
            }
        }


        assetManager = getResources().getAssets();
        // Binds every view and fills the static view fields. checkTheme, setimage and just_check
        // all dereference these fields, so binding has to happen first.
        findviewbyid();
        mSharedPreference = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // One editor is shared by every listener in this class; each write is followed by commit,
        // which saves synchronously before returning.
        mEditor = mSharedPreference.edit();
        // Defaults apply when the keys have never been written: theme 0, and all three toggles
        // off.
        themeNo = mSharedPreference.getInt("theme", 0);
        soundEffect = mSharedPreference.getBoolean("sound", false);
        shorcutEffect = mSharedPreference.getBoolean("shorcutEffect", false);
        ServiceOnOffEffect = mSharedPreference.getBoolean("ServiceOnOff", false);
        ISOFT_Util.setStaticVariables(getApplicationContext());
        // Any failure while listing is ignored, which leaves files null.
        try {
            files = assetManager.list("set");
        } catch (Exception e) {

        }
        // When all five permissions are already held, setup runs immediately. Otherwise the
        // request goes out, and onRequestPermissionsResult calls just_check once every one of them
        // is granted.
        if (checkAndRequestPermissions()) {
            just_check();
        }
        // Starts regardless of the permission outcome, so the please-wait dialog appears on every
        // creation of the activity.
        new LongOperation(ISOFT_MainActivity.this).execute();


    }

    /**
     * Offers two choices after the floating service could not be started: one opens the system
     * accessibility settings, and the other only closes the dialog. The layout is inflated first
     * so its two text views can be found and wired after show.
     */
    public void show_exit_dialog() {
        LayoutInflater inflater = getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.jsbrlwos_dialog_permission, null);

        Dialog dialog = new Dialog(this);
        dialog.setContentView(alertLayout);
        dialog.show();


        TextView intent_access = (TextView) alertLayout.findViewById(R.id.intent_accessibility);
        intent_access.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing before leaving means the dialog is gone when the user comes back from
                // settings.
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                startActivity(intent);
            }
        });
        TextView system_alert = (TextView) alertLayout.findViewById(R.id.system_alert);
        system_alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This choice only closes the dialog; nothing is saved and no service is started.
                dialog.dismiss();

            }
        });


    }

    /**
     * Ties the request sent by checkAndRequestPermissions to its branch in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 123;

    /**
     * Checks storage read and write, contacts read and write, and CALL_PHONE. Only the missing
     * ones are requested, in a single system dialog. Returns true only when none is missing; false
     * means the answer will arrive later in onRequestPermissionsResult.
     */
    public boolean checkAndRequestPermissions() {
        int ExtstorePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int WriteExtstorePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int ReadContact = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
        int WriteContact = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS);
        int callPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        // Collects only the names not yet granted, so a repeated call after partial approval asks
        // for the rest only.
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (ExtstorePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (WriteExtstorePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ReadContact != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_CONTACTS);
        }
        if (WriteContact != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_CONTACTS);
        }
        if (callPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CALL_PHONE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            // The request is asynchronous, so this method cannot wait for the user's choice and
            // reports false straight away.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), PERMISSIONS_REQUEST_CODE);
            return false;
        }
        return true;
    }

    /**
     * Handles the answer to the request above. Full approval starts just_check. Partial denial
     * either explains and asks again, or sends the user to the app's settings page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_CODE:
                // Each of the five starts at 0, the value of PERMISSION_GRANTED, so a permission
                // missing from the result arrays counts as granted. Only names present in the
                // arrays overwrite their entry.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, 0);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0);
                perms.put(Manifest.permission.READ_CONTACTS, 0);
                perms.put(Manifest.permission.WRITE_CONTACTS, 0);
                perms.put(Manifest.permission.CALL_PHONE, 0);
                // An empty result array, as when the request was interrupted, leaves everything as
                // it was: no setup and no dialog.
                if (grantResults.length > 0) {
                    // Pairs permissions[i] with grantResults[i], relying on one result per
                    // requested name.
                    for (int i = 0; i < permissions.length; i++) perms.put(permissions[i], grantResults[i]);
                    // All five must be granted before setup runs; a single denial falls through to
                    // the branches below.
                    if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        just_check();
                    } else {
                        // shouldShowRequestPermissionRationale is true for a permission the user
                        // denied without choosing not to be asked again. If any of the five is in
                        // that state, the app explains and can ask again.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_CONTACTS)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                            String message = "Service Permissions are required for this app";
                            // OK calls checkAndRequestPermissions, which requests only what is
                            // still missing, and Cancel closes the activity.
                            showDialogOK(message,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    checkAndRequestPermissions();
                                                    break;
                                                case DialogInterface.BUTTON_NEGATIVE:
                                                    finish();
                                                    break;
                                            }
                                        }
                                    });
                        } else {
                            // Reached when no permission is in the rationale state, for example
                            // after a denial with do not ask again. A new request would get no
                            // dialog then, so the user is sent to settings.
                            explain("You need to give some mandatory permissions to continue. Do you want to go to app settings?");
                        }
                    }
                }
                break;
        }
    }

    /**
     * Both buttons share one listener; the listener tells them apart by its which argument,
     * BUTTON_POSITIVE or BUTTON_NEGATIVE.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(ISOFT_MainActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }

    /**
     * Yes opens this package's app details screen in system settings, where the permissions can be
     * granted by hand. Cancel closes the activity.
     */
    private void explain(String msg) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage(msg)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                        startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName())));
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                        finish();
                    }
                });
        builder.show();
    }

    /**
     * Setup that needs the runtime permissions. appdataStoreImage comes before checkTheme because
     * the theme branches decode background JPEGs from the folder that method fills; on a first run
     * those files would not exist yet otherwise.
     */
    public void just_check() {
        appdataStoreImage();
        checkTheme();
        // The gallery scan needs the storage permission, so it starts here.
        mediaGalleryController = new JSBRLWOS_MediaGalleryController();
        mediaGalleryController.loadGalleryPhotosAlbums(this);
        // Thumb side scaled against a 1080-pixel reference width; a 720-pixel-wide screen gives
        // 720*50/1080 = 33.
        thumbSize = getResources().getDisplayMetrics().widthPixels * 50 / 1080;
        SeekBar seekBar = findViewById(R.id.seekBar1);
        // The seek bar starts at the shared alpha value, so it matches the overlay that checkTheme
        // has just dimmed.
        seekBar.setProgress(ISOFT_Util.transparentBlackbg);
        seekBar.setOnSeekBarChangeListener(new TransparencySeekListener());
        seek_point1 = BitmapFactory.decodeResource(getResources(), R.drawable.pointer);
        // Square thumb of thumbSize pixels, scaled from the pointer drawable without filtering.
        seekBar.setThumb(new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(seek_point1, thumbSize, thumbSize, false)));
        // The toggles show the preference copies read in onCreate.
        sound.setChecked(soundEffect);
        shorcut.setChecked(shorcutEffect);
        ServiceOnOff.setChecked(ServiceOnOffEffect);
        // Each toggle listener flips its own boolean field and preference rather than reading the
        // toggle's checked state.
        ServiceOnOff.setOnClickListener(new ServiceToggleListener());
        shorcut.setOnClickListener(new ShortcutToggleListener());
        sound.setOnClickListener(new SoundToggleListener());
        Spinner spinner = findViewById(R.id.spinner2);
        ArrayAdapter<String> aa = new ArrayAdapter<String>(this, R.layout.my_spinner_style, soundNames);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The spinner shows soundNames with a custom item layout and the platform's drop-down row.
        spinner.setAdapter(aa);
        editText1 = findViewById(R.id.editText1);
        // Search field sized from 1080x1920 reference values: 1013 by 114 pixels on such a screen,
        // and 675 by 76 on a 720x1280 one.
        final RelativeLayout.LayoutParams searchFieldParams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 1013 / 1080, getResources().getDisplayMetrics().heightPixels * 114 / 1920);
        searchFieldParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The 120-pixel left margin is in raw pixels and does not scale with the screen.
        searchFieldParams.setMargins(120, 0, 0, 0);
        editText1.setLayoutParams(searchFieldParams);
        // Restores the stored sound set, or index 0 when none was saved.
        spinner.setSelection(mSharedPreference.getInt("sound_set", 0));
        spinner.setOnItemSelectedListener(new SoundSetSelectListener());
        ImageView imageView = findViewById(R.id.backImage);
        imageView.setOnClickListener(new BackClickListener());
        // Back icon of width*45/1080 pixels square: 45 on a 1080-wide screen, 30 on a 720-wide
        // one.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 45 / 1080, getResources().getDisplayMetrics().widthPixels * 45 / 1080);
        linearLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        linearLayoutParams.setMargins(20, 0, 0, 0);
        imageView.setLayoutParams(linearLayoutParams);
        settingThe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the theme picker screen.
                startActivity(new Intent(getApplicationContext(), ISOFT_AllTheme.class));
            }
        });
        // With no number typed yet, the number-search result list starts hidden; onQueryTextChange
        // makes it visible again.
        if (edtPhoneNo.getText().toString().equals("")) {
            listview13.setVisibility(View.GONE);
        }
        editsearch = findViewById(R.id.search);
        // The keypads drive this SearchView through setQuery, so each digit press reaches
        // onQueryTextChange.
        editsearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Any exception while showing or filtering is swallowed, so a failed filter leaves
                // the list as it was.
                try {
                    listview13.setVisibility(View.VISIBLE);
                    filter(newText);
                } catch (Exception e) {
                }
                return false;
            }
        });
        selectUsers = new ArrayList<ISOFT_SelectUser>();
        resolver = getContentResolver();
        // Sorting by upper-cased display name puts rows with the same name next to each other,
        // which the adjacent-row filtering in getIndexedBooks and getIndexedBooks12 depends on.
        // The cursor is only opened here; LoadContact reads and closes it off the UI thread.
        phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, "upper(" + ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + ") ASC");      // New LoadContact Async task
        new LoadContact().execute();
        // Touching a letter shows it large over the list and jumps to that letter's header row.
        sideBar.setOnTouchingLetterChangedListener(new ISOFT_SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                data = s;
                imageView3.setVisibility(View.VISIBLE);
                letterHint.setVisibility(View.VISIBLE);
                letterHint.setText(s);
                // Uses the first character of the touched letter; -1 means the adapter has no
                // section for it, and the list stays where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.setSelection(position);
                }
                // Each touch posts its own hide task and none is cancelled, so after quick touches
                // the hint disappears 2000 ms after the earliest of them.
                Handler handler = new Handler();
                handler.postDelayed(new HideLetterHintTask(), 2000);
            }


            // Runnable posted by the listener above; it hides both the letter hint and imageView3,
            // which are shown together on each touch.
            class HideLetterHintTask implements Runnable {
                @Override
                public void run() {
                    imageView3.setVisibility(View.GONE);
                    letterHint.setVisibility(View.GONE);
                }
            }
        });
        ImageView addImage = findViewById(R.id.add);
        // Floating add button of width*167/1080 pixels square in the bottom-right corner: 167 on a
        // 1080-wide screen, 111 on a 720-wide one.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 167 / 1080, getResources().getDisplayMetrics().widthPixels * 167 / 1080);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The right and bottom margins of 50 and 20 are in raw pixels.
        layoutParams.setMargins(0, 0, 50, 20);
        addImage.setLayoutParams(layoutParams);
        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add-contact screen with the contact item MIME type set on the intent.
                Intent contactIntent = new Intent(getApplicationContext(), ISOFT_AddContact.class);
                contactIntent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
                startActivity(contactIntent);
            }
        });
        // Typing in the contact search field narrows the contact list through SearchTextWatcher.
        editText1.addTextChangedListener(filterTextWatcher);

    }

    /**
     * Watcher for the contact search field; just_check attaches it as its last step.
     */
    private TextWatcher filterTextWatcher = new SearchTextWatcher();
    ArrayList<ISOFT_SelectUser> selectUsers;
    ContentResolver resolver;

    /**
     * Number search behind the keypads. The candidates are selectUser after getIndexedBooks12's
     * adjacent-row pass, and a phone matches when its lower-cased, space-free form contains the
     * lower-cased query. A null query changes nothing.
     */
    public void filter(String charText) {
        if (charText != null) {
            ArrayList<ISOFT_SelectUser> newBookList = new ArrayList<ISOFT_SelectUser>();
            newBookList.clear();
            for (ISOFT_SelectUser lsa : getIndexedBooks12(selectUser)) {
                // Only the phone is stripped of spaces: phone "12 34 56" becomes "123456" and
                // matches the query "345", while the query "34 5" keeps its space and matches
                // nothing.
                String phone = lsa.getPhone().toLowerCase().replace(" ", "");
                if (phone.contains(charText.toLowerCase())) {
                    newBookList.add(lsa);
                }
            }
            // The filtered list replaces the adapter of the number-search result list.
            updateList(newBookList);
        }
    }

    /**
     * Builds a fresh adapter on every update instead of changing the existing adapter's data.
     */
    public void updateList(List<ISOFT_SelectUser> bookList) {
        adapter1 = new ISOFT_SelectUserAdapter1(bookList, getApplicationContext());
        listview13.setAdapter(adapter1);
    }

    /**
     * Contacts read by LoadContact in cursor order, skipping any entry that contains() already
     * finds in the vector.
     */
    protected Vector<ISOFT_SelectUser> selectUser = new Vector<ISOFT_SelectUser>();


    /**
     * Delegates unchanged to FragmentActivity, as does the three-argument overload below.
     */
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }


    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    /**
     * Applies the saved theme in two passes. The first pass sets per-key image paths for themes 5,
     * 6 and 8, plus the masks for theme 6. The second pass sets the call button, background, key
     * images, digit colours and dim overlay for themes 0 to 7. As a static method it needs
     * context, mSharedPreference and the static views already set by onCreate.
     */
    public static void checkTheme() {
        themeNo = mSharedPreference.getInt("theme", 0);
        // Themes 5, 6 and 8 each have their own file prefix. Each path sits in the app's folder
        // under Android/data on external storage, and the nine key's file uses "ningh" in its
        // name.
        if (themeNo == 5) {
            zeroPath = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/heart_zero.png";
            zeroFile = new File(zeroPath);
            onePath = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/heart_one.png";
            oneFile = new File(onePath);
            twoPath = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/heart_two.png";
            twoFile = new File(twoPath);
            threePath = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/heart_three.png";
            threeFile = new File(threePath);
            fourPath = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/heart_four.png";
            fourFile = new File(fourPath);
            fivePath = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/heart_five.png";
            fiveFile = new File(fivePath);
            sixPath = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/heart_six.png";
            sixFile = new File(sixPath);
            sevenPath = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/heart_seven.png";
            sevenFile = new File(sevenPath);
            eightPath = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/heart_eight.png";
            eightFile = new File(eightPath);
            ninePath = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/heart_ningh.png";
            nineFile = new File(ninePath);
            starPath = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/heart_star.png";
            starFile = new File(starPath);
            hashPath = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/heart_hash.png";
            hashFile = new File(hashPath);
        } else if (themeNo == 6) {
            zeroPath = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/round_zero.png";
            zeroFile = new File(zeroPath);
            onePath = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/round_one.png";
            oneFile = new File(onePath);
            twoPath = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/round_two.png";
            twoFile = new File(twoPath);
            threePath = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/round_three.png";
            threeFile = new File(threePath);
            fourPath = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/round_four.png";
            fourFile = new File(fourPath);
            fivePath = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/round_five.png";
            fiveFile = new File(fivePath);
            sixPath = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/round_six.png";
            sixFile = new File(sixPath);
            sevenPath = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/round_seven.png";
            sevenFile = new File(sevenPath);
            eightPath = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/round_eight.png";
            eightFile = new File(eightPath);
            ninePath = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/round_ningh.png";
            nineFile = new File(ninePath);
            starPath = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/round_star.png";
            starFile = new File(starPath);
            hashPath = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/round_hash.png";
            hashFile = new File(hashPath);
        } else if (themeNo == 8) {
            zeroPath = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/hart_zero.png";
            zeroFile = new File(zeroPath);
            onePath = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/hart_one.png";
            oneFile = new File(onePath);
            twoPath = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/hart_two.png";
            twoFile = new File(twoPath);
            threePath = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/hart_three.png";
            threeFile = new File(threePath);
            fourPath = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/hart_four.png";
            fourFile = new File(fourPath);
            fivePath = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/hart_five.png";
            fiveFile = new File(fivePath);
            sixPath = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/hart_six.png";
            sixFile = new File(sixPath);
            sevenPath = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/hart_seven.png";
            sevenFile = new File(sevenPath);
            eightPath = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/hart_eight.png";
            eightFile = new File(eightPath);
            ninePath = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/hart_ningh.png";
            nineFile = new File(ninePath);
            starPath = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/hart_star.png";
            starFile = new File(starPath);
            hashPath = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/hart_hash.png";
            hashFile = new File(hashPath);
        }

        // Only theme 6 loads the masks; every other theme leaves mask and mask1 as they were.
        if (themeNo == 6) {
            mask = BitmapFactory.decodeResource(context.getResources(), R.drawable.mask1);
            mask1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.btn1);
            // Masks are scaled to width*90/1080 pixels square: 90 on a 1080-wide screen, 60 on a
            // 720-wide one.
            mask = Bitmap.createScaledBitmap(mask, context.getResources().getDisplayMetrics().widthPixels * 90 / 1080, context.getResources().getDisplayMetrics().widthPixels * 90 / 1080, false);
            mask1 = Bitmap.createScaledBitmap(mask1, context.getResources().getDisplayMetrics().widthPixels * 90 / 1080, context.getResources().getDisplayMetrics().widthPixels * 90 / 1080, false);
        }


        // Theme 0: square call button, lock_bg.jpg, btn_heart for all twelve key images and white
        // digits, with the overlay left as it was. Theme 8 and any value outside 0 to 7 match none
        // of these branches and leave the views untouched.
        if (themeNo == 0) {
            call.setBackgroundResource(R.drawable.call_3_new);
            // Call button of width*180/1080 pixels square: 180 on a 1080-wide screen, 120 on a
            // 720-wide one.
            call.setLayoutParams(new LinearLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels * 180 / 1080, context.getResources().getDisplayMetrics().widthPixels * 180 / 1080));
            simpleTheme.setVisibility(View.GONE);
            blanckBaground.setVisibility(View.VISIBLE);
            // Background from the lock_bg.jpg that appdataStoreImage writes;
            // BitmapFactory.decodeFile returns null when the file cannot be decoded.
            AllThemeBackground.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeFile(String.valueOf(Environment.getExternalStorageDirectory()) + "/Android/data/" + context.getPackageName() + "/Background/lock_bg.jpg")));
            imgOne.setImageResource(R.drawable.btn_heart);
            imgTwo.setImageResource(R.drawable.btn_heart);
            imgThree.setImageResource(R.drawable.btn_heart);
            imgFour.setImageResource(R.drawable.btn_heart);
            imgFive.setImageResource(R.drawable.btn_heart);
            imgSix.setImageResource(R.drawable.btn_heart);
            imgSeven.setImageResource(R.drawable.btn_heart);
            imgEight.setImageResource(R.drawable.btn_heart);
            imgNine.setImageResource(R.drawable.btn_heart);
            imgZero.setImageResource(R.drawable.btn_heart);
            imgStar.setImageResource(R.drawable.btn_heart);
            imgHash.setImageResource(R.drawable.btn_heart);

            // These eight labels are hidden by every branch from theme 0 to theme 7.
            twow.setVisibility(View.GONE);
            threee.setVisibility(View.GONE);
            labelF.setVisibility(View.GONE);
            labelFi.setVisibility(View.GONE);
            sixx.setVisibility(View.GONE);
            sevenn.setVisibility(View.GONE);
            eightt.setVisibility(View.GONE);
            ninght.setVisibility(View.GONE);


            // All twelve digits and the first keypad's number field turn white.
            txtOne.setTextColor(Color.parseColor("#FFFFFF"));
            txtTwo.setTextColor(Color.parseColor("#FFFFFF"));
            txtThree.setTextColor(Color.parseColor("#FFFFFF"));
            txtFive.setTextColor(Color.parseColor("#FFFFFF"));
            txtFour.setTextColor(Color.parseColor("#FFFFFF"));
            txtSeven.setTextColor(Color.parseColor("#FFFFFF"));
            txtSix.setTextColor(Color.parseColor("#FFFFFF"));
            txtStar.setTextColor(Color.parseColor("#FFFFFF"));
            txtEight.setTextColor(Color.parseColor("#FFFFFF"));
            txtNine.setTextColor(Color.parseColor("#FFFFFF"));
            txtZero.setTextColor(Color.parseColor("#FFFFFF"));
            txtHash.setTextColor(Color.parseColor("#FFFFFF"));
            edtPhoneNo.setTextColor(Color.parseColor("#FFFFFF"));

            // Contact and erase icons use the standard selectors; among themes 0 to 7, only theme
            // 2 uses the add_con12 and delete12 variants.
            addContact.setImageResource(R.drawable.add_con_selector);
            erase.setImageResource(R.drawable.delete_selector);

        } else if (themeNo == 1) {
            // Theme 1: background lock_bg1.jpg, the bubble image on all twelve keys at 175/1080
            // square, and the dim overlay.
            call.setBackgroundResource(R.drawable.call_1_new);
            // The call button's height scales with screen height rather than width: 175x175 on
            // 1080x1920, and 175x213 on 1080x2340.
            call.setLayoutParams(new LinearLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels * 175 / 1080, context.getResources().getDisplayMetrics().heightPixels * 175 / 1920));
            simpleTheme.setVisibility(View.GONE);
            blanckBaground.setVisibility(View.VISIBLE);
            AllThemeBackground.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeFile(String.valueOf(Environment.getExternalStorageDirectory()) + "/Android/data/" + context.getPackageName() + "/Background/lock_bg1.jpg")));
            // Translucent black under the keypad, then view alpha transparentBlackbg/255; a stored
            // value of 128 gives about 0.50.
            imageView4.setBackgroundColor(Color.parseColor("#99000000"));
            imageView4.setAlpha(ISOFT_Util.transparentBlackbg / 255.0f);
            // One params object serves all twelve images: 175 pixels square on a 1080-wide screen,
            // centred in each key's frame.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels * 175 / 1080, context.getResources().getDisplayMetrics().widthPixels * 175 / 1080);
            layoutParams.gravity = Gravity.CENTER;
            imgOne.setLayoutParams(layoutParams);
            imgTwo.setLayoutParams(layoutParams);
            imgThree.setLayoutParams(layoutParams);
            imgFour.setLayoutParams(layoutParams);
            imgFive.setLayoutParams(layoutParams);
            imgSix.setLayoutParams(layoutParams);
            imgSeven.setLayoutParams(layoutParams);
            imgEight.setLayoutParams(layoutParams);
            imgNine.setLayoutParams(layoutParams);
            imgZero.setLayoutParams(layoutParams);
            imgStar.setLayoutParams(layoutParams);
            imgHash.setLayoutParams(layoutParams);
            imgOne.setImageResource(R.drawable.bubble);
            imgTwo.setImageResource(R.drawable.bubble);
            imgThree.setImageResource(R.drawable.bubble);
            imgFour.setImageResource(R.drawable.bubble);
            imgFive.setImageResource(R.drawable.bubble);
            imgSix.setImageResource(R.drawable.bubble);
            imgSeven.setImageResource(R.drawable.bubble);
            imgEight.setImageResource(R.drawable.bubble);
            imgNine.setImageResource(R.drawable.bubble);
            imgZero.setImageResource(R.drawable.bubble);
            imgStar.setImageResource(R.drawable.bubble);
            imgHash.setImageResource(R.drawable.bubble);

            addContact.setImageResource(R.drawable.add_con_selector);
            erase.setImageResource(R.drawable.delete_selector);

            twow.setVisibility(View.GONE);
            threee.setVisibility(View.GONE);
            labelF.setVisibility(View.GONE);
            labelFi.setVisibility(View.GONE);
            sixx.setVisibility(View.GONE);
            sevenn.setVisibility(View.GONE);
            eightt.setVisibility(View.GONE);
            ninght.setVisibility(View.GONE);


            txtOne.setTextColor(Color.parseColor("#FFFFFF"));
            txtTwo.setTextColor(Color.parseColor("#FFFFFF"));
            txtThree.setTextColor(Color.parseColor("#FFFFFF"));
            txtFive.setTextColor(Color.parseColor("#FFFFFF"));
            txtFour.setTextColor(Color.parseColor("#FFFFFF"));
            txtSeven.setTextColor(Color.parseColor("#FFFFFF"));
            txtSix.setTextColor(Color.parseColor("#FFFFFF"));
            txtStar.setTextColor(Color.parseColor("#FFFFFF"));
            txtEight.setTextColor(Color.parseColor("#FFFFFF"));
            txtNine.setTextColor(Color.parseColor("#FFFFFF"));
            txtZero.setTextColor(Color.parseColor("#FFFFFF"));
            txtHash.setTextColor(Color.parseColor("#FFFFFF"));
            edtPhoneNo.setTextColor(Color.parseColor("#FFFFFF"));

        } else if (themeNo == 2) {
            // Theme 2: square call button, background lock_bg2.jpg, dielbg3 as the overlay's
            // drawable instead of a dim colour, btn3 selectors at 175/1080 square, and the
            // add_con12 and delete12 icons.
            call.setBackgroundResource(R.drawable.call_3_new);
            call.setLayoutParams(new LinearLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels * 180 / 1080, context.getResources().getDisplayMetrics().widthPixels * 180 / 1080));
            FrameLayout.LayoutParams layou = new FrameLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels * 175 / 1080, context.getResources().getDisplayMetrics().widthPixels * 175 / 1080);
            layou.gravity = Gravity.CENTER;
            imgOne.setLayoutParams(layou);
            imgTwo.setLayoutParams(layou);
            imgThree.setLayoutParams(layou);
            imgFour.setLayoutParams(layou);
            imgFive.setLayoutParams(layou);
            imgSix.setLayoutParams(layou);
            imgSeven.setLayoutParams(layou);
            imgEight.setLayoutParams(layou);
            imgNine.setLayoutParams(layou);
            imgZero.setLayoutParams(layou);
            imgStar.setLayoutParams(layou);
            imgHash.setLayoutParams(layou);
            simpleTheme.setVisibility(View.GONE);
            blanckBaground.setVisibility(View.VISIBLE);
            AllThemeBackground.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeFile(String.valueOf(Environment.getExternalStorageDirectory()) + "/Android/data/" + context.getPackageName() + "/Background/lock_bg2.jpg")));
            imageView4.setBackgroundResource(R.drawable.dielbg3);
            imgOne.setImageResource(R.drawable.btn3_selector);
            imgTwo.setImageResource(R.drawable.btn3_selector);
            imgThree.setImageResource(R.drawable.btn3_selector);
            imgFour.setImageResource(R.drawable.btn3_selector);
            imgFive.setImageResource(R.drawable.btn3_selector);
            imgSix.setImageResource(R.drawable.btn3_selector);
            imgSeven.setImageResource(R.drawable.btn3_selector);
            imgEight.setImageResource(R.drawable.btn3_selector);
            imgNine.setImageResource(R.drawable.btn3_selector);
            imgZero.setImageResource(R.drawable.btn3_selector);
            imgStar.setImageResource(R.drawable.btn3_selector);
            imgHash.setImageResource(R.drawable.btn3_selector);

            addContact.setImageResource(R.drawable.add_con12_selector);
            erase.setImageResource(R.drawable.delete12_selector);

            twow.setVisibility(View.GONE);
            threee.setVisibility(View.GONE);
            labelF.setVisibility(View.GONE);
            labelFi.setVisibility(View.GONE);
            sixx.setVisibility(View.GONE);
            sevenn.setVisibility(View.GONE);
            eightt.setVisibility(View.GONE);
            ninght.setVisibility(View.GONE);


            txtOne.setTextColor(Color.parseColor("#FFFFFF"));
            txtTwo.setTextColor(Color.parseColor("#FFFFFF"));
            txtThree.setTextColor(Color.parseColor("#FFFFFF"));
            txtFive.setTextColor(Color.parseColor("#FFFFFF"));
            txtFour.setTextColor(Color.parseColor("#FFFFFF"));
            txtSeven.setTextColor(Color.parseColor("#FFFFFF"));
            txtSix.setTextColor(Color.parseColor("#FFFFFF"));
            txtStar.setTextColor(Color.parseColor("#FFFFFF"));
            txtEight.setTextColor(Color.parseColor("#FFFFFF"));
            txtNine.setTextColor(Color.parseColor("#FFFFFF"));
            txtZero.setTextColor(Color.parseColor("#FFFFFF"));
            txtHash.setTextColor(Color.parseColor("#FFFFFF"));
            edtPhoneNo.setTextColor(Color.parseColor("#FFFFFF"));

        } else if (themeNo == 3) {
            // Theme 3 reuses lock_bg2.jpg, dims the overlay and uses btn4 selectors, with a
            // separate colour for each key's digit.
            call.setBackgroundResource(R.drawable.call_3_new);
            call.setLayoutParams(new LinearLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels * 180 / 1080, context.getResources().getDisplayMetrics().widthPixels * 180 / 1080));
            simpleTheme.setVisibility(View.GONE);
            blanckBaground.setVisibility(View.VISIBLE);
            AllThemeBackground.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeFile(String.valueOf(Environment.getExternalStorageDirectory()) + "/Android/data/" + context.getPackageName() + "/Background/lock_bg2.jpg")));
            imageView4.setBackgroundColor(Color.parseColor("#99000000"));
            imageView4.setAlpha(ISOFT_Util.transparentBlackbg / 255.0f);
            imgOne.setImageResource(R.drawable.btn4_selector);
            imgTwo.setImageResource(R.drawable.btn4_selector);
            imgThree.setImageResource(R.drawable.btn4_selector);
            imgFour.setImageResource(R.drawable.btn4_selector);
            imgFive.setImageResource(R.drawable.btn4_selector);
            imgSix.setImageResource(R.drawable.btn4_selector);
            imgSeven.setImageResource(R.drawable.btn4_selector);
            imgEight.setImageResource(R.drawable.btn4_selector);
            imgNine.setImageResource(R.drawable.btn4_selector);
            imgZero.setImageResource(R.drawable.btn4_selector);
            imgStar.setImageResource(R.drawable.btn4_selector);
            imgHash.setImageResource(R.drawable.btn4_selector);
            addContact.setImageResource(R.drawable.add_con_selector);
            erase.setImageResource(R.drawable.delete_selector);

            twow.setVisibility(View.GONE);
            threee.setVisibility(View.GONE);
            labelF.setVisibility(View.GONE);
            labelFi.setVisibility(View.GONE);
            sixx.setVisibility(View.GONE);
            sevenn.setVisibility(View.GONE);
            eightt.setVisibility(View.GONE);
            ninght.setVisibility(View.GONE);


            // Six and seven share one colour, as do two and hash, and one and star; the number
            // field gets its own blue.
            txtOne.setTextColor(Color.parseColor("#C23838"));
            txtTwo.setTextColor(Color.parseColor("#303f9f"));
            txtThree.setTextColor(Color.parseColor("#309F55"));
            txtFive.setTextColor(Color.parseColor("#F1CC0C"));
            txtFour.setTextColor(Color.parseColor("#EC632E"));
            txtSeven.setTextColor(Color.parseColor("#0DA09B"));
            txtSix.setTextColor(Color.parseColor("#0DA09B"));
            txtStar.setTextColor(Color.parseColor("#C23838"));
            txtEight.setTextColor(Color.parseColor("#726108"));
            txtNine.setTextColor(Color.parseColor("#A8C44A"));
            txtZero.setTextColor(Color.parseColor("#d81b60"));
            txtHash.setTextColor(Color.parseColor("#303f9f"));
            edtPhoneNo.setTextColor(Color.parseColor("#FF4156DB"));

        } else if (themeNo == 4) {
            // Theme 4: call1_unpresed button sized from width and height, lock_bg4.jpg, the dim
            // overlay, and btn5 selectors at 175/1080 square.
            call.setBackgroundResource(R.drawable.call1_unpresed);
            call.setLayoutParams(new LinearLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels * 175 / 1080, context.getResources().getDisplayMetrics().heightPixels * 175 / 1920));
            AllThemeBackground.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeFile(String.valueOf(Environment.getExternalStorageDirectory()) + "/Android/data/" + context.getPackageName() + "/Background/lock_bg4.jpg")));
            simpleTheme.setVisibility(View.GONE);
            blanckBaground.setVisibility(View.VISIBLE);
            imageView4.setBackgroundColor(Color.parseColor("#99000000"));
            imageView4.setAlpha(ISOFT_Util.transparentBlackbg / 255.0f);
            imgOne.setImageResource(R.drawable.btn5_selector);
            imgTwo.setImageResource(R.drawable.btn5_selector);
            imgThree.setImageResource(R.drawable.btn5_selector);
            imgFour.setImageResource(R.drawable.btn5_selector);
            imgFive.setImageResource(R.drawable.btn5_selector);
            imgSix.setImageResource(R.drawable.btn5_selector);
            imgSeven.setImageResource(R.drawable.btn5_selector);
            imgEight.setImageResource(R.drawable.btn5_selector);
            imgNine.setImageResource(R.drawable.btn5_selector);
            imgZero.setImageResource(R.drawable.btn5_selector);
            imgStar.setImageResource(R.drawable.btn5_selector);
            imgHash.setImageResource(R.drawable.btn5_selector);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels * 175 / 1080, context.getResources().getDisplayMetrics().widthPixels * 175 / 1080);
            layoutParams.gravity = Gravity.CENTER;
            imgOne.setLayoutParams(layoutParams);
            imgTwo.setLayoutParams(layoutParams);
            imgThree.setLayoutParams(layoutParams);
            imgFour.setLayoutParams(layoutParams);
            imgFive.setLayoutParams(layoutParams);
            imgSix.setLayoutParams(layoutParams);
            imgSeven.setLayoutParams(layoutParams);
            imgEight.setLayoutParams(layoutParams);
            imgNine.setLayoutParams(layoutParams);
            imgZero.setLayoutParams(layoutParams);
            imgStar.setLayoutParams(layoutParams);
            imgHash.setLayoutParams(layoutParams);

            txtOne.setTextColor(Color.parseColor("#FFFFFF"));
            txtTwo.setTextColor(Color.parseColor("#FFFFFF"));
            txtThree.setTextColor(Color.parseColor("#FFFFFF"));
            txtFive.setTextColor(Color.parseColor("#FFFFFF"));
            txtFour.setTextColor(Color.parseColor("#FFFFFF"));
            txtSeven.setTextColor(Color.parseColor("#FFFFFF"));
            txtSix.setTextColor(Color.parseColor("#FFFFFF"));
            txtStar.setTextColor(Color.parseColor("#FFFFFF"));
            txtEight.setTextColor(Color.parseColor("#FFFFFF"));
            txtNine.setTextColor(Color.parseColor("#FFFFFF"));
            txtZero.setTextColor(Color.parseColor("#FFFFFF"));
            txtHash.setTextColor(Color.parseColor("#FFFFFF"));
            edtPhoneNo.setTextColor(Color.parseColor("#FFFFFF"));
            edtPhoneNo.setTextColor(Color.parseColor("#ffffff"));

            addContact.setImageResource(R.drawable.add_con_selector);
            erase.setImageResource(R.drawable.delete_selector);
            twow.setVisibility(View.GONE);
            threee.setVisibility(View.GONE);
            labelF.setVisibility(View.GONE);
            labelFi.setVisibility(View.GONE);
            sixx.setVisibility(View.GONE);
            sevenn.setVisibility(View.GONE);
            eightt.setVisibility(View.GONE);
            ninght.setVisibility(View.GONE);


        } else if (themeNo == 5) {
            // Theme 5: call_5_new button, lock_bg5.jpg, the dim overlay, and btn5_new images at
            // 175/1080 square.
            call.setBackgroundResource(R.drawable.call_5_new);
            // Height of 170/1920 of the screen height: 170 on a 1920-high screen, 207 on a
            // 2340-high one.
            call.setLayoutParams(new LinearLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels * 175 / 1080, context.getResources().getDisplayMetrics().heightPixels * 170 / 1920));
            AllThemeBackground.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeFile(String.valueOf(Environment.getExternalStorageDirectory()) + "/Android/data/" + context.getPackageName() + "/Background/lock_bg5.jpg")));
            simpleTheme.setVisibility(View.GONE);
            blanckBaground.setVisibility(View.VISIBLE);
            imageView4.setBackgroundColor(Color.parseColor("#99000000"));
            imageView4.setAlpha(ISOFT_Util.transparentBlackbg / 255.0f);
            imgOne.setImageResource(R.drawable.btn5_new);
            imgTwo.setImageResource(R.drawable.btn5_new);
            imgThree.setImageResource(R.drawable.btn5_new);
            imgFour.setImageResource(R.drawable.btn5_new);
            imgFive.setImageResource(R.drawable.btn5_new);
            imgSix.setImageResource(R.drawable.btn5_new);
            imgSeven.setImageResource(R.drawable.btn5_new);
            imgEight.setImageResource(R.drawable.btn5_new);
            imgNine.setImageResource(R.drawable.btn5_new);
            imgZero.setImageResource(R.drawable.btn5_new);
            imgStar.setImageResource(R.drawable.btn5_new);
            imgHash.setImageResource(R.drawable.btn5_new);

            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels * 175 / 1080, context.getResources().getDisplayMetrics().widthPixels * 175 / 1080);
            frameLayoutParams.gravity = Gravity.CENTER;
            imgOne.setLayoutParams(frameLayoutParams);
            imgTwo.setLayoutParams(frameLayoutParams);
            imgThree.setLayoutParams(frameLayoutParams);
            imgFour.setLayoutParams(frameLayoutParams);
            imgFive.setLayoutParams(frameLayoutParams);
            imgSix.setLayoutParams(frameLayoutParams);
            imgSeven.setLayoutParams(frameLayoutParams);
            imgEight.setLayoutParams(frameLayoutParams);
            imgNine.setLayoutParams(frameLayoutParams);
            imgZero.setLayoutParams(frameLayoutParams);
            imgStar.setLayoutParams(frameLayoutParams);
            imgHash.setLayoutParams(frameLayoutParams);
            txtOne.setTextColor(Color.parseColor("#FFFFFF"));
            txtTwo.setTextColor(Color.parseColor("#FFFFFF"));
            txtThree.setTextColor(Color.parseColor("#FFFFFF"));
            txtFive.setTextColor(Color.parseColor("#FFFFFF"));
            txtFour.setTextColor(Color.parseColor("#FFFFFF"));
            txtSeven.setTextColor(Color.parseColor("#FFFFFF"));
            txtSix.setTextColor(Color.parseColor("#FFFFFF"));
            txtStar.setTextColor(Color.parseColor("#FFFFFF"));
            txtEight.setTextColor(Color.parseColor("#FFFFFF"));
            txtNine.setTextColor(Color.parseColor("#FFFFFF"));
            txtZero.setTextColor(Color.parseColor("#FFFFFF"));
            txtHash.setTextColor(Color.parseColor("#FFFFFF"));
            edtPhoneNo.setTextColor(Color.parseColor("#FFFFFF"));
            edtPhoneNo.setTextColor(Color.parseColor("#ffffff"));

            addContact.setImageResource(R.drawable.add_con_selector);
            erase.setImageResource(R.drawable.delete_selector);
            twow.setVisibility(View.GONE);
            threee.setVisibility(View.GONE);
            labelF.setVisibility(View.GONE);
            labelFi.setVisibility(View.GONE);
            sixx.setVisibility(View.GONE);
            sevenn.setVisibility(View.GONE);
            eightt.setVisibility(View.GONE);
            ninght.setVisibility(View.GONE);


        } else if (themeNo == 6) {
            // Theme 6: callselector button, lock_bg6.jpg, the dim overlay and btn6 images; the
            // masks loaded in the first pass belong to this theme.
            call.setBackgroundResource(R.drawable.callselector);
            // Width*200/1080 by height*190/1920: 200x190 on a 1080x1920 screen.
            call.setLayoutParams(new LinearLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels * 200 / 1080, context.getResources().getDisplayMetrics().heightPixels * 190 / 1920));
            AllThemeBackground.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeFile(String.valueOf(Environment.getExternalStorageDirectory()) + "/Android/data/" + context.getPackageName() + "/Background/lock_bg6.jpg")));
            simpleTheme.setVisibility(View.GONE);
            blanckBaground.setVisibility(View.VISIBLE);
            imageView4.setBackgroundColor(Color.parseColor("#99000000"));
            imageView4.setAlpha(ISOFT_Util.transparentBlackbg / 255.0f);
            imgOne.setImageResource(R.drawable.btn6);
            imgTwo.setImageResource(R.drawable.btn6);
            imgThree.setImageResource(R.drawable.btn6);
            imgFour.setImageResource(R.drawable.btn6);
            imgFive.setImageResource(R.drawable.btn6);
            imgSix.setImageResource(R.drawable.btn6);
            imgSeven.setImageResource(R.drawable.btn6);
            imgEight.setImageResource(R.drawable.btn6);
            imgNine.setImageResource(R.drawable.btn6);
            imgZero.setImageResource(R.drawable.btn6);
            imgStar.setImageResource(R.drawable.btn6);
            imgHash.setImageResource(R.drawable.btn6);

            txtOne.setTextColor(Color.parseColor("#FFFFFF"));
            txtTwo.setTextColor(Color.parseColor("#FFFFFF"));
            txtThree.setTextColor(Color.parseColor("#FFFFFF"));
            txtFive.setTextColor(Color.parseColor("#FFFFFF"));
            txtFour.setTextColor(Color.parseColor("#FFFFFF"));
            txtSeven.setTextColor(Color.parseColor("#FFFFFF"));
            txtSix.setTextColor(Color.parseColor("#FFFFFF"));
            txtStar.setTextColor(Color.parseColor("#FFFFFF"));
            txtEight.setTextColor(Color.parseColor("#FFFFFF"));
            txtNine.setTextColor(Color.parseColor("#FFFFFF"));
            txtZero.setTextColor(Color.parseColor("#FFFFFF"));
            txtHash.setTextColor(Color.parseColor("#FFFFFF"));
            edtPhoneNo.setTextColor(Color.parseColor("#FFFFFF"));
            edtPhoneNo.setTextColor(Color.parseColor("#ffffff"));

            addContact.setImageResource(R.drawable.add_con_selector);
            erase.setImageResource(R.drawable.delete_selector);
            twow.setVisibility(View.GONE);
            threee.setVisibility(View.GONE);
            labelF.setVisibility(View.GONE);
            labelFi.setVisibility(View.GONE);
            sixx.setVisibility(View.GONE);
            sevenn.setVisibility(View.GONE);
            eightt.setVisibility(View.GONE);
            ninght.setVisibility(View.GONE);

        } else if (themeNo == 7) {
            // Theme 7: call7 selector, lock_bg7.jpg, the dim overlay and btn8 selectors without
            // resizing the key images.
            call.setBackgroundResource(R.drawable.call7_selector);
            call.setLayoutParams(new LinearLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels * 175 / 1080, context.getResources().getDisplayMetrics().heightPixels * 180 / 1920));
            AllThemeBackground.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeFile(String.valueOf(Environment.getExternalStorageDirectory()) + "/Android/data/" + context.getPackageName() + "/Background/lock_bg7.jpg")));
            simpleTheme.setVisibility(View.GONE);
            blanckBaground.setVisibility(View.VISIBLE);
            imageView4.setBackgroundColor(Color.parseColor("#99000000"));
            imageView4.setAlpha(ISOFT_Util.transparentBlackbg / 255.0f);
            imgOne.setImageResource(R.drawable.btn8_selector);
            imgTwo.setImageResource(R.drawable.btn8_selector);
            imgThree.setImageResource(R.drawable.btn8_selector);
            imgFour.setImageResource(R.drawable.btn8_selector);
            imgFive.setImageResource(R.drawable.btn8_selector);
            imgSix.setImageResource(R.drawable.btn8_selector);
            imgSeven.setImageResource(R.drawable.btn8_selector);
            imgEight.setImageResource(R.drawable.btn8_selector);
            imgNine.setImageResource(R.drawable.btn8_selector);
            imgZero.setImageResource(R.drawable.btn8_selector);
            imgStar.setImageResource(R.drawable.btn8_selector);
            imgHash.setImageResource(R.drawable.btn8_selector);

            addContact.setImageResource(R.drawable.add_con_selector);
            erase.setImageResource(R.drawable.delete_selector);
            twow.setVisibility(View.GONE);
            threee.setVisibility(View.GONE);
            labelF.setVisibility(View.GONE);
            labelFi.setVisibility(View.GONE);
            sixx.setVisibility(View.GONE);
            sevenn.setVisibility(View.GONE);
            eightt.setVisibility(View.GONE);
            ninght.setVisibility(View.GONE);


            // One pink tone for every digit and for the number field.
            txtOne.setTextColor(Color.parseColor("#DB4A84"));
            txtTwo.setTextColor(Color.parseColor("#DB4A84"));
            txtThree.setTextColor(Color.parseColor("#DB4A84"));
            txtFive.setTextColor(Color.parseColor("#DB4A84"));
            txtFour.setTextColor(Color.parseColor("#DB4A84"));
            txtSeven.setTextColor(Color.parseColor("#DB4A84"));
            txtSix.setTextColor(Color.parseColor("#DB4A84"));
            txtStar.setTextColor(Color.parseColor("#DB4A84"));
            txtEight.setTextColor(Color.parseColor("#DB4A84"));
            txtNine.setTextColor(Color.parseColor("#DB4A84"));
            txtZero.setTextColor(Color.parseColor("#DB4A84"));
            txtHash.setTextColor(Color.parseColor("#DB4A84"));
            edtPhoneNo.setTextColor(Color.parseColor("#DB4A84"));
        }
    }

    /**
     * Gives each of the twelve second-keypad keys its themed image: a file that exists is decoded
     * at full size in ARGB_8888 and shown, otherwise the key gets mask1. The File fields are
     * assigned only in checkTheme's branches for themes 5, 6 and 8, and mask1 only in its theme 6
     * branch, so checkTheme must have run with one of those themes first.
     */
    public static void setimage() {
        if (zeroFile.exists()) {
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // Decoded at full size without sampling. newsigle is overwritten by each key in turn
            // and ends up holding the last key image decoded.
            newsigle = BitmapFactory.decodeFile(zeroPath, bitmapOptions);
            zero.setImageBitmap(newsigle);
        } else {
            // setBitmap belongs to the custom view; the fallback goes through it, while decoded
            // files go through setImageBitmap.
            zero.setBitmap(mask1);
        }

        if (oneFile.exists()) {
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            newsigle = BitmapFactory.decodeFile(onePath, bitmapOptions);
            one.setImageBitmap(newsigle);
        } else {

            one.setBitmap(mask1);
        }
        if (twoFile.exists()) {
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            newsigle = BitmapFactory.decodeFile(twoPath, bitmapOptions);
            two.setImageBitmap(newsigle);
        } else {
            two.setBitmap(mask1);
        }
        if (threeFile.exists()) {
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            newsigle = BitmapFactory.decodeFile(threePath, bitmapOptions);
            three.setImageBitmap(newsigle);
        } else {
            three.setBitmap(mask1);
        }
        if (fourFile.exists()) {
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            newsigle = BitmapFactory.decodeFile(fourPath, bitmapOptions);
            four.setImageBitmap(newsigle);
        } else {
            four.setBitmap(mask1);
        }
        if (fiveFile.exists()) {
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            newsigle = BitmapFactory.decodeFile(fivePath, bitmapOptions);
            five.setImageBitmap(newsigle);
        } else {
            five.setBitmap(mask1);
        }
        if (sixFile.exists()) {
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            newsigle = BitmapFactory.decodeFile(sixPath, bitmapOptions);
            six.setImageBitmap(newsigle);
        } else {
            six.setBitmap(mask1);
        }
        if (sevenFile.exists()) {
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            newsigle = BitmapFactory.decodeFile(sevenPath, bitmapOptions);
            seven.setImageBitmap(newsigle);
        } else {
            seven.setBitmap(mask1);
        }
        if (eightFile.exists()) {
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            newsigle = BitmapFactory.decodeFile(eightPath, bitmapOptions);
            eight.setImageBitmap(newsigle);
        } else {
            eight.setBitmap(mask1);
        }
        if (nineFile.exists()) {
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            newsigle = BitmapFactory.decodeFile(ninePath, bitmapOptions);
            nine.setImageBitmap(newsigle);
        } else {
            nine.setBitmap(mask1);
        }
        if (starFile.exists()) {
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            newsigle = BitmapFactory.decodeFile(starPath, bitmapOptions);
            star.setImageBitmap(newsigle);
        } else {
            star.setBitmap(mask1);
        }
        if (hashFile.exists()) {
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            newsigle = BitmapFactory.decodeFile(hashPath, bitmapOptions);
            hash.setImageBitmap(newsigle);
        } else {
            hash.setBitmap(mask1);

        }

    }

    /**
     * Delegates to the default menu-panel handling.
     */
    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return super.onCreatePanelMenu(featureId, menu);
    }


    /**
     * Binds every view this activity touches and sizes many of them from the screen width against
     * a 1080-pixel reference. It also assigns the static views that checkTheme and setimage use,
     * routes tab and settings clicks to onClick, and routes speed-dial long presses to
     * onLongClick.
     */
    public void findviewbyid() {
        v_dialer = findViewById(R.id.v_dialer);
        v_contact = findViewById(R.id.v_contact);
        v_setting = findViewById(R.id.v_setting);
        imageView2 = findViewById(R.id.imageView2);
        imageViews2 = findViewById(R.id.imageViews2);
        imageVwewiew2 = findViewById(R.id.imageVwewiew2);
        wsew = findViewById(R.id.wsew);
        wsasaew = findViewById(R.id.wsasaew);
        sds = findViewById(R.id.sds);
        wsassaew = findViewById(R.id.wsassaew);
        wsasdwewsaew = findViewById(R.id.wsasdwewsaew);
        // Width*90/1080 square with a raw 30-pixel left margin: 90 on a 1080-wide screen, 60 on a
        // 720-wide one. The same params object goes to all eight icons.
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 90 / 1080, getResources().getDisplayMetrics().widthPixels * 90 / 1080);
        iconParams.setMargins(30, 0, 0, 0);
        imageView2.setLayoutParams(iconParams);

        imageVwewiew2.setLayoutParams(iconParams);
        imageViews2.setLayoutParams(iconParams);
        wsew.setLayoutParams(iconParams);
        wsasaew.setLayoutParams(iconParams);
        sds.setLayoutParams(iconParams);
        wsassaew.setLayoutParams(iconParams);
        wsasdwewsaew.setLayoutParams(iconParams);


        // Loaded from assets once and applied to each text view below that calls setTypeface.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Medium_0.otf");

        sound = findViewById(R.id.sound);
        shorcut = findViewById(R.id.shorcut);
        ServiceOnOff = findViewById(R.id.ServiceOnOff);
        // Toggle size of width*120/1080 by height*60/1920, which is 120x60 on a 1080x1920 screen,
        // with a raw 40-pixel right margin.
        LinearLayout.LayoutParams toggleParams = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 120 / 1080, getResources().getDisplayMetrics().heightPixels * 60 / 1920);
        toggleParams.setMargins(0, 0, 40, 0);
        sound.setLayoutParams(toggleParams);
        shorcut.setLayoutParams(toggleParams);
        ServiceOnOff.setLayoutParams(toggleParams);


        TextView textView = findViewById(R.id.album);
        textView.setTypeface(typeface);

        addFromFavritr = findViewById(R.id.addFromFavritr);
        imageView5 = findViewById(R.id.imageView5);
        imageView4 = findViewById(R.id.imageView4);

        // The nine image binds to R.id.imgNinght, just as its digit text binds to R.id.txtninght
        // below.
        imgOne = findViewById(R.id.imgOne);
        imgTwo = findViewById(R.id.imgTwo);
        imgThree = findViewById(R.id.imgThree);
        imgFour = findViewById(R.id.imgFour);
        imgFive = findViewById(R.id.imgFive);
        imgSix = findViewById(R.id.imgSix);
        imgSeven = findViewById(R.id.imgSeven);
        imgEight = findViewById(R.id.imgEight);
        imgNine = findViewById(R.id.imgNinght);
        imgZero = findViewById(R.id.imgZero);
        imgStar = findViewById(R.id.imgStar);
        imgHash = findViewById(R.id.imgHash);
        addContact = findViewById(R.id.addContact);
        erase = findViewById(R.id.erase);
        // Width*100/1080 square, 100 on a 1080-wide screen; the same object is later given to
        // addContacts and btndelT.
        LinearLayout.LayoutParams actionButtonParams = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 100 / 1080, getResources().getDisplayMetrics().widthPixels * 100 / 1080);
        addContact.setLayoutParams(actionButtonParams);
        erase.setLayoutParams(actionButtonParams);
        call = findViewById(R.id.btnCall);
        call1 = findViewById(R.id.btnCallT);
        imageView3 = findViewById(R.id.imageView3);


        txtOne = findViewById(R.id.txtOne);
        txtTwo = findViewById(R.id.txtTwo);
        txtThree = findViewById(R.id.txtThree);
        txtFour = findViewById(R.id.txtFour);
        txtFive = findViewById(R.id.txtFive);
        txtSix = findViewById(R.id.txtSix);
        txtSeven = findViewById(R.id.txtSeven);
        txtEight = findViewById(R.id.txtEight);
        txtNine = findViewById(R.id.txtninght);
        txtZero = findViewById(R.id.txtZero);
        txtStar = findViewById(R.id.txtStar);
        txtHash = findViewById(R.id.txtHash);
        // Width*75/1080 square, aligned left and centred vertically, with raw side margins of 30
        // and 10 pixels.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 75 / 1080, getResources().getDisplayMetrics().widthPixels * 75 / 1080);

        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.setMargins(30, 0, 10, 0);
        imageView5.setLayoutParams(layoutParams);

        // Width*167/1080 square in the bottom-right corner, with a raw 30-pixel right margin.
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 167 / 1080, getResources().getDisplayMetrics().widthPixels * 167 / 1080);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams2.setMargins(0, 0, 30, 0);
        addFromFavritr.setLayoutParams(layoutParams2);


        keySound = findViewById(R.id.KeySound);
        selectSound = findViewById(R.id.selectSound);
        defaultBackfround = findViewById(R.id.defaultBAckGround);
        keybordTheme = findViewById(R.id.keyBordTheme);
        SpeedDialer = findViewById(R.id.speedDialerTxt);
        createShortcut = findViewById(R.id.createShotcut);
        addFloatingButton = findViewById(R.id.addFloating);
        changeOpacity = findViewById(R.id.chageOpacity);
        keySound.setTypeface(typeface);
        selectSound.setTypeface(typeface);
        defaultBackfround.setTypeface(typeface);
        keybordTheme.setTypeface(typeface);
        SpeedDialer.setTypeface(typeface);
        createShortcut.setTypeface(typeface);
        addFloatingButton.setTypeface(typeface);
        changeOpacity.setTypeface(typeface);


        // Large letter shown by the side-bar listener while a letter is touched.
        letterHint = findViewById(R.id.textView2);


        txtOne.setTypeface(typeface);
        txtTwo.setTypeface(typeface);
        txtThree.setTypeface(typeface);
        txtFour.setTypeface(typeface);
        txtFive.setTypeface(typeface);
        txtSix.setTypeface(typeface);
        txtSeven.setTypeface(typeface);
        txtEight.setTypeface(typeface);
        txtNine.setTypeface(typeface);
        txtZero.setTypeface(typeface);
        txtStar.setTypeface(typeface);
        txtHash.setTypeface(typeface);
        dialerShow = findViewById(R.id.dialerShow);
        // Sets the dialer tab icon; the tab handlers later reset all three tab icons to the same
        // drawables on every switch.
        dialerShow.setImageResource(R.drawable.diallerrr);
        Contact = findViewById(R.id.contactShow);
        addContacts = findViewById(R.id.addContacts);
        btndelT = findViewById(R.id.btndelT);
        addContacts.setLayoutParams(actionButtonParams);
        btndelT.setLayoutParams(actionButtonParams);

        dialer = findViewById(R.id.dialer);
        contact = findViewById(R.id.contact);

        dialerTab = findViewById(R.id.dialerTab);
        contactTab = findViewById(R.id.contactTab);
        speedDialer = findViewById(R.id.speedDialer);
        defaultbackgroumd = findViewById(R.id.defaultbackgroumd);
        delete = findViewById(R.id.delete);
        // A long press on either of these two clears a whole number field; onLongClick picks which
        // field by view id.
        delete.setOnLongClickListener(this);
        btndel = findViewById(R.id.btndel);
        btndel.setOnLongClickListener(this);


        favrite = findViewById(R.id.favrite);
        topb = findViewById(R.id.topb);
        // The top bar spans the full width and is height*150/1920 tall, which is 150 pixels on a
        // 1920-high screen.
        topb.setLayoutParams(new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 1080 / 1080, getResources().getDisplayMetrics().heightPixels * 150 / 1920));


        btnZero = findViewById(R.id.btnZero);
        btnOne = findViewById(R.id.btnOne);
        btnTwo = findViewById(R.id.btnTwo);
        btnThree = findViewById(R.id.btnThree);
        btnFive = findViewById(R.id.btnFive);
        btnFour = findViewById(R.id.btnFour);
        btnSix = findViewById(R.id.btnSix);
        btnSeven = findViewById(R.id.btnSeven);
        btnEight = findViewById(R.id.btnEight);
        btnNine = findViewById(R.id.btnNine);
        // First-keypad digits: a long press dials the speed-dial number stored for that digit.
        btnOne.setOnLongClickListener(this);
        btnZero.setOnLongClickListener(this);
        btnTwo.setOnLongClickListener(this);
        btnThree.setOnLongClickListener(this);
        btnFour.setOnLongClickListener(this);
        btnFive.setOnLongClickListener(this);
        btnSix.setOnLongClickListener(this);
        btnSeven.setOnLongClickListener(this);
        btnEight.setOnLongClickListener(this);
        btnNine.setOnLongClickListener(this);
        btnZero.setOnLongClickListener(this);

        setting = findViewById(R.id.setting);
        lltop = findViewById(R.id.lltop);
        settingTAb = findViewById(R.id.settingTab);
        settingThe = findViewById(R.id.settingThe);
        settingShow = findViewById(R.id.settingShow);
        AllThemeBackground = findViewById(R.id.AllThemeBackground);
        // Starting background before any theme is applied. The path uses the static context, which
        // is why onCreate sets context before calling this method.
        AllThemeBackground.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeFile(String.valueOf(Environment.getExternalStorageDirectory()) + "/Android/data/" + context.getPackageName() + "/Background/lock_bg2.jpg")));
        opacity = findViewById(R.id.opacity);
        blanckBaground = findViewById(R.id.blanckBaground);
        simpleTheme = findViewById(R.id.simpleTheme);
        edtPhoneNo = findViewById(R.id.edtPhoneNumber);
        edtPhoneNo1 = findViewById(R.id.edtPhoneNumber1);
        edtPhoneNo.setTypeface(typeface);
        edtPhoneNo1.setTypeface(typeface);
        lblinfo = findViewById(R.id.lblinfo);
        lblinfo.setTypeface(typeface);

        // The three tabs and the background and speed-dial rows all go through onClick's switch on
        // view id.
        dialerTab.setOnClickListener(this);
        contactTab.setOnClickListener(this);
        settingTAb.setOnClickListener(this);

        defaultbackgroumd.setOnClickListener(this);
        opacity.setOnClickListener(this);
        speedDialer.setOnClickListener(this);

        // listview13 shows the number-search results under the keypad; LoadContact fills it first,
        // and updateList replaces its adapter later.
        listview13 = findViewById(R.id.log);
        zero = findViewById(R.id.img_zeror);
        one = findViewById(R.id.img_oner);
        two = findViewById(R.id.img_twor);
        three = findViewById(R.id.img_threer);
        four = findViewById(R.id.img_fourr);
        five = findViewById(R.id.img_fiver);
        six = findViewById(R.id.img_sixr);
        seven = findViewById(R.id.img_sevenr);
        eight = findViewById(R.id.img_eightr);
        nine = findViewById(R.id.img_ninieer);
        // Second-keypad digits get the same speed-dial long press; the star and hash keys get
        // none.
        zero.setOnLongClickListener(this);
        one.setOnLongClickListener(this);
        two.setOnLongClickListener(this);
        three.setOnLongClickListener(this);
        four.setOnLongClickListener(this);
        five.setOnLongClickListener(this);
        six.setOnLongClickListener(this);
        seven.setOnLongClickListener(this);
        eight.setOnLongClickListener(this);
        nine.setOnLongClickListener(this);


        txt_zero = findViewById(R.id.txt_zero);
        txt_zero.setTypeface(typeface);
        txt_one = findViewById(R.id.txt_one);
        txt_one.setTypeface(typeface);
        txt_two = findViewById(R.id.txt_two);
        txt_three = findViewById(R.id.txt_three);
        txt_four = findViewById(R.id.txt_four);
        txt_five = findViewById(R.id.txt_five);
        txt_six = findViewById(R.id.txt_six);
        txt_seven = findViewById(R.id.txt_seven);
        txt_eight = findViewById(R.id.txt_eight);
        txt_nine = findViewById(R.id.txt_nine);
        txt_two.setTypeface(typeface);
        txt_nine.setTypeface(typeface);
        txt_eight.setTypeface(typeface);
        txt_seven.setTypeface(typeface);
        txt_six.setTypeface(typeface);
        txt_five.setTypeface(typeface);
        txt_four.setTypeface(typeface);
        txt_three.setTypeface(typeface);
        star = findViewById(R.id.img_starrr);
        hash = findViewById(R.id.img_hasher);
        txt_star = findViewById(R.id.txt_star);
        txt_hash = findViewById(R.id.txt_hash);


        twow = findViewById(R.id.two);
        threee = findViewById(R.id.three);
        labelF = findViewById(R.id.f);
        labelFi = findViewById(R.id.fi);
        sixx = findViewById(R.id.six);
        eightt = findViewById(R.id.eight);
        ninght = findViewById(R.id.ningh);
        sevenn = findViewById(R.id.seven);
        twow.setTypeface(typeface);
        threee.setTypeface(typeface);
        labelF.setTypeface(typeface);
        labelFi.setTypeface(typeface);
        sixx.setTypeface(typeface);
        eightt.setTypeface(typeface);
        sevenn.setTypeface(typeface);
        ninght.setTypeface(typeface);

        // contacts_list is the letter-indexed list that LoadContact wraps in the swipe adapter.
        listView = findViewById(R.id.contacts_list);
        sideBar = findViewById(R.id.sidrbar);
    }

    /**
     * Delegates unchanged to FragmentActivity, as onResume below also does.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Makes sure the Background folder in the app's Android/data directory holds the theme JPEGs.
     * A missing file is produced once, and a file already present is left as it is. Each block
     * catches its own IOException, so one failing image does not stop the rest.
     */
    public void appdataStoreImage() {
        File myDir = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/Background");
        // mkdirs also creates missing parent folders. Its result is not checked, so a failure
        // surfaces as an IOException when a file is opened for writing below.
        if (!myDir.exists()) {
            myDir.mkdirs();
        }

        // Sources: lock_bg from the first name in assets "set", lock_bg1 from the second, lock_bg2
        // from the drawable dielbg3, and lock_bg3 to lock_bg7 from the third to the seventh names.
        File fname1 = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/Background/lock_bg.jpg");
        File fname2 = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/Background/lock_bg1.jpg");
        File fname3 = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/Background/lock_bg2.jpg");
        File fname4 = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/Background/lock_bg3.jpg");

        File fname5 = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/Background/lock_bg4.jpg");
        File fname6 = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/Background/lock_bg5.jpg");
        File fname7 = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/Background/lock_bg6.jpg");

        File fname8 = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/Background/lock_bg7.jpg");
        File fname9 = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/Background/lock_bg8.jpg");

        try {
            if (!fname1.exists()) {

                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int screenHeight = dm.heightPixels;
                int screenWidth = dm.widthPixels;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                // The first decode fills options with the asset's dimensions for the sample-size
                // calculation; the bitmap it returns is not kept.
                BitmapFactory.decodeStream(getAssets().open("set/" + getAssets().list("set")[0]), new Rect(0, 0, 0, 0), options);
                // The target is the screen size minus 100 pixels of height: 1080 by 1820 on a
                // 1080x1920 display.
                options.inSampleSize = ISOFT_BitmapHelper.calculateInSampleSize(options, screenWidth, screenHeight - 100);
                options.inJustDecodeBounds = false;
                // The asset is opened again because the first stream has already been read, and
                // this decode applies the computed inSampleSize.
                Bitmap PhotoImage = BitmapFactory.decodeStream(getAssets().open("set/" + getAssets().list("set")[0]), new Rect(0, 0, 0, 0), options);
                // Saved as JPEG at quality 70.
                PhotoImage.compress(Bitmap.CompressFormat.JPEG, 70, new FileOutputStream(fname1));
            }

        } catch (IOException e) {
        }

        try {
            if (!fname2.exists()) {

                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int screenHeight = dm.heightPixels;
                int screenWidth = dm.widthPixels;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                BitmapFactory.decodeStream(getAssets().open("set/" + getAssets().list("set")[1]), new Rect(0, 0, 0, 0), options);
                options.inSampleSize = ISOFT_BitmapHelper.calculateInSampleSize(options, screenWidth, screenHeight - 100);
                options.inJustDecodeBounds = false;
                Bitmap PhotoImage = BitmapFactory.decodeStream(getAssets().open("set/" + getAssets().list("set")[1]), new Rect(0, 0, 0, 0), options);
                PhotoImage.compress(Bitmap.CompressFormat.JPEG, 70, new FileOutputStream(fname2));
            }

        } catch (IOException e) {
        }

        try {
            if (!fname3.exists()) {

                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int screenHeight = dm.heightPixels;
                int screenWidth = dm.widthPixels;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                // lock_bg2.jpg comes from the packaged drawable dielbg3 rather than from the asset
                // folder.
                options.inSampleSize = ISOFT_BitmapHelper.calculateInSampleSize(options, screenWidth, screenHeight - 100);
                options.inJustDecodeBounds = false;
                Bitmap PhotoImage = BitmapFactory.decodeResource(getResources(), R.drawable.dielbg3);
                PhotoImage.compress(Bitmap.CompressFormat.JPEG, 70, new FileOutputStream(fname3));
            }

        } catch (IOException e) {
        }
        try {
            if (!fname4.exists()) {

                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int screenHeight = dm.heightPixels;
                int screenWidth = dm.widthPixels;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                // The third asset name feeds lock_bg3.jpg; from here on the asset index is one
                // below the file number, because lock_bg2 came from a drawable.
                BitmapFactory.decodeStream(getAssets().open("set/" + getAssets().list("set")[2]), new Rect(0, 0, 0, 0), options);
                options.inSampleSize = ISOFT_BitmapHelper.calculateInSampleSize(options, screenWidth, screenHeight - 100);
                options.inJustDecodeBounds = false;
                Bitmap PhotoImage = BitmapFactory.decodeStream(getAssets().open("set/" + getAssets().list("set")[2]), new Rect(0, 0, 0, 0), options);
                PhotoImage.compress(Bitmap.CompressFormat.JPEG, 70, new FileOutputStream(fname4));
            }

        } catch (IOException e) {
        }
        try {
            if (!fname5.exists()) {

                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int screenHeight = dm.heightPixels;
                int screenWidth = dm.widthPixels;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                BitmapFactory.decodeStream(getAssets().open("set/" + getAssets().list("set")[3]), new Rect(0, 0, 0, 0), options);
                options.inSampleSize = ISOFT_BitmapHelper.calculateInSampleSize(options, screenWidth, screenHeight - 100);
                options.inJustDecodeBounds = false;
                Bitmap PhotoImage = BitmapFactory.decodeStream(getAssets().open("set/" + getAssets().list("set")[3]), new Rect(0, 0, 0, 0), options);
                PhotoImage.compress(Bitmap.CompressFormat.JPEG, 70, new FileOutputStream(fname5));
            }

        } catch (IOException e) {
        }
        try {
            if (!fname6.exists()) {

                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int screenHeight = dm.heightPixels;
                int screenWidth = dm.widthPixels;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                BitmapFactory.decodeStream(getAssets().open("set/" + getAssets().list("set")[4]), new Rect(0, 0, 0, 0), options);
                options.inSampleSize = ISOFT_BitmapHelper.calculateInSampleSize(options, screenWidth, screenHeight - 100);
                options.inJustDecodeBounds = false;
                Bitmap PhotoImage = BitmapFactory.decodeStream(getAssets().open("set/" + getAssets().list("set")[4]), new Rect(0, 0, 0, 0), options);
                PhotoImage.compress(Bitmap.CompressFormat.JPEG, 70, new FileOutputStream(fname6));
            }

        } catch (IOException e) {
        }
        try {
            if (!fname7.exists()) {

                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int screenHeight = dm.heightPixels;
                int screenWidth = dm.widthPixels;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                BitmapFactory.decodeStream(getAssets().open("set/" + getAssets().list("set")[5]), new Rect(0, 0, 0, 0), options);
                options.inSampleSize = ISOFT_BitmapHelper.calculateInSampleSize(options, screenWidth, screenHeight - 100);
                options.inJustDecodeBounds = false;
                Bitmap PhotoImage = BitmapFactory.decodeStream(getAssets().open("set/" + getAssets().list("set")[5]), new Rect(0, 0, 0, 0), options);
                PhotoImage.compress(Bitmap.CompressFormat.JPEG, 70, new FileOutputStream(fname7));
            }

        } catch (IOException e) {
        }
        try {
            if (!fname8.exists()) {

                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int screenHeight = dm.heightPixels;
                int screenWidth = dm.widthPixels;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                BitmapFactory.decodeStream(getAssets().open("set/" + getAssets().list("set")[6]), new Rect(0, 0, 0, 0), options);
                options.inSampleSize = ISOFT_BitmapHelper.calculateInSampleSize(options, screenWidth, screenHeight - 100);
                options.inJustDecodeBounds = false;
                Bitmap PhotoImage = BitmapFactory.decodeStream(getAssets().open("set/" + getAssets().list("set")[6]), new Rect(0, 0, 0, 0), options);
                PhotoImage.compress(Bitmap.CompressFormat.JPEG, 70, new FileOutputStream(fname8));
            }

        } catch (IOException e) {
        }
    }


    /**
     * Returns true on every SDK level, so wherever it is combined with isAccessibilitySettingsOn,
     * the outcome rests on the accessibility check.
     */
    public boolean checkSystemAlertWindowPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return true;
        } else {
            return true;
        }
    }

    /**
     * Reports true when accessibility is switched on and this package's name appears, ignoring
     * case, in the enabled-services setting.
     */
    public boolean isAccessibilitySettingsOn() {
        int accessibilityEnabled = 0;
        try {
            // If the setting is missing, 0 stays, and the method returns false.
            accessibilityEnabled = Settings.Secure.getInt(getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException e) {
        }
        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');

        if (accessibilityEnabled == 1) {
            String settingValue = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            // The enabled-services value is a colon-separated list of service names; null means
            // none is enabled.
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue);
                while (mStringColonSplitter.hasNext()) {
                    String accessibilityService = mStringColonSplitter.next();

                    // Matching is a case-insensitive substring test of the package name against
                    // the setting string.
                    if (settingValue.toLowerCase().contains(getPackageName().toLowerCase()))
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Shows a modal please-wait dialog for about half a second each time the activity is created.
     */
    private class LongOperation extends AsyncTask<String, Void, String> {
        private ProgressDialog progressDialog;
        private Activity activity;

        @Override
        public String doInBackground(String... arg0) {
            // Five sleeps of 100 ms, about 500 ms in all; an interruption cuts short only the
            // current sleep.
            for (int i = 0; i < 5; i++) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Thread.interrupted();
                }
            }
            // The dialog created in onPreExecute closes once the wait has ended.
            progressDialog.dismiss();
            return "Executed";
        }

        /**
         * The activity is kept as the window owner for the progress dialog.
         */
        public LongOperation(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onPreExecute() {
            // Shown before the background wait starts, with no title.
            progressDialog = ProgressDialog.show(activity, null, "Please wait...");
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

    }

    /**
     * Handles the tab bar and two settings rows. Each tab shows its own panel and marker view and
     * hides the other two; dialer, contact and setting panels exclude each other, and each tab
     * hides favrite.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialerTab:
                v_dialer.setVisibility(View.VISIBLE);


                v_contact.setVisibility(View.GONE);

                v_setting.setVisibility(View.GONE);


                // Switching to the dialer clears both typed numbers.
                edtPhoneNo.setText("");
                edtPhoneNo1.setText("");
                dialer.setVisibility(View.VISIBLE);
                contact.setVisibility(View.GONE);
                favrite.setVisibility(View.GONE);
                setting.setVisibility(View.GONE);
                lltop.setVisibility(View.GONE);
                dialerShow.setImageResource(R.drawable.diallerrr);
                Contact.setImageResource(R.drawable.contacttt);
                settingShow.setImageResource(R.drawable.setting2);
                break;
            case R.id.contactTab:
                v_dialer.setVisibility(View.GONE);


                v_contact.setVisibility(View.VISIBLE);

                v_setting.setVisibility(View.GONE);


                // counter steps 0, 1, 2, and then back to 0.
                if (counter == 2) {
                    counter = 0;
                } else {
                    counter = counter + 1;
                }
                // Clearing the contact search runs SearchTextWatcher, which passes an empty string
                // to the adapter's filter1 once the adapter exists.
                editText1.setText("");

                dialer.setVisibility(View.GONE);
                contact.setVisibility(View.VISIBLE);
                favrite.setVisibility(View.GONE);
                setting.setVisibility(View.GONE);
                lltop.setVisibility(View.GONE);
                dialerShow.setImageResource(R.drawable.diallerrr);
                Contact.setImageResource(R.drawable.contacttt);
                settingShow.setImageResource(R.drawable.setting2);


                // The swipe tutorial runs on the first visit to this tab only; the flag defaults
                // to true and is written false right after the tutorial starts.
                if (mSharedPreference.getBoolean("iscontactfirst", true)) {
                    showcase();

                    mEditor.putBoolean("iscontactfirst", false);
                    mEditor.commit();
                }
                break;
            case R.id.settingTab:
                v_dialer.setVisibility(View.GONE);


                v_contact.setVisibility(View.GONE);

                v_setting.setVisibility(View.VISIBLE);

                if (counter == 2) {
                    counter = 0;
                } else {
                    counter = counter + 1;
                }

                dialer.setVisibility(View.GONE);
                contact.setVisibility(View.GONE);
                favrite.setVisibility(View.GONE);
                setting.setVisibility(View.VISIBLE);
                lltop.setVisibility(View.VISIBLE);
                dialerShow.setImageResource(R.drawable.diallerrr);
                Contact.setImageResource(R.drawable.contacttt);
                settingShow.setImageResource(R.drawable.setting2);

                // Both checks run on each visit to the settings panel.
                checkSystemAlertWindowPermission();
                isAccessibilitySettingsOn();
                break;
            case R.id.defaultbackgroumd:
                // Opens the default background screen.
                startActivity(new Intent(getApplicationContext(), ISOFT_DefaultBackground.class));
                break;
            case R.id.speedDialer:
                // Opens the speed-dial screen.
                startActivity(new Intent(getApplicationContext(), ISOFT_SpeedDialer.class));
                break;
        }
    }

    /**
     * Two-step tutorial anchored on R.id.title: a swipe-left hint first, and when that is
     * dismissed, a swipe-right hint. Each appears after a 399 ms delay with animation.
     */
    public void showcase() {
        TutoShowcase.from(this).setListener(new TutoShowcase.Listener() {
            @Override
            public void onDismissed() {
                TutoShowcase.from(ISOFT_MainActivity.this).setListener(new TutoShowcase.Listener() {
                    @Override
                    public void onDismissed() {
                    }
                }).setContentView(R.layout.jsbrlwos_showcase_forright).setFitsSystemWindows(true).on(R.id.title).displaySwipableRight().delayed(399).animated(true).show();
            }
        }).setContentView(R.layout.jsbrlwos_showcase_forleft).setFitsSystemWindows(true).on(R.id.title).displaySwipableLeft().delayed(399).animated(true).show();
    }

    /**
     * Shared key handler for both keypads, dispatched by view id. Digit, star and hash presses
     * append one character to their own field, mirror it into the SearchView and optionally play
     * the sound. Delete keys drop the last character, call keys dial the field, and add keys open
     * the add-contact screen. Any exception inside the switch is swallowed, so a failed call or
     * sound leaves the screen as it was.
     */
    public void buttonClickEvent(View v) {
        String n = edtPhoneNo.getText().toString();
        String nn = edtPhoneNo1.getText().toString();
        // Prefix for the tel: URIs built by the two call keys.
        String t = "tel:";

        // sound_set 0..5 selects sound1..sound6, matching what SoundSetSelectListener stores. The
        // previous press's player is released before a new one is made.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // Read with default 1, so with nothing stored, key presses use sound2.
        int key = mSharedPreference.getInt("sound_set", 1);
        if (key == 0) {
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.sound1);
        } else if (key == 1) {
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.sound2);
        } else if (key == 2) {
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.sound3);
        } else if (key == 3) {
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.sound4);
        } else if (key == 4) {
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.sound5);
        } else if (key == 5) {
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.sound6);
        }
        try {
            switch (v.getId()) {
                case R.id.btnAterisk:
                    if (soundEffect) {
                        // The sound plays only while the sound toggle is on; the player is created
                        // either way.
                        mediaPlayer.start();
                    }
                    // Clears lblinfo on each key press.
                    lblinfo.setText("");
                    n = n + "*";
                    edtPhoneNo.setText(n);
                    // setQuery with submit false still fires onQueryTextChange, which shows
                    // listview13 and filters contacts by the new number.
                    editsearch.setQuery(n, false);
                    break;
                case R.id.btnHash:
                    if (soundEffect) {
                        mediaPlayer.start();
                    }
                    lblinfo.setText("");
                    n = n + "#";
                    edtPhoneNo.setText(n);
                    editsearch.setQuery(n, false);
                    break;
                case R.id.btnZero:
                    if (soundEffect) {
                        mediaPlayer.start();
                    }
                    lblinfo.setText("");
                    n = n + "0";
                    edtPhoneNo.setText(n);
                    editsearch.setQuery(n, false);
                    break;
                case R.id.btnOne:
                    if (soundEffect) {
                        mediaPlayer.start();
                    }
                    lblinfo.setText("");
                    n = n + "1";
                    edtPhoneNo.setText(n);
                    editsearch.setQuery(n, false);
                    break;
                case R.id.btnTwo:
                    if (soundEffect) {
                        mediaPlayer.start();
                    }
                    lblinfo.setText("");
                    n = n + "2";
                    edtPhoneNo.setText(n);
                    editsearch.setQuery(n, false);
                    break;
                case R.id.btnThree:
                    if (soundEffect) {
                        mediaPlayer.start();
                    }
                    lblinfo.setText("");
                    n = n + "3";
                    edtPhoneNo.setText(n);
                    editsearch.setQuery(n, false);
                    break;
                case R.id.btnFour:
                    if (soundEffect) {
                        mediaPlayer.start();
                    }
                    lblinfo.setText("");
                    n = n + "4";
                    edtPhoneNo.setText(n);
                    editsearch.setQuery(n, false);
                    break;
                case R.id.btnFive:
                    if (soundEffect) {
                        mediaPlayer.start();
                    }
                    lblinfo.setText("");
                    n = n + "5";
                    edtPhoneNo.setText(n);
                    editsearch.setQuery(n, false);
                    break;
                case R.id.btnSix:
                    if (soundEffect) {
                        mediaPlayer.start();
                    }
                    lblinfo.setText("");
                    n = n + "6";
                    edtPhoneNo.setText(n);
                    editsearch.setQuery(n, false);
                    break;
                case R.id.btnSeven:
                    if (soundEffect) {
                        mediaPlayer.start();
                    }
                    lblinfo.setText("");
                    n = n + "7";
                    edtPhoneNo.setText(n);
                    editsearch.setQuery(n, false);
                    break;
                case R.id.btnEight:
                    if (soundEffect) {
                        mediaPlayer.start();
                    }
                    lblinfo.setText("");
                    n = n + "8";
                    edtPhoneNo.setText(n);
                    editsearch.setQuery(n, false);
                    break;
                case R.id.btnNine:
                    if (soundEffect) {
                        mediaPlayer.start();
                    }
                    lblinfo.setText("");
                    n = n + "9";
                    edtPhoneNo.setText(n);
                    editsearch.setQuery(n, false);
                    break;



                // Second keypad: the same steps, but appending to edtPhoneNo1 and sending that
                // number to the same SearchView.
                case R.id.img_eightr:
                    if (soundEffect) {
                        mediaPlayer.start();
                    }
                    lblinfo.setText("");
                    nn = nn + "8";
                    edtPhoneNo1.setText(nn);
                    editsearch.setQuery(nn, false);
                    break;

                case R.id.img_oner:
                    if (soundEffect) {
                        mediaPlayer.start();
                    }
                    lblinfo.setText("");
                    nn = nn + "1";
                    edtPhoneNo1.setText(nn);
                    editsearch.setQuery(nn, false);
                    break;
                case R.id.img_twor:
                    if (soundEffect) {
                        mediaPlayer.start();
                    }
                    lblinfo.setText("");
                    nn = nn + "2";
                    edtPhoneNo1.setText(nn);
                    editsearch.setQuery(nn, false);
                    break;
                case R.id.img_threer:
                    if (soundEffect) {
                        mediaPlayer.start();
                    }
                    lblinfo.setText("");
                    nn = nn + "3";
                    edtPhoneNo1.setText(nn);
                    editsearch.setQuery(nn, false);
                    break;
                case R.id.img_fourr:
                    if (soundEffect) {
                        mediaPlayer.start();
                    }
                    lblinfo.setText("");
                    nn = nn + "4";
                    edtPhoneNo1.setText(nn);
                    editsearch.setQuery(nn, false);
                    break;
                case R.id.img_fiver:
                    if (soundEffect) {
                        mediaPlayer.start();
                    }
                    lblinfo.setText("");
                    nn = nn + "5";
                    edtPhoneNo1.setText(nn);
                    editsearch.setQuery(nn, false);
                    break;
                case R.id.img_sixr:
                    if (soundEffect) {
                        mediaPlayer.start();
                    }
                    lblinfo.setText("");
                    nn = nn + "6";
                    edtPhoneNo1.setText(nn);
                    editsearch.setQuery(nn, false);
                    break;
                case R.id.img_sevenr:
                    if (soundEffect) {
                        mediaPlayer.start();
                    }
                    lblinfo.setText("");
                    nn = nn + "7";
                    edtPhoneNo1.setText(nn);
                    editsearch.setQuery(nn, false);
                    break;

                case R.id.img_starrr:
                    if (soundEffect) {
                        mediaPlayer.start();
                    }
                    lblinfo.setText("");
                    nn = nn + "*";
                    edtPhoneNo1.setText(nn);
                    editsearch.setQuery(nn, false);
                    break;
                case R.id.img_hasher:
                    if (soundEffect) {
                        mediaPlayer.start();
                    }
                    lblinfo.setText("");
                    nn = nn + "#";
                    edtPhoneNo1.setText(nn);
                    editsearch.setQuery(nn, false);
                    break;
                case R.id.img_zeror:
                    if (soundEffect) {
                        mediaPlayer.start();
                    }
                    lblinfo.setText("");
                    nn = nn + "0";
                    edtPhoneNo1.setText(nn);
                    editsearch.setQuery(nn, false);
                    break;
                case R.id.img_ninieer:
                    if (soundEffect) {
                        mediaPlayer.start();
                    }
                    lblinfo.setText("");
                    nn = nn + "9";
                    edtPhoneNo1.setText(nn);
                    editsearch.setQuery(nn, false);
                    break;
                // Drops one character, so "123" becomes "12"; an empty field stays empty.
                case R.id.btndel:
                    lblinfo.setText("");
                    if (n != null && n.length() > 0) {
                        n = n.substring(0, n.length() - 1);
                    }
                    edtPhoneNo.setText(n);
                    editsearch.setQuery(n, false);
                    // Hiding has to follow setQuery, because setQuery's onQueryTextChange makes
                    // the list visible again.
                    if (n.equals("")) {
                        listview13.setVisibility(View.GONE);
                    }
                    break;
                // The same removal for the second keypad's field.
                case R.id.btndelT:
                    lblinfo.setText("");
                    if (nn != null && nn.length() > 0) {
                        nn = nn.substring(0, nn.length() - 1);
                    }
                    edtPhoneNo1.setText(nn);
                    editsearch.setQuery(nn, false);
                    if (nn.equals("")) {
                        listview13.setVisibility(View.GONE);
                    }
                    break;

                // ACTION_CALL dials directly without a confirmation screen. An empty field gives
                // just "tel:", and without CALL_PHONE the SecurityException is absorbed by the
                // catch below.
                case R.id.btnCall:
                    String s = t + n;
                    Intent in = new Intent(Intent.ACTION_CALL);
                    in.setData(Uri.parse(s));
                    startActivity(in);
                    break;
                case R.id.btnCallT:
                    String s1 = t + nn;
                    Intent i = new Intent(Intent.ACTION_CALL);
                    i.setData(Uri.parse(s1));
                    startActivity(i);
                    break;

                case R.id.addContact:
                    // An empty field only shows a toast and opens nothing.
                    if (edtPhoneNo.getText().toString().equals("")) {
                        Toast.makeText(getApplicationContext(), "Please first enter valid number", 2000).show();
                    } else {
                        Intent inte = new Intent(getApplicationContext(), ISOFT_AddContact.class);
                        // The number reaches the add-contact screen through the static
                        // ISOFT_Util.contactNumber, set before startActivity.
                        ISOFT_Util.contactNumber = edtPhoneNo.getText().toString();
                        startActivity(inte);
                    }
                    break;
                case R.id.addContacts:
                    if (edtPhoneNo1.getText().toString().equals("")) {
                        Toast.makeText(getApplicationContext(), "Please firat a fall enter valid number", 2000).show();
                    } else {
                        Intent inte = new Intent(getApplicationContext(), ISOFT_AddContact.class);
                        ISOFT_Util.contactNumber = edtPhoneNo1.getText().toString();
                        startActivity(inte);
                    }
                    break;

                case R.id.addFromFavritr:
                    // Returns to the dialer panel and resets the tab icons, the same as the dialer
                    // tab but without clearing the number fields.
                    dialer.setVisibility(View.VISIBLE);
                    contact.setVisibility(View.GONE);
                    favrite.setVisibility(View.GONE);
                    setting.setVisibility(View.GONE);
                    lltop.setVisibility(View.GONE);
                    dialerShow.setImageResource(R.drawable.diallerrr);
                    Contact.setImageResource(R.drawable.contacttt);
                    favriteShow.setImageResource(R.drawable.faovrite_unpresed);
                    settingShow.setImageResource(R.drawable.setting2);
                    break;

            }
        } catch (Exception e) {

        }
    }


    /**
     * Drops a row when its name equals the last kept row's name or its phone equals the last kept
     * row's phone; only the previous kept row is compared. Example: (Ann,1), (Ann,2), (Bob,2),
     * (Cy,3) keeps (Ann,1), skips (Ann,2) for its name, keeps (Bob,2) because both fields differ
     * from (Ann,1), and keeps (Cy,3).
     */
    public Vector<ISOFT_SelectUser> getIndexedBooks12(Vector<ISOFT_SelectUser> searchedWordList) {
        Vector<ISOFT_SelectUser> books = new Vector<ISOFT_SelectUser>();
        int count = searchedWordList.size();
        String property, propertyNo;
        String lastName = null, lastNumber = null;
        for (int countTmp = 0; countTmp < count; countTmp++) {
            ISOFT_SelectUser tmpUsers = searchedWordList.elementAt(countTmp);
            property = tmpUsers.name;
            propertyNo = tmpUsers.phone;
            // Both fields must differ for a row to be kept. The first row passes, because nothing
            // equals the starting nulls.
            if (!property.equals(lastName) && !propertyNo.equals(lastNumber)) {
                books.addElement(tmpUsers);
                lastName = property;
                lastNumber = propertyNo;
            }
        }
        return books;

    }

    /**
     * Applies the same adjacent-row filter as getIndexedBooks12 and adds a header row each time
     * the first letter changes, compared ignoring case. Every row returned is also appended to
     * ISOFT_Util.selectedUsers. Example: Adam, alice, Bob gives A, Adam, alice, B, Bob.
     */
    public Vector<ISOFT_SelectUser> getIndexedBooks(Vector<ISOFT_SelectUser> searchedWordList) {
        Vector<ISOFT_SelectUser> books = new Vector<ISOFT_SelectUser>();
        int count = searchedWordList.size();
        String property, propertyNo, firstName = null;
        String lastName = null, lastNumber = null;

        for (int countTmp = 0; countTmp < count; countTmp++) {

            ISOFT_SelectUser tmpUsers = searchedWordList.elementAt(countTmp);

            property = tmpUsers.name;
            propertyNo = tmpUsers.phone;

            if (!property.equals(lastName) && !propertyNo.equals(lastNumber)) {
                String nameM;
                // a header row is inserted whenever the initial letter changes
                if (tmpUsers.getName() == null || tmpUsers
                        .getName().substring(0, 1).equalsIgnoreCase(firstName)) {
                    // Same letter as the previous kept row, or a null name: no header is added,
                    // and the running letter stays.
                    nameM = firstName;

                } else {
                    // Takes the first character as typed; only the header text is upper-cased.
                    nameM = tmpUsers.getName().substring(0, 1);
                    // Header rows carry the upper-cased letter, empty text fields and true as the
                    // last constructor argument. Real rows from LoadContact get checkedBox false.
                    ISOFT_SelectUser tempUsers = new ISOFT_SelectUser(nameM.toUpperCase(), "", null, "", true);
                    books.addElement(tempUsers);
                    // The shared list gets its own header object, separate from the one added to
                    // books.
                    ISOFT_Util.selectedUsers.add(new ISOFT_SelectUser(nameM.toUpperCase(), "", null, "", true));
                }
                books.addElement(tmpUsers);
                ISOFT_Util.selectedUsers.add(tmpUsers);
                // Keeps the letter in the case it appeared; equalsIgnoreCase handles the
                // comparison on the next row.
                firstName = nameM;
                lastName = property;
                lastNumber = propertyNo;
            }

        }

        return books;
    }

    /**
     * Both left and right directions have actions in the call-log list.
     */
    @Override
    public boolean hasActions(int position, ISOFT_SwipeDirection direction) {
        if (direction.isLeft()) return true;
        if (direction.isRight()) return true;
        return false;
    }

    /**
     * Far swipes return false, so a swipe that messages or calls does not dismiss its row.
     */
    @Override
    public boolean shouldDismiss(int position, ISOFT_SwipeDirection direction) {
        // Only dismiss an item when swiping normal left
        if (direction == ISOFT_SwipeDirection.DIRECTION_NORMAL_LEFT) {
            return true;
        }
        return false;
    }

    /**
     * Far left opens an SMS compose screen to the row's number, and far right places a call. Rows
     * with checkAvailibilility set are left alone. Each position indexes callLogList.
     */
    @Override
    public void onSwipe(int[] position, ISOFT_SwipeDirection[] direction) {
        // Positions and directions arrive as parallel arrays, where entry i of one pairs with
        // entry i of the other.
        for (int i = 0; i < position.length; i++) {
            ISOFT_SwipeDirection dir = direction[i];
            int pos = position[i];
            if (callLogList.get(pos).checkAvailibilility) {

            } else {
                if (dir == ISOFT_SwipeDirection.DIRECTION_FAR_LEFT) {
                    Toast.makeText(getApplicationContext(), "Message..", Toast.LENGTH_SHORT).show();
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                    sendIntent.setType("vnd.android-dir/mms-sms");
                    // The row's number goes in the address extra, with an empty sms_body.
                    sendIntent.putExtra("address", callLogList.get(pos).number);
                    sendIntent.putExtra("sms_body", "");
                    startActivity(sendIntent);
                } else if (dir == ISOFT_SwipeDirection.DIRECTION_FAR_RIGHT) {

                    Toast.makeText(getApplicationContext(), "Calling..", Toast.LENGTH_SHORT).show();
                    String number = callLogList.get(pos).number;
                    // Dials the row's number directly with ACTION_CALL.
                    Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                    startActivity(callIntent);
                }

            }

        }
        // One refresh after all positions have been handled.
        callLogAdapter.notifyDataSetChanged();
    }

    /**
     * Collects the starred contacts into favourites as id and display name; FavoriteCallItemListener
     * reads them by position.
     */
    public void getfavoriteLIst() {
        // managedQuery ties the cursor to this activity's lifecycle; only contacts with STARRED
        // equal to 1 come back.
        Cursor cur = managedQuery(ContactsContract.Contacts.CONTENT_URI, new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.STARRED, ContactsContract.Contacts.HAS_PHONE_NUMBER}, ContactsContract.Contacts.STARRED + "=?", new String[]{"1"}, null);

        // Appends without clearing first, so a second call adds the same favourites again.
        while (cur.moveToNext()) {
            favourites.add(new ISOFT_favriteAdd(cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID)), cur.getString(cur.getColumnIndex(ContactsContract.Data.DISPLAY_NAME))));
        }
    }

    /**
     * Same rules as hasActions, for the contact list's swipe adapter.
     */
    @Override
    public boolean hasActions1(int position, ISOFT_SwipeDirection1 direction) {
        if (direction.isLeft()) return true;
        if (direction.isRight()) return true;
        return false;
    }

    /**
     * Far swipes on contacts do not dismiss their rows either.
     */
    @Override
    public boolean shouldDismiss1(int position, ISOFT_SwipeDirection1 direction) {
        // Only dismiss an item when swiping normal left
        if (direction == ISOFT_SwipeDirection1.DIRECTION_NORMAL_LEFT) {
            return true;
        }
        return false;
    }

    /**
     * Same actions as onSwipe for the contact list. Positions index indexedContacts, which is the
     * list handed to the contact adapter.
     */
    @Override
    public void onSwipe1(int[] position, ISOFT_SwipeDirection1[] direction) {
        // Positions and directions are again parallel arrays.
        for (int i = 0; i < position.length; i++) {
            ISOFT_SwipeDirection1 dir = direction[i];
            int pos = position[i];
            // Rows with checkedBox set get no action and no refresh.
            if (indexedContacts.get(pos).checkedBox) {

            } else {
                if (dir == ISOFT_SwipeDirection1.DIRECTION_FAR_LEFT) {
                    Toast.makeText(getApplicationContext(), "Message..", Toast.LENGTH_SHORT).show();
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                    sendIntent.setType("vnd.android-dir/mms-sms");
                    sendIntent.putExtra("address", indexedContacts.get(pos).phone);
                    sendIntent.putExtra("sms_body", "");
                    startActivity(sendIntent);
                } else if (dir == ISOFT_SwipeDirection1.DIRECTION_FAR_RIGHT) {

                    Toast.makeText(getApplicationContext(), "Calling..", Toast.LENGTH_SHORT).show();
                    String number = indexedContacts.get(pos).phone;
                    Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                    startActivity(callIntent);
                }
                // The refresh runs once for each handled row, inside the loop.
                adapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Speed dial and whole-field clearing. Each digit key reads the number stored under its
     * spelled-out name, and the default "abc" marks an empty slot, so nothing happens unless a
     * number was saved for that digit.
     */
    @Override
    public boolean onLongClick(View v) {

        switch (v.getId()) {

            case R.id.btnOne:
                // Any stored value other than "abc" is dialled as is with ACTION_CALL.
                String s_one = mSharedPreference.getString("one", "abc");
                if (!s_one.equals("abc")) {
                    Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + s_one));
                    startActivity(call);
                }
                break;
            case R.id.btnTwo:
                String s_two = mSharedPreference.getString("two", "abc");
                if (!s_two.equals("abc")) {
                    Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + s_two));
                    startActivity(call);
                }
                break;
            case R.id.btnThree:
                String s_three = mSharedPreference.getString("three", "abc");
                if (!s_three.equals("abc")) {
                    Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + s_three));
                    startActivity(call);
                }
                break;
            case R.id.btnFour:
                String s_four = mSharedPreference.getString("four", "abc");
                if (!s_four.equals("abc")) {
                    Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + s_four));
                    startActivity(call);
                }
                break;
            case R.id.btnFive:
                String s_five = mSharedPreference.getString("five", "abc");
                if (!s_five.equals("abc")) {
                    Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + s_five));
                    startActivity(call);
                }
                break;
            case R.id.btnSix:
                String s_six = mSharedPreference.getString("six", "abc");
                if (!s_six.equals("abc")) {
                    Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + s_six));
                    startActivity(call);
                }
                break;
            case R.id.btnSeven:
                String s_seven = mSharedPreference.getString("seven", "abc");
                if (!s_seven.equals("abc")) {
                    Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + s_seven));
                    startActivity(call);
                }
                break;
            case R.id.btnEight:
                String s_eight = mSharedPreference.getString("eight", "abc");
                if (!s_eight.equals("abc")) {
                    Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + s_eight));
                    startActivity(call);
                }
                break;
            case R.id.btnNine:
                // The nine key's preference key is "ningh", on both keypads.
                String s_nine = mSharedPreference.getString("ningh", "abc");
                if (!s_nine.equals("abc")) {
                    Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + s_nine));
                    startActivity(call);
                }
                break;

            case R.id.img_eightr:
                // Second-keypad keys read the same preference keys as the first keypad's keys.
                String s_eight1 = mSharedPreference.getString("eight", "abc");
                if (!s_eight1.equals("abc")) {
                    Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + s_eight1));
                    startActivity(call);
                }
                break;
            case R.id.img_oner:
                String s_one1 = mSharedPreference.getString("one", "abc");
                if (!s_one1.equals("abc")) {
                    Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + s_one1));
                    startActivity(call);
                }
                break;
            case R.id.img_twor:
                String s_two1 = mSharedPreference.getString("two", "abc");
                if (!s_two1.equals("abc")) {
                    Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + s_two1));
                    startActivity(call);
                }
                break;
            case R.id.img_threer:
                String s_three1 = mSharedPreference.getString("three", "abc");
                if (!s_three1.equals("abc")) {
                    Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + s_three1));
                    startActivity(call);
                }
                break;
            case R.id.img_fourr:
                String s_four1 = mSharedPreference.getString("four", "abc");
                if (!s_four1.equals("abc")) {
                    Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + s_four1));
                    startActivity(call);
                }
                break;
            case R.id.img_fiver:
                String s_five1 = mSharedPreference.getString("five", "abc");
                if (!s_five1.equals("abc")) {
                    Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + s_five1));
                    startActivity(call);
                }
                break;
            case R.id.img_sixr:
                String s_six1 = mSharedPreference.getString("six", "abc");
                if (!s_six1.equals("abc")) {
                    Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + s_six1));
                    startActivity(call);
                }
                break;
            case R.id.img_sevenr:
                String s_seven1 = mSharedPreference.getString("seven", "abc");
                if (!s_seven1.equals("abc")) {
                    Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + s_seven1));
                    startActivity(call);
                }
                break;
            case R.id.img_zeror:
                String s_zero1 = mSharedPreference.getString("zero", "abc");
                if (!s_zero1.equals("abc")) {
                    Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + s_zero1));
                    startActivity(call);
                }
                break;
            case R.id.img_ninieer:
                String s_nine1 = mSharedPreference.getString("ningh", "abc");
                if (!s_nine1.equals("abc")) {
                    Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + s_nine1));
                    startActivity(call);
                }
                break;
            case R.id.btnZero:
                String s_zero = mSharedPreference.getString("zero", "abc");
                if (!s_zero.equals("abc")) {
                    Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + s_zero));
                    startActivity(call);
                }
                break;
            case R.id.btndel:
                // Clears the whole first-keypad number; the SearchView query keeps its last value.
                if (!edtPhoneNo.getText().toString().equals("")) {
                    edtPhoneNo.setText("");
                }

                break;
            case R.id.delete:
                // Clears the whole second-keypad number the same way.
                if (!edtPhoneNo1.getText().toString().equals("")) {
                    edtPhoneNo1.setText("");
                }
                break;
        }

        // Returning false leaves the long press unconsumed, so the view's normal click also fires
        // when the finger lifts.
        return false;
    }

    /**
     * Opens the details screen for a tapped contact row and skips rows whose checkedBox is set.
     */
    class ContactItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (ISOFT_Util.selectedUsers.get(position).checkedBox) {

            } else {
                // The details screen is created only after this handler returns, so the ISOFT_Util
                // fields set just below are in place by the time it reads them.
                startActivity(new Intent(getApplicationContext(), ISOFT_ViewContactActivity.class));
                ISOFT_Util.name = indexedContacts.get(position).getName();
                ISOFT_Util.number = indexedContacts.get(position).getPhone();
                ISOFT_Util.Email = indexedContacts.get(position).getEmail();
                ISOFT_Util.Photos = indexedContacts.get(position).getThumb();
            }
        }
    }

    class FavoriteCallItemListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Uses only the first phone row of the starred contact picked at this position in
            // favourites.
            phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + favourites.get(position).getId(), null, null);
            phones.moveToNext();
            String number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            // The cursor is closed before dialing; the phones field is left pointing at this
            // closed cursor.
            phones.close();
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
        }
    }

    /**
     * Reads the phone cursor on a worker thread into selectUser and ISOFT_Util.addSelection, then
     * builds both list adapters.
     */
    class LoadContact extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public Void doInBackground(Void... params) {
            // A null or empty cursor goes straight to the log line.
            if (phones != null && phones.moveToFirst()) {
                phones.getCount();
                do {
                    String id = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                    String name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    String number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));


                    ISOFT_SelectUser selectUser1 = new ISOFT_SelectUser();
                    // PHOTO_URI can be null for a contact without a photo; it is stored as it is.
                    selectUser1.setThumb(phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI)));
                    selectUser1.setName(name);
                    selectUser1.setTitile(name);
                    selectUser1.setPhone(number);
                    selectUser1.setCheckedBox(false);
                    // The duplicate test uses the entry type's equals through Vector.contains.
                    if (!selectUser.contains(selectUser1)) {
                        selectUser.add(selectUser1);
                    }
                    // Every number read is added, duplicates included.
                    ISOFT_Util.addSelection.add(number);

                } while (phones.moveToNext());
            } else {
                // Logged when the cursor is null or holds no rows.
                Log.e("Cursor close 1", "----------------");
            }
            // Closes the shared cursor once reading ends; another run would need just_check to
            // open a new one.
            phones.close();
            return null;
        }


        /**
         * Runs on the UI thread, so both adapters are built here. indexedContacts becomes
         * ISOFT_Util.selectedUsers, which keeps the click listener's two lookups on the same list.
         */
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Any exception while building is swallowed, leaving the lists without new adapters.
            try {


                // Header-indexed list for the contact tab, built by getIndexedBooks.
                indexedContacts = getIndexedBooks(selectUser);
                ISOFT_Util.selectedUsers = indexedContacts;
                adapter = new ISOFT_SelectUserAdapter(indexedContacts, getApplicationContext());
                // The contact adapter is wrapped in the swipe adapter, with this activity as the
                // listener that receives onSwipe1.
                listView.setAdapter(new ISOFT_SwipeActionAdapter1(adapter).setSwipeActionListener(ISOFT_MainActivity.this).setListView(listView));
                listView.setOnItemClickListener(new ContactItemClickListener());

                // The number-search list starts with every contact that passes the adjacent-row
                // filter; listview13 stays hidden until a digit is typed.
                adapter1 = new ISOFT_SelectUserAdapter1(getIndexedBooks12(selectUser), getApplicationContext());
                listview13.setAdapter(adapter1);

            } catch (Exception e) {
            }
        }

    }

    /**
     * Filters the contact list as the contact search text changes; only afterTextChanged does any
     * work.
     */
    class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            // Skipped until LoadContact has created adapter.
            if (adapter != null && text != null) {
                adapter.filter1(text);
            }
        }
    }

    /**
     * Live dimming control: the progress value is both the stored alpha number and the overlay
     * alpha out of 255.
     */
    class TransparencySeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            ISOFT_Util.transparentBlackbg = progress;
            // Progress 51 gives alpha 0.2, and progress 255 gives a fully opaque overlay.
            imageView4.setAlpha(progress / 255.0f);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Saved only when the drag ends, not on every step.
            mEditor.putInt("transparentBlackbg", ISOFT_Util.transparentBlackbg);
            mEditor.commit();
        }
    }

    /**
     * Switches the floating service. Turning it off saves false and hides the service's static
     * view. Turning it on saves true, then either starts the service and shows the view, or opens
     * show_exit_dialog when the checks fail.
     */
    class ServiceToggleListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (ServiceOnOffEffect) {
                mEditor.putBoolean("ServiceOnOff", false);
                mEditor.commit();
                ServiceOnOffEffect = false;
               // A null view or any other exception while hiding is ignored.
               try{ ISOFT_ServiceFloating.mMouseView.setVisibility(View.GONE);
            } catch (Exception e){

            }
            } else{
               try {
                   // The preference is set to true before the checks, so it stays true even when
                   // the dialog is shown instead.
                   mEditor.putBoolean("ServiceOnOff", true);
                   mEditor.commit();
                   ServiceOnOffEffect = true;
                   // Only the accessibility result can divert this to the dialog.
                   if (checkSystemAlertWindowPermission() && isAccessibilitySettingsOn()) {
                       startService(new Intent(ISOFT_MainActivity.this, ISOFT_ServiceFloating.class));
                       // Shows the static view straight after startService; any exception here is
                       // swallowed by the catch below.
                       ISOFT_ServiceFloating.mMouseView.setVisibility(View.VISIBLE);
                   }else{
                       show_exit_dialog();
                   }
               } catch (Exception e){

               }

            }
        }
    }

    /**
     * Flips soundEffect and its stored value; key presses read the field, so the change applies
     * from the next press.
     */
    class SoundToggleListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (soundEffect) {
                mEditor.putBoolean("sound", false);
                mEditor.commit();
                soundEffect = false;
            } else {
                mEditor.putBoolean("sound", true);
                mEditor.commit();
                soundEffect = true;
            }
        }
    }

    /**
     * Turning it on broadcasts a launcher request to add a home-screen shortcut to this activity;
     * turning it off broadcasts a request to remove it. Both use the app_name string as the
     * shortcut name.
     */
    class ShortcutToggleListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (shorcutEffect) {
                mEditor.putBoolean("shorcutEffect", false);
                mEditor.commit();
                shorcutEffect = false;
                Resources resources = getApplicationContext().getResources();
                // app_name is looked up by name at runtime through getIdentifier.
                int res = resources.getIdentifier("app_name", "string", getApplicationContext().getPackageName());
                String name = resources.getText(res).toString();
                Intent shortcutIntent = new Intent(getApplicationContext(), ISOFT_MainActivity.class);
                shortcutIntent.setAction(Intent.ACTION_MAIN);
                Intent addIntent = new Intent();
                addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
                addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
                // The removal request carries the same intent and name, without an icon.
                addIntent.setAction("com.android.launcher.action.UNINSTALL_SHORTCUT");
                getApplicationContext().sendBroadcast(addIntent);
            } else {
                mEditor.putBoolean("shorcutEffect", true);
                mEditor.commit();
                shorcutEffect = true;

                Resources resources = getApplicationContext().getResources();
                int res = resources.getIdentifier("app_name", "string", getApplicationContext().getPackageName());
                String name = resources.getText(res).toString();

                Intent shortcutIntent = new Intent(getApplicationContext(), ISOFT_MainActivity.class);
                shortcutIntent.setAction(Intent.ACTION_MAIN);

                Intent addIntent = new Intent();
                addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
                addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
                // The launcher icon resource is attached only to the add request.
                addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.mipmap.ic_launcher));
                addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
                getApplicationContext().sendBroadcast(addIntent);
            }
        }
    }

    /**
     * Maps the spinner label to the stored index 0..5. Renaming the soundNames entries breaks this
     * mapping and the sound choice in buttonClickEvent.
     */
    class SoundSetSelectListener implements AdapterView.OnItemSelectedListener {

        /**
         * A label matches at most one of the checks below, so a known label saves exactly one
         * index.
         */
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            try {
                // Any exception, such as a position outside soundNames, is ignored.
                if (soundNames[position].equals("Sound1")) {
                    mEditor.putInt("sound_set", 0);
                    mEditor.commit();
                }
                if (soundNames[position].equals("Sound2")) {
                    mEditor.putInt("sound_set", 1);
                    mEditor.commit();
                }
                if (soundNames[position].equals("Sound3")) {
                    mEditor.putInt("sound_set", 2);
                    mEditor.commit();
                }


                if (soundNames[position].equals("Sound4")) {
                    mEditor.putInt("sound_set", 3);
                    mEditor.commit();
                }
                if (soundNames[position].equals("Sound5")) {
                    mEditor.putInt("sound_set", 4);
                    mEditor.commit();
                }


                if (soundNames[position].equals("Sound6")) {
                    mEditor.putInt("sound_set", 5);
                    mEditor.commit();
                }

            } catch (Exception e) {
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * The back arrow in the header behaves like the system back key.
     */
    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    }

    /**
     * Closes this activity directly instead of using the default back handling.
     */
    @Override
    public void onBackPressed() {


        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
