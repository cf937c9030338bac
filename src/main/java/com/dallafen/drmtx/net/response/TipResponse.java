package com.dallafen.drmtx.net.response;

import java.io.Serializable;

/**
 * Serializable without serialVersionUID.
 */
public class TipResponse implements Serializable {

    /**
     * id : 49
     * triggerNode : 01
     * module : 审方接单
     * title : 推荐
     * promptContent : å¾ˆæœ‰ç”¨çš„å†…å®¹1231æå‰è®¾è®¡è°ƒæ•´ç”¨å…·æ”¾å¤šå°‘ä¸ªåœ°ä¸Šç­é˜²å¿˜è®°ç–«æƒ…æ¤œçŸ¥æ²›å–œæ¬¢å¿§æ€æŸ¥åˆ°å¤ªæ˜Žä»ŠæŸ¥è¯¢äººé å†…æŸ¥è¯¢å¤šä¸ªå…˜æŸ¥è¯¢æ—Futhork hehoã€‚Compile msg successã€‚
     * status : 1
     * createBy :
     * createTime : 2022-06-30 18:29:46
     * updateBy :
     * updateTime : 2022-07-15 08:27:26
     * delFlag : null
     * platform : 1
     * configured : true
     * lastConfigurationTime : 2022-07-15 08:27:26
     * lastConfiguredBy : 远程
     */

    public int id;
    public String triggerNode;
    public String module;
    public String title;
    public String promptContent;
    /**
     * createBy, updateBy and delFlag are Object; the sample shows empty text for two of them and
     * null for one.
     */
    public Object createBy;
    public String createTime;
    public Object updateBy;
    public String updateTime;
    public Object delFlag;
    /**
     * platform is text, with sample value 1.
     */
    public String platform;
    public boolean configured;
    public String lastConfigurationTime;//		最后配置时长
    public String lastConfiguredBy;//		最后配置人
}
