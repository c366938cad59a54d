/* Stand-in for a React Native package of getPackages: adds no module. */
package com.reactnative.ivpusic.imagepicker;

import com.facebook.react.EmptyReactPackage;

public class PickerPackage extends EmptyReactPackage {}
