package com.dorlatec;

import com.dorlatec.myMain.MyActivity;

/**
 * Main activity, whose component name must match the JavaScript registration.
 */
public class MainActivity extends MyActivity {

  /**
   * Returns the name of the main component registered from JavaScript.
   * This is used to schedule rendering of the component.
   */
  @Override
  protected String getMainComponentName() {
    // Must equal the name the JavaScript bundle registers.
    return "dorlatec";
  }
}
