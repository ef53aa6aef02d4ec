// Stand-in for Aria (laoyuyu) com.arialyy.aria.core.Aria: the entry point of the downloader, which
// DownloadReceiver stands in for.
package com.arialyy.aria.core;

import com.arialyy.aria.core.download.DownloadReceiver;

public class Aria {

    /**
     * @param obj the object that receives callbacks (a Dialog, View, Fragment or Context), also the
     *            source of the Context
     */
    public static DownloadReceiver download(Object obj) {
        return new DownloadReceiver(obj);
    }
}
