/*
 * Wraps one file url, set by its constructor; OpinionParam lists these.
 */
package com.dallafen.drmtx.net.param;

public class FileParam {
    public String url;

    public FileParam(String url) {
        this.url = url;
    }
}
