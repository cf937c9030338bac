package com.dallafen.drmtx.ui.monitor.reply.bean;

/** The notice shown under a doctor's reply; isShow 1 shows content. */
public class ReplyWarn {
    private int isShow;
    private String content;

    public int getIsShow() {
        return isShow;
    }

    public String getContent() {
        return content;
    }
}
