/* Stand-in for the Hyphenate chat SDK and its server, in memory. */
package com.hyphenate.chat;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** The chat server's side: accounts, single-chat messages kept for their addressees, attachment files. */
public final class EMServer {
    static final Map<String, String> accounts = new HashMap<>();
    private static final Map<String, List<EMMessage>> kept = new HashMap<>();
    private static final Map<String, byte[]> files = new HashMap<>();

    private EMServer() {
    }

    /** Keeps the file of a file body under a new remote url and secret. */
    static void upload(EMMessageBody body) throws IOException {
        if (body instanceof EMFileMessageBody) {
            EMFileMessageBody fileBody = (EMFileMessageBody) body;
            byte[] bytes = Files.readAllBytes(Paths.get(fileBody.localUrl));
            fileBody.secret = UUID.randomUUID().toString();
            fileBody.remoteUrl = "emserver:/chatfiles/" + fileBody.secret;
            files.put(fileBody.remoteUrl, bytes);
        }
    }

    static byte[] download(String remoteUrl) throws IOException {
        byte[] bytes = files.get(remoteUrl);
        if (bytes == null) {
            throw new FileNotFoundException(remoteUrl);
        }
        return bytes;
    }

    static void keep(EMMessage message) {
        kept.computeIfAbsent(message.getTo(), user -> new ArrayList<>()).add(message.copyForAddressee());
    }

    static List<EMMessage> take(String username) {
        List<EMMessage> messages = kept.remove(username);
        return messages != null ? messages : Collections.<EMMessage>emptyList();
    }

    /** An incoming call of the given type from one user to another: it rings if the callee is logged in here. Only tests and tries call this. */
    public static void call(String from, String to, String type) {
        EMClient client = EMClient.getInstance();
        if (to.equals(client.getCurrentUser())) {
            client.callManager().ring(from, type);
        }
    }
}
