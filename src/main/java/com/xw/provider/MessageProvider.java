/*
 * Serves two SQLite tables, received push messages and push digests, under one content provider
 * authority. A UriMatcher maps each table's path to a code, and table() turns that code into the
 * table name for query, insert, update, delete and getType. Any other URI is rejected with
 * IllegalArgumentException. Each write notifies observers of the URI it was given, and query
 * registers its cursor on that URI, so open cursors learn of changes.
 */
package com.xw.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Stores the received push messages (CONTENT_URI) and the push digests (PushDigestTable.CONTENT_URI)
 * in one SQLite database.
 */
public class MessageProvider extends ContentProvider {
    public static final String AUTHORITY = "com.xw.provider.message";
    static final String TABLE_NAME = "push_detail";
    /**
     * The digests use this same authority with PushDigestTable's path, so both URIs reach the one
     * database.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME);

    /** The message columns, with the _id a CursorAdapter needs. */
    public static final String[] PROJECTION = {"_id",
            PushDetailColumns.PUSH_ID.getColumnName(),
            PushDetailColumns.RECEIVE_TIME.getColumnName(),
            PushDetailColumns.TITLE.getColumnName(),
            PushDetailColumns.CONTENT.getColumnName(),
            PushDetailColumns.ICON.getColumnName()};

    private static final int DETAILS = 1;
    private static final int DIGESTS = 2;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Only the bare table paths are registered, so an item URI such as CONTENT_URI/5 matches
        // nothing and table() throws.
        MATCHER.addURI(AUTHORITY, TABLE_NAME, DETAILS);
        MATCHER.addURI(AUTHORITY, PushDigestTable.TABLE_NAME, DIGESTS);
    }

    private SQLiteOpenHelper dbHelper;

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            // Version 1 of "messages.db"; raising the number runs onUpgrade on the existing file.
            super(context, "messages.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // AUTOINCREMENT gives each row a never-reused _id for cursor adapters; push_id has no
            // unique constraint, so one push can occupy several rows.
            db.execSQL("CREATE TABLE " + TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + PushDetailColumns.PUSH_ID.getColumnName() + " INTEGER, "
                    + PushDetailColumns.RECEIVE_TIME.getColumnName() + " TEXT, "
                    + PushDetailColumns.TITLE.getColumnName() + " TEXT, "
                    + PushDetailColumns.CONTENT.getColumnName() + " TEXT, "
                    + PushDetailColumns.ICON.getColumnName() + " TEXT)");
            // The digest table lives in the same file and version, so both tables are always
            // created and upgraded together.
            db.execSQL(PushDigestTable.CREATE_SQL);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Upgrading drops both tables before recreating them, so every stored message and
            // digest is lost.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            db.execSQL("DROP TABLE IF EXISTS " + PushDigestTable.TABLE_NAME);
            onCreate(db);
        }
    }

    private static String table(Uri uri) {
        switch (MATCHER.match(uri)) {
            case DETAILS:
                return TABLE_NAME;
            case DIGESTS:
                return PushDigestTable.TABLE_NAME;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public boolean onCreate() {
        // Only the helper is built here; the database file is opened or created on the first
        // getReadableDatabase or getWritableDatabase call.
        dbHelper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A null projection returns every column; PROJECTION names the message columns together
        // with _id.
        Cursor cursor = dbHelper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
        // Watching the request URI lets the notifyChange calls in insert, update and delete on
        // that same URI reach this cursor.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Both tables report the directory MIME type, e.g.
        // vnd.android.cursor.dir/vnd.com.xw.provider.message.push_detail.
        return "vnd.android.cursor.dir/vnd." + AUTHORITY + "." + table(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLiteDatabase.insert gives -1 when the row cannot be written, and that value becomes
        // the appended id.
        long id = dbHelper.getWritableDatabase().insert(table(uri), null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // A null selection deletes every row of the matched table, and the count is returned after
        // notifying.
        int count = dbHelper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = dbHelper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
