/* Stand-in for a React Native package of getPackages: adds no module. */
package com.brentvatne.react;

import com.facebook.react.EmptyReactPackage;

public class ReactVideoPackage extends EmptyReactPackage {}
