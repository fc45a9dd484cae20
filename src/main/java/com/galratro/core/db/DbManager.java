/*
 * Hands one writable SQLiteDatabase to every caller through a counter that openDatabase raises and
 * closeDatabase lowers, under the instance's lock. initializeInstance must run before getInstance,
 * and later calls keep the first DbHelper.
 */
package com.galratro.core.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Shares one writable database among its users: opened by the first openDatabase, closed when
 * the last user has called closeDatabase.
 */
public class DbManager {

    private static DbManager sInstance;

    private final DbHelper dbHelper;
    private int openCount;
    private SQLiteDatabase database;

    private DbManager(DbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    public static synchronized void initializeInstance(DbHelper dbHelper) {
        if (null == sInstance) {
            sInstance = new DbManager(dbHelper);
        }
    }

    public static synchronized DbManager getInstance() {
        if (null == sInstance) {
            throw new IllegalStateException("DbManager is not initialized, call initializeInstance first");
        }
        return sInstance;
    }

    public synchronized SQLiteDatabase openDatabase() {
        // With two users, opens count 1 then 2 and only the first opens the file; closes count 1
        // then 0 and only the second closes it, so every open needs exactly one close.
        if (++openCount == 1) {
            database = dbHelper.getWritableDatabase();
        }
        return database;
    }

    public synchronized void closeDatabase() {
        if (--openCount == 0) {
            database.close();
        }
    }
}
