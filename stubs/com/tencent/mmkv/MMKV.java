// Stand-in for Tencent MMKV (com.tencent.mmkv.MMKV), whose native store cannot load here: each MMKV
// id is kept in the SharedPreferences file of that name. It carries the names the app calls,
// obfuscated ones included (the real name is noted at each); objects are kept as Gson JSON text,
// so every object reader reads what putObject and the string writers wrote.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

public class MMKV {
    private static final String DEFAULT_ID = "mmkv.default";
    private static Context context;

    private final String id;

    private MMKV(String id) {
        this.id = id;
    }

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /**
     * defaultMMKV()
     */
    public static MMKV a() {
        return new MMKV(DEFAULT_ID);
    }

    /**
     * mmkvWithID(id, mode); the mode (single or multi process) makes no difference here.
     */
    public static MMKV a(int mode, String id) {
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

    /**
     * decodeBool
     */
    public boolean a(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    /**
     * decodeBool(key), false when absent
     */
    public boolean b(String key) {
        return prefs().getBoolean(key, false);
    }

    /**
     * decodeInt
     */
    public int a(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    /**
     * decodeLong
     */
    public long a(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    /**
     * decodeFloat
     */
    public float a(String key, float defValue) {
        return prefs().getFloat(key, defValue);
    }

    /**
     * decodeString
     */
    public String a(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    /**
     * encode
     */
    public boolean b(String key, boolean value) {
        return prefs().edit().putBoolean(key, value).commit();
    }

    /**
     * encode
     */
    public boolean b(String key, int value) {
        return prefs().edit().putInt(key, value).commit();
    }

    /**
     * encode
     */
    public boolean b(String key, long value) {
        return prefs().edit().putLong(key, value).commit();
    }

    /**
     * encode; a null value removes the key.
     */
    public boolean b(String key, String value) {
        return prefs().edit().putString(key, value).commit();
    }

    /**
     * removeValueForKey
     */
    public void c(String key) {
        remove(key);
    }

    public void putObject(String key, Object value) {
        b(key, new Gson().toJson(value));
    }

    public <T> T decodeParcelable(String key, Class<T> cls, T defValue) {
        String json = prefs().getString(key, null);
        return TextUtils.isEmpty(json) ? defValue : new Gson().fromJson(json, cls);
    }

    /**
     * decodeParcelable
     */
    public <T> T a(String key, Class<T> cls, T defValue) {
        return decodeParcelable(key, cls, defValue);
    }

    public <T> T getObject(String key, Class<T> cls) {
        return decodeParcelable(key, cls, null);
    }

    public <T> T getObject(String key, Class<T> cls, T defValue) {
        return decodeParcelable(key, cls, defValue);
    }

    public <T> T get(String key, Class<T> cls, T defValue) {
        return decodeParcelable(key, cls, defValue);
    }
}
