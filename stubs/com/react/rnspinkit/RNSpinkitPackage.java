/* Stand-in for a React Native package of getPackages: adds no module. */
package com.react.rnspinkit;

import com.facebook.react.EmptyReactPackage;

public class RNSpinkitPackage extends EmptyReactPackage {}
