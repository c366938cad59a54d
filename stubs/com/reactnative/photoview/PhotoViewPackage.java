/* Stand-in for a React Native package of getPackages: adds no module. */
package com.reactnative.photoview;

import com.facebook.react.EmptyReactPackage;

public class PhotoViewPackage extends EmptyReactPackage {}
