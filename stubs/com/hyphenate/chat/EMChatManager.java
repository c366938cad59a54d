/* Stand-in for the Hyphenate chat SDK and its server, in memory. */
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private final CopyOnWriteArrayList<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    /** Each account's conversations on this device, by conversation id. */
    private final Map<String, Map<String, EMConversation>> conversationsByUser = new HashMap<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /** Conversations are held in memory per user, so the logged-in user's are loaded already. */
    public void loadAllConversations() {
    }

    /** A listener that is added already is not added twice. */
    public void addMessageListener(EMMessageListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public Map<String, EMConversation> getAllConversations() {
        return conversationsByUser.computeIfAbsent(String.valueOf(client.getCurrentUser()), user -> new LinkedHashMap<>());
    }

    public EMConversation getConversation(String id) {
        return getAllConversations().get(id);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        return createIfNotExists ? getAllConversations().computeIfAbsent(id, EMConversation::new) : getConversation(id);
    }

    public boolean deleteConversation(String username, boolean deleteMessages) {
        return getAllConversations().remove(username) != null;
    }

    /** Sends as the logged-in user; CMD messages are delivered but not stored. */
    public void sendMessage(EMMessage message) {
        message.from = client.getCurrentUser();
        if (message.from == null) {
            fail(message, "not logged in");
            return;
        }
        try {
            EMServer.upload(message.getBody());
        } catch (IOException e) {
            fail(message, e.getMessage());
            return;
        }
        message.status = EMMessage.Status.SUCCESS;
        if (message.getType() != EMMessage.Type.CMD) {
            getConversation(message.conversationId(), null, true).messages.add(message);
        }
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            EMServer.keep(message);
        }
        if (message.callback != null) {
            message.callback.onSuccess();
        }
    }

    private static void fail(EMMessage message, String error) {
        message.status = EMMessage.Status.FAIL;
        if (message.callback != null) {
            message.callback.onError(1, error);
        }
    }

    /** Fetches the file of a received image or voice message into the app's storage. */
    public void downloadAttachment(EMMessage message) {
        EMFileMessageBody body = (EMFileMessageBody) message.getBody();
        File file = new File(client.context.getFilesDir(), body.getSecret() + "_" + body.getFileName());
        try {
            Files.write(file.toPath(), EMServer.download(body.getRemoteUrl()));
            body.localUrl = file.getAbsolutePath();
        } catch (IOException e) {
            if (message.callback != null) {
                message.callback.onError(1, e.getMessage());
            }
        }
    }

    /** Messages that the server kept for the user who just logged in. */
    void deliver(List<EMMessage> messages) {
        List<EMMessage> received = new ArrayList<>();
        List<EMMessage> commands = new ArrayList<>();
        for (EMMessage message : messages) {
            if (message.getType() == EMMessage.Type.CMD) {
                commands.add(message);
            } else {
                message.unread = true;
                getConversation(message.conversationId(), null, true).messages.add(message);
                received.add(message);
            }
        }
        for (EMMessageListener listener : listeners) {
            if (!received.isEmpty()) {
                listener.onMessageReceived(received);
            }
            if (!commands.isEmpty()) {
                listener.onCmdMessageReceived(commands);
            }
        }
    }
}
