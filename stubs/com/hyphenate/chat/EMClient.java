/* Stand-in for the Hyphenate chat SDK and its server, in memory. */
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

/** This process's client of the chat server (EMServer). */
public class EMClient {
    private static final EMClient instance = new EMClient();
    private final EMGroupManager groupManager = new EMGroupManager();
    private EMChatManager chatManager;
    private EMCallManager callManager;
    private String currentUser;
    Context context;

    public static EMClient getInstance() {
        return instance;
    }

    /** Starts the client with no one logged in. */
    public void init(Context context, EMOptions options) {
        this.context = context;
        currentUser = null;
        chatManager = new EMChatManager(this);
        callManager = new EMCallManager(this);
    }

    public void setDebugMode(boolean debugMode) {
    }

    /** Makes an account on the server; the app itself never does. */
    public void createAccount(String username, String password) throws HyphenateException {
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            throw new HyphenateException("empty username or password");
        }
        if (EMServer.accounts.putIfAbsent(username, password) != null) {
            throw new HyphenateException("user already exists");
        }
    }

    /** On success, the messages that the server kept for the user are delivered first. */
    public void login(String username, String password, EMCallBack callback) {
        String known = EMServer.accounts.get(username);
        if (context == null) {
            callback.onError(1, "the client is not initialised");
        } else if (known == null) {
            callback.onError(204, "user not found");
        } else if (!known.equals(password)) {
            callback.onError(202, "wrong password");
        } else {
            currentUser = username;
            chatManager.deliver(EMServer.take(username));
            callback.onSuccess();
        }
    }

    public void logout(boolean unbindToken) {
        currentUser = null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }
}
