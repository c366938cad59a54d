/* Stand-in for a React Native package of getPackages: adds no module. */
package com.imagepicker;

import com.facebook.react.EmptyReactPackage;

public class ImagePickerPackage extends EmptyReactPackage {}
