package com.dallafen.drmtx.ui.user.bean;

/** An agreement text of the older screens, by id and name. */
public class AgreementBean {
    private String id;
    private String name;
    private String content;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
