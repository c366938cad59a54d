/* Stand-in for a React Native package of getPackages: adds no module. */
package com.BV.LinearGradient;

import com.facebook.react.EmptyReactPackage;

public class LinearGradientPackage extends EmptyReactPackage {}
