/* Stand-in for the Hyphenate IM SDK (io.hyphenate:hyphenate-chat 3.9.2 is served, but its core is native code
 * that cannot load in a JVM, and no chat server is reachable): only the members this app calls, kept in memory. */
package com.hyphenate.chat;

import java.io.File;

/** A file attachment (kept as a local path; nothing is uploaded). */
public class EMNormalFileMessageBody extends EMMessageBody {

    private final String localUrl;
    private final String fileName;
    private final long fileSize;

    public EMNormalFileMessageBody(File file) {
        this.localUrl = file.getAbsolutePath();
        this.fileName = file.getName();
        this.fileSize = file.length();
    }

    public String getFileName() {
        return fileName;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public long getFileSize() {
        return fileSize;
    }

    @Override
    public String toString() {
        return "normal file:" + fileName;
    }
}
