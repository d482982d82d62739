/*
 * A static DAO over one SQLiteDatabase handle. init must run before the other methods: it opens or
 * creates the file in app-private storage and makes sure the table exists. queryAll reads every
 * row, insert upserts by account, and update rewrites everything but the token.
 */
package p.a.y.e.a.s.e.net;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalrario.apilibrary.util.AppGlobals;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts logged in on this device, in the SQLite table login_record (one row per account).
 */
public class LoginRecordDao {
    public static SQLiteDatabase db;

    public static void init() {
        // A repeated init closes the previous handle first, so only one handle stays open.
        if (db != null) {
            db.close();
        }
        db = AppGlobals.getApplication().openOrCreateDatabase("login_record.db", Context.MODE_PRIVATE, null);
        // IF NOT EXISTS keeps existing rows when init runs again.
        db.execSQL("CREATE TABLE IF NOT EXISTS login_record (account TEXT PRIMARY KEY, password TEXT, username TEXT, head_image TEXT, token TEXT)");
    }

    public static List<LoginRecord> queryAll() {
        List<LoginRecord> records = new ArrayList<>();
        // There is no ORDER BY, so rows come in SQLite's order. The getString indices 0 to 4
        // follow this SELECT list.
        Cursor cursor = db.rawQuery("SELECT account, password, username, head_image, token FROM login_record", null);
        while (cursor.moveToNext()) {
            LoginRecord record = new LoginRecord();
            record.setAccount(cursor.getString(0));
            record.setPassword(cursor.getString(1));
            record.setUsername(cursor.getString(2));
            record.setHeadImage(cursor.getString(3));
            record.setToken(cursor.getString(4));
            records.add(record);
        }
        // An empty table yields an empty list, never null.
        cursor.close();
        return records;
    }

    public static void insert(LoginRecord record) {
        // account is the primary key, so a second insert for the same account replaces the whole
        // row, token included. A null token in the record is stored as null.
        db.execSQL("INSERT OR REPLACE INTO login_record (account, password, username, head_image, token) VALUES (?, ?, ?, ?, ?)",
                new Object[]{record.account, record.password, record.username, record.headImage, record.token});
    }

    public static void update(LoginRecord record) {
        // The bind values follow the placeholder order, with account last for the WHERE. An
        // unknown account changes no row.
        db.execSQL("UPDATE login_record SET password = ?, username = ?, head_image = ? WHERE account = ?",
                new Object[]{record.password, record.username, record.headImage, record.account});
    }
}
