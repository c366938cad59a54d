/* Stand-in for the Hyphenate chat SDK and its server, in memory. */
package com.hyphenate.chat;

public interface EMCallStateChangeListener {
    enum CallState { CONNECTING, CONNECTED, ACCEPTED, DISCONNECTED, NETWORK_UNSTABLE }

    enum CallError { ERROR_NONE, REJECTED, ERROR_NO_DATA }

    void onCallStateChanged(CallState callState, CallError error);
}
