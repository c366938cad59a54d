/* Stand-in for the Hyphenate chat SDK and its server, in memory. */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
