package com.dallafen.drmtx.net.param;

import java.util.List;

public class OpinionParam {
    /**
     * id : 16
     * content : 12312
     * feedbackUserId : 0
     * feedbackDate : 2021-12-29 16:44:00
     * feedbackUserName : 31
     * feedbackUserMobile : null
     * isAnswer : false
     * answerUserId : null
     * answerUserName : 123
     * answerDate : 2021-12-29 16:42:00
     * answerContent : 123
     * answerIsRead : false
     * delFlag : false
     * createBy :
     * createTime : 2021-12-29 16:43:45
     * updateBy :
     * updateTime : null
     * isRead : null
     * isAnswerTest : true
     * files : []
     */

    public int id;
    public String content;
    public int feedbackUserId;
    public String feedbackDate;
    public String feedbackUserName;
    public String feedbackUserMobile;
    public boolean isAnswer;
    /**
     * Primitive, so it cannot hold the null the sample shows; unset reads 0.
     */
    public int answerUserId;
    public String answerUserName;
    public String answerDate;
    public String answerContent;
    public boolean answerIsRead;
    public boolean delFlag;
    public String createBy;
    public String createTime;
    public String updateBy;
    public String updateTime;
    public boolean isRead;
    /**
     * Text, though the sample shows a boolean value; compare it as a string.
     */
    public String isAnswerTest;
    /**
     * Each attachment is a FileParam carrying one url.
     */
    public List<FileParam> files;
}
