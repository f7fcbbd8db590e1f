/*
 * Receives the schema steps that DbHelper forwards from each SQLiteOpenHelper lifecycle hook:
 * configure, create, upgrade, downgrade and open.
 */
package com.meltara.basis.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * DbHelper 的建表与升级回调。
 */
public interface DbCallback {

    void onCreate(SQLiteDatabase db);

    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    void onOpen(SQLiteDatabase db);

    void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion);

    void onConfigure(SQLiteDatabase db);
}
