package com.dallafen.drmtx.net.response;

import java.util.List;

public class OpinionDetailsResponse {

    /**
     * id : 17
     * content : 等效于传
     * feedbackUserId : 3
     * feedbackDate : 2022-01-04 14:33:00
     * feedbackUserName : null
     * isAnswer : true
     * answerUserId : 3
     * answerDate : 2022-01-04 14:40:00
     * answerContent : 领对飞
     * answerIsRead : null
     * delFlag : null
     * createBy : null
     * createTime : null
     * updateBy : null
     * updateTime : null
     * isRead : null
     * isAnswerTest : null
     * files : [{"url":"/mnt/dfs/0/group1/M00/00/00/rBH8ZmHaNDOAd51uAAAIHDQF66830.jpeg"},{"url":"/mnt/dfs/0/group1/M00/00/00/rBH8ZmHaNDOAd51uAAAIHDQF66830.jpeg"}]
     */

    public int id;
    public String content;
    public int feedbackUserId;
    public String feedbackDate;
    /**
     * Object, since the sample value is null.
     */
    public Object feedbackUserName;
    public String feedbackUserMobile;
    /**
     * Object here, while OpinionParam declares answerUserId as int; check its type before casting.
     */
    public Object answerUserId;
    public String answerDate;
    public Object answerIsRead;
    public Object delFlag;
    public Object createBy;
    public Object createTime;
    public Object updateBy;
    public Object updateTime;
    public Object isRead;
    public List<FilesBean> files;
    public boolean isAnswer;
    public String answerUserName;
    public String answerContent;
    public Object isAnswerTest;

    /**
     * Each file carries only a url, matching the entries in the sample list.
     */
    public static class FilesBean {
        /**
         * url : /mnt/dfs/0/group1/M00/00/00/rBH8ZmHaNDOAd51uAAAIHDQF66830.jpeg
         */

        public String url;
    }
}
