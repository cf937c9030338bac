package com.dallafen.drmtx.ui.home.bean;

/**
 * An article (popular science, common question or collected article) as the older API sends it.
 */
public class ArticleBean {
    private int id;
    private String custodyArticleId;
    private String title;
    private String introduction;
    private String content;
    private String imgUrl;
    private String headUrl;
    private String inputMan;
    private String inputDate;
    private int count;
    private int isCollection;

    public int getId() {
        return id;
    }

    public String getCustodyArticleId() {
        return custodyArticleId;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getInputMan() {
        return inputMan;
    }

    public String getInputDate() {
        return inputDate;
    }

    /** How many times the article was read. */
    public int getCount() {
        return count;
    }

    /** 1 when the user has collected the article, else 0. */
    public int getIsCollection() {
        return isCollection;
    }
}
