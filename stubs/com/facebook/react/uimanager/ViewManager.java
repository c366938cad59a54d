/* Stand-in for React Native, whose JavaScript engine cannot run on the JVM. */
package com.facebook.react.uimanager;

import android.view.View;

public abstract class ViewManager<T extends View> {
    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    /** What JavaScript does when it renders this manager's component. */
    public T createView(ThemedReactContext reactContext) {
        return createViewInstance(reactContext);
    }
}
