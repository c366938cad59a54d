/* Stand-in for the Hyphenate chat SDK and its server, in memory. */
package com.hyphenate.chat;

public abstract class EMMessageBody implements Cloneable {
    @Override
    protected EMMessageBody clone() {
        try {
            return (EMMessageBody) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
