/*
 * Builds the SQL for a "customize" table that holds the text columns caller_incoming and
 * caller_outgoing, keyed by an integer id. It inserts, updates, counts and reads rows through a
 * database handle the caller supplies. The insert and the update take both values from a Getter
 * and close that handle afterward.
 */
package com.belrenix.myphotophone.NewFolder;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belrenix.myphotophone.data.Getter;

public class TblSaveToggle {
    private static final String TABLE_TOGGLE = "customize";
    private static final String KEY_ID_TOGGLE = "id";
    private static final String KEY_CALLER_OUTGOING = "caller_outgoing";
    private static final String KEY_CALLER_INCOMING = "caller_incoming";
    public String CreateTableToggle() {
        // id is INTEGER PRIMARY KEY, so SQLite assigns it when addValuesCustomize inserts without
        // one.
        return "CREATE TABLE " + TABLE_TOGGLE() + "(" + KEY_ID_TOGGLE + " INTEGER PRIMARY KEY," + KEY_CALLER_OUTGOING + " TEXT," +
                KEY_CALLER_INCOMING + " TEXT" + ")";
    }

    public  void addValuesCustomize(Getter row, SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put(KEY_CALLER_INCOMING, row.getIncoming());
        values.put(KEY_CALLER_OUTGOING, row.getOutgoing());
        // Inserting Row
        db.insert(TABLE_TOGGLE, null, values);
        // The caller's handle is closed here and cannot be used for further queries afterward;
        // updateCustomize does the same.
        db.close(); // Closing database connection
    }

    public void updateCustomize(Getter row, int id, SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put(KEY_CALLER_INCOMING, row.getIncoming());
        values.put(KEY_CALLER_OUTGOING, row.getOutgoing());
        // Matches rows by id; an id with no row updates nothing.
        db.update(TABLE_TOGGLE, values, KEY_ID_TOGGLE + " = ?", new String[]{String.valueOf(id)});
        db.close();
    }

    public int getCustomizeRowCount(SQLiteDatabase db) {
        // Counts by loading every row and reading the cursor's size.
        String countQuery = "SELECT  * FROM " + TABLE_TOGGLE;
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public String TABLE_TOGGLE() {
        return TABLE_TOGGLE;
    }

    public String[] getValuesToggle(String id, SQLiteDatabase db) {
        String incoming = "", outGoing = "";
        // The table name is written into the query text and must stay equal to TABLE_TOGGLE.
        Cursor cursor = db.rawQuery(" SELECT * FROM customize WHERE id=?", new String[]{"" + id});
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            incoming = cursor.getString(cursor.getColumnIndex(KEY_CALLER_INCOMING));
            outGoing = cursor.getString(cursor.getColumnIndex(KEY_CALLER_OUTGOING));
        }else {
            outGoing = "";
           incoming = "";
        }
        // Order is incoming, then outgoing; both are empty strings when no row has this id.
        String[] toggles = {incoming, outGoing};
        cursor.close();
        return toggles;
    }

}
