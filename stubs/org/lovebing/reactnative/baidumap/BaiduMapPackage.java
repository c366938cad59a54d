/* Stand-in for a React Native package of getPackages: adds no module. */
package org.lovebing.reactnative.baidumap;

import android.content.Context;

import com.facebook.react.EmptyReactPackage;

public class BaiduMapPackage extends EmptyReactPackage {
    public BaiduMapPackage(Context context) {
    }
}
