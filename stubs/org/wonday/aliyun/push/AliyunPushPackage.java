/* Stand-in for a React Native package of getPackages: adds no module. */
package org.wonday.aliyun.push;

import com.facebook.react.EmptyReactPackage;

public class AliyunPushPackage extends EmptyReactPackage {}
