/*
 * Stores pinned events in a local SQLite table where each row holds an integer id, a date text and
 * the event text. SQLiteOpenHelper calls onCreate when the database file is first created, and
 * each data method opens the database on demand. The full list and the by-date query both build a
 * SELECT and pass it to getPinnedItems(String), which maps rows to PinnedItem objects by column
 * position. Each method catches its own exceptions and falls back to an empty or partial list,
 * false or zero.
 */
package com.galvalix.onthisdaybangla.Helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.galvalix.onthisdaybangla.Model.PinnedItem;
import com.galvalix.onthisdaybangla.Util.Constants.TablePinnedItem;

import java.util.ArrayList;

public class DBHandler extends SQLiteOpenHelper {

    //    Information for database
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "OnThisDayBangla";

    Context context;

    public DBHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Create all table in database
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // ID declared INTEGER PRIMARY KEY aliases the rowid, so SQLite assigns it when an
            // insert leaves it out. getPinnedItems reads the columns by index in this declared
            // order.
            String CREATE_PINNED_ITEM_TABLE = "CREATE TABLE " + TablePinnedItem.TABLE_NAME
                    + "("
                    + TablePinnedItem.ID + " INTEGER PRIMARY KEY,"
                    + TablePinnedItem.DATE + " TEXT, "
                    + TablePinnedItem.EVENT_TEXT + " TEXT "
                    + ")";

            Log.i(DBHandler.class.getName(), CREATE_PINNED_ITEM_TABLE);

            // Without IF NOT EXISTS this throws when the table already exists, and the catch below
            // only logs that.
            db.execSQL(CREATE_PINNED_ITEM_TABLE);
        } catch (Exception ex) {
            Log.e(DBHandler.class.getName(), ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Re-runs table creation on upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // On an existing database the CREATE fails and is caught inside onCreate, so an
            // upgrade keeps the table and its rows unchanged.
            onCreate(db);
        } catch (Exception ex) {
            Log.e(DBHandler.class.getName(), ex.getMessage());
            ex.printStackTrace();
        }
    }

    public void addEvent(PinnedItem pinnedItem) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            // Only DATE and EVENT_TEXT are stored, so SQLite picks the row's ID. The id in the log
            // line is the object's own value, not the new row's.
            ContentValues values = new ContentValues();
            values.put(TablePinnedItem.DATE, pinnedItem.getDate());
            values.put(TablePinnedItem.EVENT_TEXT, pinnedItem.getEventText());

            db.insert(TablePinnedItem.TABLE_NAME, null, values);
            Log.i(DBHandler.class.getName(), " Adding Pinned Item : " + pinnedItem.getId()
                    + " Date :" + pinnedItem.getDate()
                    + " EventText :" + pinnedItem.getEventText());
        } catch (Exception ex) {
            Log.e(DBHandler.class.getName(), ex.getMessage());
            ex.printStackTrace();
        }
    }

    public ArrayList<PinnedItem> getPinnedItems() {

        String selectQuery = "SELECT * FROM " + TablePinnedItem.TABLE_NAME;

        return getPinnedItems(selectQuery);

    }

    /**
     * String.valueOf turns a null date into the text null, so that row value is what gets matched.
     * A date such as it's becomes 'it''s'.
     */
    public ArrayList<PinnedItem> getPinnedItemsByDate(String date) {

        // Single quotes are doubled so the date stays a string literal
        String selectQuery = "SELECT * FROM " + TablePinnedItem.TABLE_NAME
                + " WHERE " + TablePinnedItem.DATE + " = '" + String.valueOf(date).replace("'", "''") + "'" ;

        return getPinnedItems(selectQuery);

    }

    /**
     * Runs any raw SQL, so the query must return ID, DATE and EVENT_TEXT as its first three
     * columns. No rows leaves moveToFirst false and returns an empty list. An exception returns
     * the rows read so far, and the finally block closes the cursor either way.
     */
    public ArrayList<PinnedItem> getPinnedItems(String selectQuery) {
        ArrayList<PinnedItem> pinnedItems = new ArrayList<PinnedItem>();

        Log.i(DBHandler.class.getName(), selectQuery);

        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    PinnedItem pinnedItem = new PinnedItem();
                    pinnedItem.setId(cursor.getInt(0));
                    pinnedItem.setDate(cursor.getString(1));
                    pinnedItem.setEventText(cursor.getString(2));

                    pinnedItems.add(pinnedItem);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }

        for (int i = 0; i < pinnedItems.size(); i++) {
            PinnedItem pinnedItem = pinnedItems.get(i);
            Log.i(DBHandler.class.getName(), " Adding Pinned Item : " + pinnedItem.getId() + " Date :" + pinnedItem.getDate());
        }

        return pinnedItems;
    }

    /**
     * Returns false only when an exception is thrown. An unknown id matches no row and still
     * returns true, because the count of affected rows is ignored.
     */
    public boolean deletePinnedItem(PinnedItem pinnedItem) {

        boolean result = true;

        try {
            SQLiteDatabase db = this.getWritableDatabase();

            db.delete(TablePinnedItem.TABLE_NAME, TablePinnedItem.ID + " =?",
                    new String[]{String.valueOf(pinnedItem.getId())});

            db.close();

            Log.i(DBHandler.class.getName(), "Deleting pinned item. Id : " + pinnedItem.getId());
        } catch (Exception ex) {
            Log.e(DBHandler.class.getName(), ex.getMessage());
            result = false;
        }

        return result;
    }

    /**
     * Returns the number of rows the given query yields. A failure returns 0, the same as an empty
     * result.
     */
    public int getRowCount(String selectQuery) {
        int result = 0;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            result = cursor.getCount();

            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }
}
