package com.priraro.app.view.address.db;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens SQLite databases shipped in assets/. Each one is copied once into the app's database
 * directory when missing and then opened read-only; open databases are kept
 * and handed out again.
 */
public class AssetsDatabaseManager {
    private static final String TAG = "AssetsDatabaseManager";

    public static AssetsDatabaseManager mInstance;

    public Context context;

    /**
     * Open databases by asset name.
     */
    public Map<String, SQLiteDatabase> databases = new HashMap<>();

    private AssetsDatabaseManager(Context context) {
        this.context = context;
    }

    /**
     * Safe to call more than once; only the first call creates the manager.
     */
    public static synchronized void initManager(Application application) {
        if (mInstance == null) {
            mInstance = new AssetsDatabaseManager(application.getApplicationContext());
        }
    }

    /**
     * Null until initManager has run.
     */
    public static AssetsDatabaseManager getManager() {
        return mInstance;
    }

    /**
     * Returns the read-only database copied from assets/assetName, or null when the asset cannot
     * be read or opened.
     */
    public synchronized SQLiteDatabase getDatabase(String assetName) {
        SQLiteDatabase db = databases.get(assetName);
        if (db != null && db.isOpen()) {
            return db;
        }
        File file = context.getDatabasePath(assetName);
        try {
            if (!file.exists()) {
                copyAsset(assetName, file);
            }
            db = SQLiteDatabase.openDatabase(file.getPath(), null,
                    SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        } catch (Exception e) {
            Log.e(TAG, "cannot open database from asset " + assetName, e);
            return null;
        }
        databases.put(assetName, db);
        return db;
    }

    private void copyAsset(String assetName, File target) throws IOException {
        target.getParentFile().mkdirs();
        InputStream in = context.getAssets().open(assetName);
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
