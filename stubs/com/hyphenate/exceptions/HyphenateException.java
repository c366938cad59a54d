/* Stand-in for the Hyphenate chat SDK and its server, in memory. */
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    public HyphenateException(String message) {
        super(message);
    }
}
