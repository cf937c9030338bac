package com.dallafen.drmtx.ui.home_information.bean;

/**
 * One message of the older message list. messagetype 1 is a doctor's reply, 4 a card expiry notice,
 * others a re-check reminder; statu "1" is read; returnresult 1 or 2 asks for a new recording.
 */
public class MsgBean {
    private String id;
    private String messagetype;
    private String statu;
    private String gmtCreate;
    private String returnresult;
    private String advice;
    private String contents;
    private String contactid;

    public String getId() {
        return id;
    }

    public String getMessagetype() {
        return messagetype;
    }

    public String getStatu() {
        return statu;
    }

    public void setStatu(String statu) {
        this.statu = statu;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getReturnresult() {
        return returnresult;
    }

    public String getAdvice() {
        return advice;
    }

    public String getContents() {
        return contents;
    }

    public String getContactid() {
        return contactid;
    }
}
