/* Stand-in for the Hyphenate chat SDK and its server, in memory. */
package com.hyphenate.chat;

public class EMCmdMessageBody extends EMMessageBody {
    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    /** The action. */
    @Override
    public String toString() {
        return action;
    }
}
