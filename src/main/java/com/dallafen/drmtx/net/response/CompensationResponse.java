/*
 * Maps a hospital's device compensation record: ids, configuration and audit times, and a list of
 * priced items. HospitalTipResponse nests the same shape, but there delFlag is a boolean and
 * amount is an int.
 */
package com.dallafen.drmtx.net.response;

import java.util.List;

public class CompensationResponse {

    /**
     * id : 1
     * hospital : é™åˆ‘åŒ»é™¢
     * hospitalId : 6
     * compensationDetails : [{"item":"å…¨é€šé‡ŠæŠ½ä¼¤èƒŽå„¿ç›‘æŠ¤ä»ª","amount":"121","img":"string","hospitalId":0,"itemId":0,"id":0}]
     * lastConfigurationTime : 2022-07-15 22:34:25
     * delFlag : null
     * createBy :
     * createTime : 2022-07-15 22:34:35
     * updateBy :
     * updateTime : 2022-07-15 22:33:45
     */

    public int id;
    public String hospital;
    public int hospitalId;
    public String lastConfigurationTime;
    public String lastConfiguredBy;
    /**
     * Declared as Object, so a null from the server stays null instead of becoming false.
     */
    public Object delFlag;
    public String createBy;
    public String createTime;
    public String updateBy;
    public String updateTime;
    public List<CompensationDetailsBean> compensationDetails;

    public static class CompensationDetailsBean {
        /**
         * item : 全通釉抽伤胎儿监护仪
         * amount : 121
         * img : string
         * hospitalId : 0
         * itemId : 0
         * id : 0
         */

        public String item;
        /**
         * Held as text, not a number, so any arithmetic must parse it first; the sample gives 121.
         */
        public String amount;
        public String img;
        public int hospitalId;
        public int itemId;
        public int id;
    }
}
