/* Stand-in for a React Native package of getPackages: adds no module. */
package com.oblador.vectoricons;

import com.facebook.react.EmptyReactPackage;

public class VectorIconsPackage extends EmptyReactPackage {}
