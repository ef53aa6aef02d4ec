/*
 * Keeps JSON text in the default MMKV instance: Gson-serialized objects under a key, or a string
 * map saved as a one-element JSON array and read back flat. The lazy holder builds the single
 * instance on the first getInstance call, and its constructor assigns the static mmkv field, so
 * that field stays null until then.
 */
package com.priraro.app.utils.storage;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * String : 暂时使用string的方式来保存数据
 */
public class MmkvHelper {

    public static MMKV mmkv;

    private MmkvHelper() {
        mmkv = MMKV.defaultMMKV();
    }

    private static class MmkvHolder {
        public static final MmkvHelper INSTANCE = new MmkvHelper();
    }

    public static MmkvHelper getInstance() {
        return MmkvHolder.INSTANCE;
    }

    public MMKV getMmkv() {
        return mmkv;
    }

    public void putObject(String key, Object value) {
        Gson gson = new GsonBuilder().create();
        String s = gson.toJson(value);
        mmkv.encode(key, s);
    }

    /**
     * Returns null for a missing key or an empty stored string; otherwise Gson builds a cls
     * instance from it.
     */
    public <T> T getObject(String key, Class<T> cls) {
        String s = mmkv.decodeString(key, null);
        if (!TextUtils.isEmpty(s)) {
            Gson gson = new GsonBuilder().create();
            return gson.fromJson(s, cls);
        }
        return null;
    }

    public void saveInfo(String key, Map<String, Object> map) {
        Gson gson = new Gson();
        JSONArray jsonArray = new JSONArray();
        JSONObject subObj = null;
        try {
            subObj = new JSONObject(gson.toJson(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonArray.put(subObj);
        // The whole value under the key is replaced, so a later save drops keys from an earlier
        // map.
        mmkv.encode(key, jsonArray.toString());
    }

    public Map<String, String> getInfo(String key) {
        Map<String, String> allList = new HashMap<String, String>();
        //在map里面初始化
        //先得到字符串
        String save = mmkv.decodeString(key, "");
        //解析json
        try {
            // decodeString falls back to "" for a missing key; parsing that fails, and the catch
            // leaves the map empty.
            JSONArray jsonArray = new JSONArray(save);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject subjsonObject = jsonArray.getJSONObject(i);
                JSONArray subOA = subjsonObject.names();
                if (subOA != null) {
                    for (int j = 0; j < subOA.length(); j++) {
                        String name = subOA.getString(j);
                        String value = subjsonObject.getString(name);
                        // Values come back as text, and a name repeated across array elements
                        // keeps the last value.
                        allList.put(name, value);
                    }
                }
            }
        } catch (JSONException ex) {
        }
        return allList;
    }

}
