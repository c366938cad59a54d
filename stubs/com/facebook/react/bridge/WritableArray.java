/* Stand-in for React Native, whose JavaScript engine cannot run on the JVM. */
package com.facebook.react.bridge;

import java.util.ArrayList;

public class WritableArray {
    private final ArrayList<Object> mList = new ArrayList<>();

    public void pushMap(WritableMap map) {
        mList.add(map.toHashMap());
    }

    public ArrayList<Object> toArrayList() {
        return new ArrayList<>(mList);
    }
}
