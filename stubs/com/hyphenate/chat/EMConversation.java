/* Stand-in for the Hyphenate chat SDK and its server, in memory. */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/** One user's messages with one peer or group, oldest first. */
public class EMConversation {
    public enum EMSearchDirection { UP, DOWN }

    public enum EMConversationType { Chat, GroupChat, ChatRoom }

    private final String conversationId;
    final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String conversationId) {
        this.conversationId = conversationId;
    }

    public String conversationId() {
        return conversationId;
    }

    public EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.unread) {
                count++;
            }
        }
        return count;
    }

    /** UP: the newest maxCount messages strictly before timeStamp; DOWN: the oldest after it. Oldest first. */
    public List<EMMessage> searchMsgFromDB(long timeStamp, int maxCount, EMSearchDirection direction) {
        return searchMsgFromDB(null, timeStamp, maxCount, null, direction);
    }

    /** As above, among text messages holding keywords (null: any message) from the sender from (null: any). */
    public List<EMMessage> searchMsgFromDB(String keywords, long timeStamp, int maxCount, String from, EMSearchDirection direction) {
        List<EMMessage> found = new ArrayList<>();
        for (EMMessage message : messages) {
            boolean inTime = direction == EMSearchDirection.UP ? message.getMsgTime() < timeStamp : message.getMsgTime() > timeStamp;
            boolean hasKeywords = keywords == null || (message.getBody() instanceof EMTextMessageBody
                    && ((EMTextMessageBody) message.getBody()).getMessage().contains(keywords));
            if (inTime && hasKeywords && (from == null || from.equals(message.getFrom()))) {
                found.add(message);
            }
        }
        int size = found.size();
        return direction == EMSearchDirection.UP ? found.subList(Math.max(0, size - maxCount), size) : found.subList(0, Math.min(maxCount, size));
    }

    public void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.unread = false;
        }
    }

    public void removeMessage(String msgId) {
        messages.removeIf(message -> message.getMsgId().equals(msgId));
    }
}
