package com.draneria.newapp.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.draneria.newapp.MyApplication;
import com.draneria.newapp.http.entity.MyInfoEntity;
import com.google.gson.Gson;

/**
 * The app's SharedPreferences. Keys: "2" token, "3" privacy answer, "4" the current user's
 * MyInfoEntity, "5" uid, "6" unread flag, "7" mobile, "8" WeChat account, "9" keyboard height.
 */
public class SPUtils {

    private static final String FILE_NAME = "newapp_sp";

    private static SharedPreferences sp() {
        return MyApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** Never null: a missing key reads as "". */
    public static String getData(String key) {
        return sp().getString(key, "");
    }

    public static void saveData(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /** Keeps the current user's info as JSON; null removes it. */
    public static void saveUserInfo(String key, Object userInfo) {
        if (userInfo == null) {
            sp().edit().remove(key).apply();
        } else {
            sp().edit().putString(key, new Gson().toJson(userInfo)).apply();
        }
    }

    /** The MyInfoEntity saved under key, or null when there is none. */
    public static Object getUserInfo(String key) {
        String json = sp().getString(key, null);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, MyInfoEntity.class);
    }
}
