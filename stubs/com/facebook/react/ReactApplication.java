/* Stand-in for React Native, whose JavaScript engine cannot run on the JVM. */
package com.facebook.react;

public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
