/*
 * SQLite helper for a database holding the bgtheme table (one background and theme per id) plus a
 * toggle table whose SQL and name come from TblSaveToggle. onCreate builds both tables on first
 * open, and onUpgrade drops and rebuilds them. Contacts are inserted with ids assigned by SQLite,
 * then read back or updated by id. getBGTheme and getCustomizeRowCount work on a database the
 * caller has already opened.
 */
package com.belrenix.myphotophone.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belrenix.myphotophone.NewFolder.TblSaveToggle;

public class DatabaseHandler extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "loveCaller";

    // Contacts table name
    private static final String TABLE_BGTHEME = "bgtheme";

    // Contacts Table Columns names
    private static final String KEY_ID = "id";
    private static final String KEY_BACKGROUND = "background";
    private static final String KEY_THEME = "theme";
    /**
     * Supplies the CREATE statement and the table name for the second table, so it is created and
     * dropped together with bgtheme.
     */
    private TblSaveToggle tblSaveToggle=new TblSaveToggle();



    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // INTEGER PRIMARY KEY makes id the rowid, so rows inserted without an id get the next free
        // number.
        String CREATE_BGTHEME_TABLE = "CREATE TABLE " + TABLE_BGTHEME + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_BACKGROUND + " TEXT,"
                + KEY_THEME + " TEXT" + ")";
        db.execSQL(CREATE_BGTHEME_TABLE);
        db.execSQL(tblSaveToggle.CreateTableToggle());

    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if exist
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BGTHEME);
        // Both tables are dropped, so every stored row is lost; this runs only when
        // DATABASE_VERSION is raised above the stored version.
        db.execSQL("DROP TABLE IF EXISTS " + tblSaveToggle.TABLE_TOGGLE());

        // Create tables again
        onCreate(db);
    }

    // Adding new contact
    public void addContacts(Contact contact) {
        // The id is left out of the values so SQLite picks it; the connection is closed after this
        // single insert.
        SQLiteDatabase db = this.getReadableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_BACKGROUND, contact.getBackground()); // Background Name
        values.put(KEY_THEME, contact.getThemes()); // Theme Name

        // Inserting Row
        db.insert(TABLE_BGTHEME, null, values);
        db.close(); // Closing database connection
    }

    // Getting single contact
    public Contact getContact(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_BGTHEME, new String[] { KEY_ID,
                        KEY_BACKGROUND, KEY_THEME }, KEY_ID + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        // The row must exist, because the cursor is read right after moveToFirst; the id is parsed
        // from its text form.
        Contact contact = new Contact(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1), cursor.getString(2));
        cursor.close();
        // return contact
        return contact;
    }


    // Updating single contact
    public int updateContact(Contact contact,int id) {
        // Returns the number of rows changed, which is 0 when no row has this id; it never
        // inserts.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_BACKGROUND, contact.getBackground());
        values.put(KEY_THEME, contact.getThemes());

        // updating row
        return db.update(TABLE_BGTHEME, values, KEY_ID + " = ?",
                new String[] { String.valueOf(id) });
    }
    /**
     * Reads only the first matching row from the database the caller passes, and leaves that
     * database open.
     */
    public String[] getBGTheme(String id,SQLiteDatabase sqLiteDatabase){
        String back="",themes="";

        Cursor cursor = sqLiteDatabase.rawQuery( " SELECT * FROM "+TABLE_BGTHEME+" WHERE "+"id"+"=?", new String[]{""+id});

        if(cursor.getCount() >0)
        {
            cursor.moveToFirst();
            back = cursor.getString(cursor.getColumnIndex("background"));
            themes = cursor.getString(cursor.getColumnIndex("theme"));
        }
        // With no matching row both entries stay empty strings, so an id absent from the table
        // gives a two-element array of empties.
        String[] s = {back,themes};
        cursor.close();
        return  s;
    }//getBG

    /**
     * Counts by loading every row of bgtheme and taking the cursor's count.
     */
    public int getCustomizeRowCount(SQLiteDatabase db) {
        String countQuery = "SELECT  * FROM " + TABLE_BGTHEME;
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

}
