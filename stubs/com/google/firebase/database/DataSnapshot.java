package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

/**
 * Stand-in (see FirebaseDatabase): the value at a path.
 */
public class DataSnapshot {
    // Whole numbers stay Long, as in Firebase; keys without a field are ignored.
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private final String path;
    private final Object value;

    DataSnapshot(String path, Object value) {
        this.path = path;
        this.value = value;
    }

    public String getKey() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public <T> T getValue(Class<T> valueType) {
        return GSON.fromJson(GSON.toJsonTree(value), valueType);
    }
}
