/* Stand-in for a React Native package of getPackages: adds no module. */
package com.zmxv.RNSound;

import com.facebook.react.EmptyReactPackage;

public class RNSoundPackage extends EmptyReactPackage {}
