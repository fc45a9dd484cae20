/*
 * SQLiteOpenHelper runs onCreate to make payOder only when union_sdk.db does not yet exist.
 */
package com.galratro.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The union SDK's database: the pay orders that OrderDao keeps until the server has settled them.
 */
public class DbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "union_sdk.db";
    private static final int DB_VERSION = 1;

    public DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // num counts rechecks: OrderDao's update raises it and its delete purges rows that reach
        // three, per OrderDaoTest; with no unique key, duplicate order numbers are kept out by
        // callers.
        db.execSQL("CREATE TABLE payOder (order_no TEXT, product_name TEXT, product_id TEXT,"
                + " product_amount INTEGER, pay_type INTEGER, currency_code TEXT, total_charge INTEGER,"
                + " num INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
