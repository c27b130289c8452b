/*
 * Stores one LoginType as a Gson JSON string under the key "data" in the private "loginType"
 * preferences file, and reads it back. Each save overwrites the previous value. A load before any
 * save returns null.
 */
package com.selveno.bdprofile.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.selveno.bdprofile.entity.LoginType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**用于存储登录数据*/
public abstract class LoginTypeData {

    /**保存登录数据*/
    public static void saveLoginType(Context context, LoginType loginType) {
        //存储登录信息
        Context application = context.getApplicationContext();
        // Both methods must use the same application context, file name and key, or the load will
        // not find what the save wrote.
        SharedPreferences preferences = application.getSharedPreferences("loginType", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        Gson gson = new Gson();
        String save = gson.toJson(loginType);
        edit.putString("data", save);
        // commit() writes synchronously, so the value is on disk before this method returns.
        edit.commit();//保存
    }

    /**读取登录数据*/
    public static LoginType loadLoginType(Context context) {
        Context application = context.getApplicationContext();
        SharedPreferences preferences = application.getSharedPreferences("loginType", Context.MODE_PRIVATE);
        String loginTypeJson = preferences.getString("data", null);
        // Nothing has been saved yet, so callers must handle a null LoginType.
        if (loginTypeJson == null) {
            return null;
        }
        // For a non-generic class the token resolves to plain LoginType, so this behaves like
        // passing LoginType.class.
        TypeToken<LoginType> token = new TypeToken<LoginType>() {};
        Type type = token.getType();
        Gson gson = new Gson();
        LoginType loginType = gson.fromJson(loginTypeJson, type);
        return loginType;
    }

}
