/*
 * Carries a label and path for one theme entry. It also holds a large set of static flags,
 * bitmaps, a URI, a position and a name list that act as global state shared between screens.
 * Because these statics belong to the class, setting one from any screen changes it for all.
 */
package com.belrenix.myphotophone.NewFolder;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;

public class ISOFT_ThemeModel {

    public String path, label;
    public static boolean theme6, theme7, theme8;

    public static boolean defaultFlag, abc, homelock, locknewface, lockheart, lockwithoutRound, lockRound, locRoundRound;

    public static boolean startservice, isiseet, cropimg, backgrounf, lockTheme6, lockTheme7, lockTheme8;


    public static boolean cropandSetBackround, theme, cropImage;


    public static Bitmap backgroundRound;


    public static boolean pattern1, pattern2, patternLock, patternLock1;
    public static String imagename;
    public static Bitmap bits, background, finalbitmap;
    public static int position;


    public static Uri selectedImageUri;
    public static ArrayList<String> locked_list1;

    /**
     * Fixed file names for the scratch images.
     */
    public static final String TEMP_FILE_NAME = "temp.jpg";
    public static final String TEMP_FILE_NAME2 = "temp2.jpg";

    public ISOFT_ThemeModel(String label, String path) {
        this.label = label;
        this.path = path;
    }

    /**
     * Leaves label null.
     */
    public ISOFT_ThemeModel(String path) {
        this.path = path;
    }
}
