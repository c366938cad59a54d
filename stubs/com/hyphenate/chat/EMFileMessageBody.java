/* Stand-in for the Hyphenate chat SDK and its server, in memory. */
package com.hyphenate.chat;

import java.io.File;

/** A body whose file the server keeps under a remote url and secret, and a client has at its local url. */
public abstract class EMFileMessageBody extends EMMessageBody {
    private final String fileName;
    String localUrl;
    String remoteUrl;
    String secret;

    EMFileMessageBody(File file) {
        fileName = file.getName();
        localUrl = file.getAbsolutePath();
    }

    public String getFileName() {
        return fileName;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public String getSecret() {
        return secret;
    }
}
