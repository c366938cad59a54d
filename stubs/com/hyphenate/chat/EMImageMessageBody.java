/* Stand-in for the Hyphenate chat SDK and its server, in memory. */
package com.hyphenate.chat;

import android.graphics.BitmapFactory;

import java.io.File;

public class EMImageMessageBody extends EMFileMessageBody {
    private final int width;
    private final int height;

    public EMImageMessageBody(File imageFile) {
        super(imageFile);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        width = options.outWidth;
        height = options.outHeight;
    }

    /** The server keeps no smaller copy: the thumbnail is the picture itself. */
    public String getThumbnailUrl() {
        return getRemoteUrl();
    }

    public String getThumbnailSecret() {
        return getSecret();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
