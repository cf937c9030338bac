package com.dallafen.drmtx.ui.home.bean;

/** A home banner: its image, and either an article (isContent 1) or a web page to open. */
public class BannerBean {
    private String title;
    private String imgUrl;
    private String url;
    private int isContent;
    private int custodyArticleId;

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public int getIsContent() {
        return isContent;
    }

    public int getCustodyArticleId() {
        return custodyArticleId;
    }
}
