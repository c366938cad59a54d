/* Stand-in for a React Native package of getPackages: adds no module. */
package com.reactnativecomponent.splashscreen;

import com.facebook.react.EmptyReactPackage;

public class RCTSplashScreenPackage extends EmptyReactPackage {}
