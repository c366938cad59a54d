/* Stand-in for a React Native package of getPackages: adds no module. */
package com.lwansbrough.RCTCamera;

import com.facebook.react.EmptyReactPackage;

public class RCTCameraPackage extends EmptyReactPackage {}
