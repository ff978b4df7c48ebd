/*
 * Holds static state shared across the app's screens: the chosen users, the dialing entries, and
 * the contact details that ISOFT_ViewContactActivity reads when it starts. It also keeps selection
 * flags, counts and lists of URIs and paths. Each of these values lives only as long as the
 * process, and every screen that uses them reads and writes the same copy. setStaticVariables
 * reloads one value, transparentBlackbg, from the default preferences. Instances carry only a
 * label and a path.
 */
package com.belrenix.myphotophone.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

import java.util.ArrayList;
import java.util.Vector;

public class ISOFT_Util {
	public static Vector<ISOFT_SelectUser> selectedUsers = new Vector<ISOFT_SelectUser>();

    public static Vector<ISOFT_DialingClass> dialingClasses = new Vector<ISOFT_DialingClass>();
    public static String imagename = null;
    static public String coverPath = null;
	static public Bitmap bits = null;
    public static int id1=0;
    public static String number=null;
    /**
     * name, number, Email and Photos must be set before ISOFT_ViewContactActivity starts. Its call
     * and message buttons also read number.
     */
    public static String name=null;
    public static String Email = null;
    public static String Photos = null;

    static public int selectionIndex = 0;
    static public int positiomn1 = 0;
   
    public static int AllP = 0;
    public static String[] buckname = null;
    public static int[] buckedid = null;
    public static String albumName = null;
    public static String photoId;
    public static String contactNumber;
    public static int loopIndex = 0;
    public static int loopCount = 0;
    
    public static boolean isMinSelect = false;
    public static boolean isMaxSelect = false;
    public static boolean isMultiSelect = false;
    public static int image=0; 
    public static int albumPosition=0; 
    public static int photoCount = 0;
    public static int noofImage = 0;
    public static boolean changeBackground = false;
    public static int[] imgPo = null;
    /**
     * The default of 255 matches the fallback used in setStaticVariables, so the value stays 255
     * until a stored value is read.
     */
    public static int transparentBlackbg = 255;
    public static boolean cropImage=false;
    public static Uri selectedImageUri = null;
    public static int selected=0;
    public static int selectionCount=0;
    public static ArrayList<Uri> uri=new ArrayList<Uri>();
    public static ArrayList<String> path=new ArrayList<String>();
    public static ArrayList<String> addSelection=new ArrayList<String>();
    View view;
    public String label ;
    public String path1;
    
    /**
     * The field changes only when this method is called, and a missing key keeps it at 255.
     */
    public static void setStaticVariables(Context context){
    	
    	SharedPreferences mSharedPreference = PreferenceManager.getDefaultSharedPreferences(context);
    	
    	transparentBlackbg = mSharedPreference.getInt("transparentBlackbg", 255);
    }
    
    public ISOFT_Util(String label,String path1) {
    	
    	this.label = label;
        this.path1=path1;
        
    }
    /**
     * This constructor leaves label null.
     */
    public ISOFT_Util(String path) {
        this.path1 = path;
    }
}
