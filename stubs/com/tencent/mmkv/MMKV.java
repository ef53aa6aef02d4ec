// Stand-in for Tencent MMKV (com.tencent.mmkv.MMKV), whose native store cannot load here: each MMKV
// id is kept in the SharedPreferences file of that name. Besides MMKV's own members it carries the
// app's putObject; objects are kept as Gson JSON text (decodeParcelable reads them back), so every
// object reader reads what putObject and the string writers wrote.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static final String DEFAULT_ID = "mmkv.default";
    private static Context context;

    private final String id;

    private MMKV(String id) {
        this.id = id;
    }

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static MMKV defaultMMKV() {
        return new MMKV(DEFAULT_ID);
    }

    /**
     * The mode (single or multi process) makes no difference here.
     */
    public static MMKV mmkvWithID(String id, int mode) {
        return new MMKV(id);
    }

    /**
     * The file is looked up on every call, so the store follows the context of the latest
     * initialize.
     */
    private SharedPreferences prefs() {
        if (context == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return context.getSharedPreferences(id, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    public boolean decodeBool(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    /**
     * false when absent
     */
    public boolean decodeBool(String key) {
        return prefs().getBoolean(key, false);
    }

    public int decodeInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public long decodeLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public float decodeFloat(String key, float defValue) {
        return prefs().getFloat(key, defValue);
    }

    public String decodeString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public boolean encode(String key, boolean value) {
        return prefs().edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return prefs().edit().putInt(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return prefs().edit().putLong(key, value).commit();
    }

    /**
     * A null value removes the key.
     */
    public boolean encode(String key, String value) {
        return prefs().edit().putString(key, value).commit();
    }

    public void removeValueForKey(String key) {
        remove(key);
    }

    public void putObject(String key, Object value) {
        encode(key, new Gson().toJson(value));
    }

    public <T> T decodeParcelable(String key, Class<T> cls) {
        return decodeParcelable(key, cls, null);
    }

    public <T> T decodeParcelable(String key, Class<T> cls, T defValue) {
        String json = prefs().getString(key, null);
        return TextUtils.isEmpty(json) ? defValue : new Gson().fromJson(json, cls);
    }
}
