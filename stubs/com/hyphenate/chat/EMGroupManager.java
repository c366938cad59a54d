/* Stand-in for the Hyphenate chat SDK and its server, in memory. */
package com.hyphenate.chat;

/** The stand-in server keeps no groups, so there are none to load. */
public class EMGroupManager {
    public void loadAllGroups() {
    }
}
