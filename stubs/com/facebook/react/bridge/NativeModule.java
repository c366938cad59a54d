/* Stand-in for React Native, whose JavaScript engine cannot run on the JVM. */
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
