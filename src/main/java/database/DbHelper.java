/*
 * Opens or creates a private SQLite database by name and runs SQL statements on it, logging
 * failures instead of throwing.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import logging.ErrorLog;

public class DbHelper {

    public Object db = null;

    public DbHelper(Context context, String name) {
        try {
            this.db = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
        } catch (Exception e) {
            ErrorLog.log("Error_MLG_BD:AbrirBD", Log.getStackTraceString(e));
        }
    }

    /**
     * If opening failed, db is still null, and the cast call throws into the catch, which only
     * logs.
     */
    public void exec(String sql) {
        try {
            ((SQLiteDatabase) this.db).execSQL(sql);
        } catch (Exception e) {
            ErrorLog.log("Error_MLG_BD:EjecutarSQL", Log.getStackTraceString(e));
        }
    }
}
