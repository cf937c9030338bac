package com.dallafen.drmtx.service;

/**
 * A push message as its JSON payload carries it (GTService reads it with Gson): the notification's
 * title and text, and notifyType, which picks the message tab that the notification opens ("1" the first).
 */
public class PushMessage {
    private String title;
    private String content;
    private String notifyType;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getNotifyType() {
        return notifyType;
    }
}
