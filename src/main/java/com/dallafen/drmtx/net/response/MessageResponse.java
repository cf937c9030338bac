package com.dallafen.drmtx.net.response;

public class MessageResponse {

    /**
     * id : 4
     * patientId : 1
     * contactId : 6
     * messageType : 0
     * tag : 通知
     * contents : å•Šå•Šå•Šå•Šå•Š
     * status : 0
     * readTime : null
     * delFlag : false
     * createBy : 5
     * createTime : 2022-01-05 17:51:56
     * updateBy :
     * updateTime : 2022-01-05 17:52:05
     */

    public int id;
    public int patientId;
    /**
     * contactId is text although the sample value is numeric, while patientId stays int.
     */
    public String contactId;
    public int messageType;
    public String tag;
    public String contents;
    /**
     * status is an int here, whereas several other responses keep status as text.
     */
    public int status;
    public String readTime;
    public boolean delFlag;
    public String createBy;
    public String createTime;
    public String updateBy;
    public String updateTime;
}
