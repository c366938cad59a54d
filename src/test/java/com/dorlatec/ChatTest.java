/*
 * Drives IMCommon against the chat server as two accounts, alice and bob, made fresh for each
 * test, calling login, sending, listening, conversation, history and call methods as JavaScript
 * would. The helpers wrap call so that a method whose last argument is a callback returns that
 * callback's single first argument. Most tests send as alice, log out, then log in as bob to see
 * what arrived; the short sleeps keep message times distinct.
 */
package com.dorlatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMServer;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Two accounts talking through IMCommon and the chat server. */
public class ChatTest extends AppTest {
    /**
     * Static so the count survives JUnit's new instance per test, giving alice1 and bob1, then
     * alice2 and bob2, and so on.
     */
    private static int accounts;
    private String alice;
    private String bob;

    @Before
    public void makeAccounts() throws Exception {
        accounts++;
        alice = "alice" + accounts;
        bob = "bob" + accounts;
        EMClient.getInstance().createAccount(alice, alice + "-pw");
        EMClient.getInstance().createAccount(bob, bob + "-pw");
    }

    private void login(String user) throws Exception {
        Calls success = new Calls();
        call("login", user, user + "-pw", success, new Calls());
        // only asserts exactly one success call, so a failed login fails the test here.
        success.only();
    }

    private Map<String, Object> sendText(String to, String text) throws Exception {
        Calls sent = new Calls();
        call("sendTextMessage", to, text, "chat", sent);
        return map(sent.only());
    }

    private Object result(String method, Object... args) throws Exception {
        Calls callback = new Calls();
        // The callback goes last: result("getChatMessages", alice, "chat") calls
        // getChatMessages(alice, "chat", callback).
        Object[] withCallback = Arrays.copyOf(args, args.length + 1);
        withCallback[args.length] = callback;
        call(method, withCallback);
        return callback.only();
    }

    private static List<Object> bodies(Object messages) {
        List<Object> bodies = new ArrayList<>();
        for (Map<String, Object> message : list(messages)) {
            bodies.add(message.get("body"));
        }
        return bodies;
    }

    private static String picture() {
        return new File("src/main/res/mipmap/ic_launcher.png").getAbsolutePath();
    }

    @Test
    public void logsInWithTheRightPasswordOnlyAndLogsOut() throws Exception {
        Calls success = new Calls();
        Calls error = new Calls();
        call("login", alice, bob + "-pw", success, error);
        call("login", "nobody", "nobody-pw", success, error);
        call("login", "", "", success, error);
        // A wrong password, an unknown user and empty strings each reach the error callback once.
        assertEquals(3, error.calls.size());
        assertTrue(success.calls.isEmpty());

        login(alice);
        call("logout");
        Calls failed = new Calls();
        // After logout a call fails once, and a text send reports nothing to its callback.
        call("callAudioChat", bob, new Calls(), failed);
        failed.only();
        Calls sent = new Calls();
        call("sendTextMessage", bob, "hello", "chat", sent);
        assertTrue(sent.calls.isEmpty());
    }

    @Test
    public void sendsEachKindOfMessage() throws Exception {
        login(alice);
        Map<String, Object> text = sendText(bob, "hello");
        assertEquals(alice, text.get("from"));
        assertEquals(bob, text.get("conversationId"));
        assertEquals(false, text.get("sending"));
        // The chat type "group" comes back as "Group" in the message's chatType.
        assertEquals("Group", map(result("sendTextMessage", "team", "hi all", "group")).get("chatType"));
        assertEquals("typing", map(result("sendActionTextMessage", bob, "typing", "chat")).get("content"));

        List<Object> arrived = events("MessageArrived");
        Map<String, Object> image = map(result("sendImageMessage", bob, picture(), "chat"));
        // Sending an image emits MessageArrived once, carrying only the new message's id.
        assertEquals(Arrays.asList(image.get("msgId")), arrived);
        assertEquals(48, map(image.get("image")).get("width"));

        File voice = new File(activity.getFilesDir(), "note.amr");
        Files.write(voice.toPath(), new byte[] {1, 2, 3});
        // The length passed to sendAudioMessage, 4, is reported as the voice length, whatever the
        // three-byte file holds.
        assertEquals(4, map(map(result("sendAudioMessage", bob, voice.getPath(), 4, "chat")).get("voice")).get("length"));
        assertEquals("wave", result("sendCMDMessage", bob, "wave", "{}", "chat"));

        call("logout");
        login(bob);
        Thread.sleep(2);
        List<Map<String, Object>> history = list(result("getChatMessages", alice, "chat"));
        // Only the text and action messages carry a body; the image and voice give null, and the
        // command message is absent from the history.
        assertEquals(Arrays.asList("hello", "typing", null, null), bodies(history));
        assertEquals("voice", history.get(3).get("type"));
    }

