/* Stand-in for the Hyphenate chat SDK and its server, in memory. */
package com.hyphenate.chat;

import android.content.Intent;

import com.hyphenate.chat.EMCallStateChangeListener.CallError;
import com.hyphenate.chat.EMCallStateChangeListener.CallState;
import com.hyphenate.exceptions.EMNoActiveCallException;
import com.hyphenate.exceptions.EMServiceNotReadyException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** One call at a time: made here, or rung in by EMServer.call and then answered or rejected. */
public class EMCallManager {
    private final EMClient client;
    private final List<EMCallStateChangeListener> listeners = new CopyOnWriteArrayList<>();
    private final EMCallOptions callOptions = new EMCallOptions();
    private boolean onCall;
    private boolean ringing;

    EMCallManager(EMClient client) {
        this.client = client;
    }

    public String getIncomingCallBroadcastAction() {
        return "com.hyphenate.action.incoming_call";
    }

    public void addCallStateChangeListener(EMCallStateChangeListener listener) {
        listeners.add(listener);
    }

    public EMCallOptions getCallOptions() {
        return callOptions;
    }

    /**
     * The username is ignored: this stub rings no one, unlike the Hyphenate SDK, which dials that
     * user, so the caller only ever sees CONNECTING, then DISCONNECTED after endCall.
     */
    public void makeVideoCall(String username) throws EMServiceNotReadyException {
        makeCall();
    }

    public void makeVoiceCall(String username) throws EMServiceNotReadyException {
        makeCall();
    }

    private void makeCall() throws EMServiceNotReadyException {
        if (client.getCurrentUser() == null || onCall) {
            throw new EMServiceNotReadyException(onCall ? "a call is on" : "not logged in");
        }
        onCall = true;
        changeState(CallState.CONNECTING, CallError.ERROR_NONE);
    }

    /** A busy client does not ring. */
    void ring(String from, String type) {
        if (!onCall) {
            onCall = true;
            ringing = true;
            client.context.sendBroadcast(new Intent(getIncomingCallBroadcastAction()).putExtra("from", from).putExtra("type", type));
        }
    }

    public void answerCall() throws EMNoActiveCallException {
        if (!ringing) {
            throw new EMNoActiveCallException("no incoming call");
        }
        ringing = false;
        changeState(CallState.CONNECTED, CallError.ERROR_NONE);
        changeState(CallState.ACCEPTED, CallError.ERROR_NONE);
    }

    public void rejectCall() throws EMNoActiveCallException {
        if (!ringing) {
            throw new EMNoActiveCallException("no incoming call");
        }
        hangUp(CallError.REJECTED);
    }

    public void endCall() throws EMNoActiveCallException {
        if (!onCall) {
            throw new EMNoActiveCallException("no call");
        }
        hangUp(CallError.ERROR_NONE);
    }

    private void hangUp(CallError error) {
        onCall = false;
        ringing = false;
        changeState(CallState.DISCONNECTED, error);
    }

    private void changeState(CallState state, CallError error) {
        for (EMCallStateChangeListener listener : listeners) {
            listener.onCallStateChanged(state, error);
        }
    }

    public static class EMCallOptions {
        /** The stand-in carries no video, so the resolution is not used. */
        public void setVideoResolution(int width, int height) {
        }
    }
}
