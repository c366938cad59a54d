/* Stand-in for a React Native package of getPackages: adds no module. */
package com.rnim.rn.audio;

import com.facebook.react.EmptyReactPackage;

public class ReactNativeAudioPackage extends EmptyReactPackage {}
