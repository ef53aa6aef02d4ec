/*
 * Opens the bundled city-names SQLite database through AssetsDatabaseManager, initialising that
 * manager with the application on every call.
 */
package com.priraro.app.view.address.db;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

public class DBManager {

    public static SQLiteDatabase getdb(Application lvdaAplication) {
        AssetsDatabaseManager.initManager(lvdaAplication);
        AssetsDatabaseManager manager = AssetsDatabaseManager.getManager();
        return manager.getDatabase("china_citys_name.sqlite");
    }
}