    @Test
    public void listensForMessagesUntilItEnds() throws Exception {
        login(alice);
        sendText(bob, "hi");
        result("sendImageMessage", bob, picture(), "chat");
        result("sendCMDMessage", bob, "wave", null, "chat");
        result("sendCMDMessage", bob, "nod", "{}", "chat");
        call("logout");

        List<Object> received = events("MessageReceived");
        List<Object> commands = events("CmdMessageReceived");
        // Listening is started twice on purpose; the single event counted at the end shows it is
        // not registered twice.
        call("startToListen");
        call("startToListen");
        login(bob);
        // Waiting messages come in one MessageReceived batch when bob logs in, and the image has a
        // local file by then.
        List<Map<String, Object>> messages = list(map(received.get(0)).get("messages"));
        assertEquals("hi", messages.get(0).get("body"));
        assertEquals(alice, messages.get(0).get("conversationId"));
        assertTrue(new File((String) map(messages.get(1).get("image")).get("local_url")).exists());
        List<Map<String, Object>> cmds = list(map(commands.get(0)).get("messages"));
        assertEquals(Arrays.asList("wave", "nod"), bodies(cmds));
        // Command data of null leaves out the data key; "{}" comes through as given.
        assertFalse(cmds.get(0).containsKey("data"));
        assertEquals("{}", cmds.get(1).get("data"));

        // After endToListen, a message received on a new login raises no further event.
        call("endToListen");
        call("logout");
        login(alice);
        sendText(bob, "again");
        call("logout");
        login(bob);
        assertEquals(1, received.size());
    }

    @Test
    public void listsCountsAndChangesConversations() throws Exception {
        login(alice);
        sendText(bob, "one");
        sendText(bob, "two");
        call("logout");
        login(bob);

        Map<String, Object> conversation = list(result("getAllConversations")).get(0);
        assertEquals(alice, conversation.get("id"));
        assertEquals("two", conversation.get("body"));
        // Both texts stay unread until marked, and the conversation's body is the latest one.
        assertEquals(2, conversation.get("unread"));
        assertEquals(2, result("getAllUnreadCount"));
        // Marking takes the chat type "Chat" with a capital, unlike the lower-case "chat" of the
        // send methods.
        result("markAllMessagesAsReadChatId", alice, "Chat");
        assertEquals(0, result("getAllUnreadCount"));

        assertEquals("Group", map(result("createConversation", "team", "Group")).get("chatType"));
        assertNotNull(EMClient.getInstance().chatManager().getConversation("team"));
        // The created team conversation holds no messages and is not listed, so deleting alice's
        // leaves the list empty.
        result("deleteConversation", alice);
        assertTrue(list(result("getAllConversations")).isEmpty());
    }

    @Test
    public void pagesSearchesAndDeletesHistory() throws Exception {
        login(alice);
        for (int i = 0; i < 12; i++) {
            sendText(bob, "m" + i);
            Thread.sleep(2);
        }
        call("logout");
        login(bob);

        List<Map<String, Object>> page = list(result("getChatMessages", alice, "chat"));
        // A first page holds the ten latest messages, oldest first, and reading it leaves no
        // unread message, even m0 and m1, which are not loaded yet.
        assertEquals(Arrays.asList("m2", "m3", "m4", "m5", "m6", "m7", "m8", "m9", "m10", "m11"), bodies(page));
        assertEquals(0, result("getAllUnreadCount"));
        // Gives the messages older than the given time, here m2's.
        assertEquals(Arrays.asList("m0", "m1"), bodies(result("LoadMoreMessages", alice, "chat", page.get(0).get("time"))));
        // Keyword search matches by containment and returns the matches in time order.
        assertEquals(Arrays.asList("m1", "m10", "m11"), bodies(result("LoadMoreWithKeywordMessages", alice, "chat", "m1")));

        result("deleteMessage", alice, page.get(9).get("msgId"));
        assertEquals("m10", list(result("getChatMessages", alice, "chat")).get(9).get("body"));
        // Bob's reply m12 also matches and the deleted m11 is gone, so the search covers both
        // directions of the conversation.
        sendText(alice, "m12");
        Thread.sleep(2);
        assertEquals(Arrays.asList("m1", "m10", "m12"), bodies(result("LoadMoreWithKeywordMessages", alice, "chat", "m1")));
    }

    @Test
    public void makesAnswersRejectsAndEndsCalls() throws Exception {
        List<Object> states = events("CallStateChanged");
        List<Object> rings = events("CallReceive");
        Calls started = new Calls();
        Calls failed = new Calls();
        call("startToListen");
        call("startToListen");
        call("callLiveChat", bob, started, failed);
        login(alice);
        call("answerLiveChat", started, failed);
        call("endLiveChat", started, failed);
        // Calling before login fails, as do answering and ending with no call in progress: three
        // failures.
        assertEquals(3, failed.calls.size());

        call("callLiveChat", bob, started, failed);
        call("callAudioChat", bob, started, failed);
        call("endLiveChat", started, failed);
        // Plays bob ringing alice; idle lets the CallReceive event arrive.
        EMServer.call(bob, alice, "video");
        idle();
        assertEquals("video", map(rings.get(0)).get("type"));
        call("answerLiveChat", started, failed);
        call("endLiveChat", started, failed);
        EMServer.call(bob, alice, "voice");
        idle();
        call("rejectLiveChat", started, failed);
        call("rejectLiveChat", started, failed);

        // After login, callLiveChat, both endLiveChat calls, answerLiveChat and the first reject
        // succeed, making 5; callAudioChat while the first call is open and the second reject
        // fail, adding 2 to the earlier 3.
        assertEquals(5, started.calls.size());
        assertEquals(5, failed.calls.size());
        assertEquals(2, rings.size());
        assertEquals(bob, map(rings.get(1)).get("from"));
        // Each ended or rejected call gives DISCONNECTED; the answered one goes CONNECTED, then
        // ACCEPTED.
        assertEquals(Arrays.asList("CONNECTING", "DISCONNECTED", "CONNECTED", "ACCEPTED", "DISCONNECTED", "DISCONNECTED"), states);
    }
}
