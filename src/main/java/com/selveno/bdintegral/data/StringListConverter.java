package com.selveno.bdintegral.data;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Stores a list of strings in one Room column as JSON text; null stays null both ways.
 */
public class StringListConverter {

    private final Gson gson = new Gson();

    @TypeConverter
    public String toJson(List<String> list) {
        return list == null ? null : gson.toJson(list);
    }

    @TypeConverter
    public List<String> fromJson(String json) {
        // The TypeToken keeps the element type, so Gson returns a List<String>. For example,
        // ["a","b"] becomes two strings.
        return json == null ? null : gson.fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }
}
