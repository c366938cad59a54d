/* Stand-in for a React Native package of getPackages: adds no module. */
package com.zxcpoiu.incallmanager;

import com.facebook.react.EmptyReactPackage;

public class InCallManagerPackage extends EmptyReactPackage {}
