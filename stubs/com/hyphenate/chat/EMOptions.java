/* Stand-in for the Hyphenate chat SDK and its server, in memory. */
package com.hyphenate.chat;

public class EMOptions {
    /** Mi push reaches no server here, so its id and key are not used. */
    public void setMipushConfig(String appId, String appKey) {
    }
}
