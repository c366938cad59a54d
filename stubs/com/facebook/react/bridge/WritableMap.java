/* Stand-in for React Native, whose JavaScript engine cannot run on the JVM. */
package com.facebook.react.bridge;

import java.util.HashMap;

/**
 * A class here; React Native's WritableMap is an interface, obtained from Arguments.createMap.
 */
public class WritableMap {
    private final HashMap<String, Object> mMap = new HashMap<>();

    public void putString(String key, String value) {
        mMap.put(key, value);
    }

    public void putInt(String key, int value) {
        mMap.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        mMap.put(key, value);
    }

    public void putArray(String key, WritableArray value) {
        mMap.put(key, value.toArrayList());
    }

    public void putMap(String key, WritableMap value) {
        mMap.put(key, value.toHashMap());
    }

    public HashMap<String, Object> toHashMap() {
        return new HashMap<>(mMap);
    }
}
