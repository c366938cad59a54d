/* Stand-in for a React Native package of getPackages: adds no module. */
package cl.json;

import com.facebook.react.EmptyReactPackage;

public class RNSharePackage extends EmptyReactPackage {}
