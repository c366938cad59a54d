/* Stand-in for the Hyphenate chat SDK and its server, in memory. */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage implements Cloneable {
    public enum Type { TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD }

    public enum ChatType { Chat, GroupChat, ChatRoom }

    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

    private final Type type;
    private final String msgId = UUID.randomUUID().toString();
    private final long msgTime = System.currentTimeMillis();
    private ChatType chatType = ChatType.Chat;
    private String to;
    private EMMessageBody body;
    private Map<String, String> attributes = new HashMap<>();
    String from;
    Status status = Status.CREATE;
    EMCallBack callback;
    boolean unread;
    private boolean received;

    private EMMessage(Type type) {
        this.type = type;
    }

    /**
     * getFrom stays null here until sendMessage fills it in; the Hyphenate SDK sets the sender to
     * the logged-in user when the message is created.
     */
    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type);
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return create(Type.TXT, new EMTextMessageBody(content), username);
    }

    /**
     * sendOriginalImage is ignored and the file is sent as it is; the Hyphenate SDK compresses the
     * image unless this is true.
     */
    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String username) {
        return create(Type.IMAGE, new EMImageMessageBody(new File(filePath)), username);
    }

    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String username) {
        return create(Type.VOICE, new EMVoiceMessageBody(new File(filePath), timeLength), username);
    }

    private static EMMessage create(Type type, EMMessageBody body, String to) {
        EMMessage message = new EMMessage(type);
        message.addBody(body);
        message.setTo(to);
        return message;
    }

    /** The copy that the server hands to the addressee: it has no local file and no sender's callback. */
    EMMessage copyForAddressee() {
        try {
            EMMessage copy = (EMMessage) super.clone();
            copy.body = body.clone();
            if (copy.body instanceof EMFileMessageBody) {
                ((EMFileMessageBody) copy.body).localUrl = null;
            }
            copy.attributes = new HashMap<>(attributes);
            copy.callback = null;
            copy.received = true;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    /** The peer of a single chat, so the sender of a received message; else the group. */
    public String conversationId() {
        return received && chatType == ChatType.Chat ? from : to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public String getStringAttribute(String attribute) throws HyphenateException {
        String value = attributes.get(attribute);
        if (value == null) {
            throw new HyphenateException("no attribute " + attribute);
        }
        return value;
    }

    public Status status() {
        return status;
    }
}
