/*
 * Maps one hospital record from the server along with its nested settings. The top-level fields
 * carry identity, location, status and deposit. Static nested beans mirror the sample JSON: one
 * device compensation config with its item list, a list of branches, and lists of
 * service-activation and charge settings, each entry holding named sub-objects. There is no logic
 * here, so any field left unset keeps its Java default of 0, false or null.
 */
package com.dallafen.drmtx.net.response;

import java.util.List;

public class HospitalTipResponse {

    /**
     * id : 6
     * userId : null
     * userDoctor : null
     * userNurse : null
     * hospitalName : 限刑医院
     * code : 33085s02
     * province : 110000
     * provinceText : 北京市
     * city : 110100
     * cityText : 市辖区
     * status : 1
     * statusText : 正常
     * equipmentDeposit : 2323
     * createTime : 2022-03-04 16:31:54
     * updateTime : 2022-07-05 09:20:53
     * activateService : [{"in":{"config":true,"minTime":501,"maxTime":501,"startTime":"服务起始时间","endTime":"服务结束时间"},"out":{"config":true,"minTime":501,"maxTime":501,"startTime":"服务起始时间","endTime":"服务结束时间"}}]
     * delFlag : false
     * chargeConfig : [{"maturity":{"config":true,"amount":0},"number":{"config":false,"amount":0},"daily":{"config":false,"amount":0}}]
     * activateServiceName : []
     * deviceCompensationConfig : {"id":1,"hospital":"限刑医院","hospitalId":6,"compensationDetails":[{"item":"全通釉抽伤胎儿监护仪","amount":"121","img":"string","hospitalId":0,"itemId":0,"id":0}],"lastConfigurationTime":"2022-07-15 22:34:25","delFlag":null,"createBy":"","createTime":"2022-07-15 22:34:35","updateBy":"","updateTime":"2022-07-15 22:33:45"}
     * hospitalBranches : [{"id":1,"userId":null,"branchCode":"HSRPM0019","branchName":"乙型棕油","hospitalId":6,"delFlag":false,"createBy":"","createTime":"2022-06-22 10:53:33","updateBy":"","updateTime":null},{"id":6,"userId":null,"branchCode":"HSRPM0024","branchName":"微创小y","hospitalId":6,"delFlag":false,"createBy":"","createTime":"2022-06-22 10:54:47","updateBy":"","updateTime":null},{"id":7,"userId":null,"branchCode":"HSRPM0025","branchName":"嘻嘻欢乐颂","hospitalId":6,"delFlag":false,"createBy":"","createTime":"2022-06-22 10:54:54","updateBy":"","updateTime":null},{"id":11,"userId":null,"branchCode":"HSRPM0029","branchName":"我去也mm","hospitalId":6,"delFlag":false,"createBy":"","createTime":"2022-07-07 10:52:04","updateBy":"","updateTime":null},{"id":13,"userId":null,"branchCode":"HSRPM0031","branchName":"啊行111","hospitalId":6,"delFlag":false,"createBy":"","createTime":"2022-07-07 10:52:16","updateBy":"","updateTime":null}]
     */

    public int id;
    /**
     * As a primitive int this cannot hold the sample's null; left unset, it reads 0. The same
     * holds for userNurse.
     */
    public int userDoctor;//医生账号最大数量
    public int userNurse;//护士账号最大数量
    public String hospitalName;
    public String code;
    /**
     * In the sample this holds a numeric code and provinceText holds the readable name; city and
     * cityText split the same way.
     */
    public String province; //省
    public String provinceText;
    public String city; //市
    public String cityText;
    public String telephone;
    /**
     * Status arrives as text, with statusText as its display label; the sample pairs status 1 with
     * its label.
     */
    public String status;
    public String statusText;
    /**
     * Holds whole numbers only; the sample value is 2323.
     */
    public int equipmentDeposit;
    public String createTime;
    public String createBy;
    public String updateTime;
    public String updateBy;
    public boolean delFlag;
    /**
     * A single object, while activateService and chargeConfig are lists, even though each sample
     * list holds one entry.
     */
    public DeviceCompensationConfigBean deviceCompensationConfig;//设备补损配置
    public int userId;
    public List<ActivateServiceBean> activateService;//激活服务费用配置（预计不用）
    public List<ChargeConfigBean> chargeConfig;//收费配置（预计不用）
    /**
     * The element type is left open, so any reader must cast each entry; the sample list is empty.
     */
    public List<?> activateServiceName;//产品配置（预计不用）
    /**
     * Each entry is a HospitalBranchesBean; the sample gives five branches.
     */
    public List<HospitalBranchesBean> hospitalBranches;//分院列表

    /**
     * Static, like every nested bean here, so it can be created without a HospitalTipResponse. It
     * uses the same keys as CompensationResponse, but here delFlag is a primitive boolean and
     * cannot keep the sample's null.
     */
    public static class DeviceCompensationConfigBean {
        /**
         * id : 1
         * hospital : 限刑医院
         * hospitalId : 6
         * compensationDetails : [{"item":"全通釉抽伤胎儿监护仪","amount":"121","img":"string","hospitalId":0,"itemId":0,"id":0}]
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
        public boolean delFlag;
        public String createBy;
        public String createTime;
        public String updateBy;
        public String updateTime;
        /**
         * The items of this config; unlike CompensationResponse's details, they carry no img
         * field.
         */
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
             * An int here, while CompensationResponse keeps the same key as a String; the sample
             * writes it as the quoted value "121".
             */
            public int amount;
            public int hospitalId;
            public int itemId;
            public int id;
        }
    }



    /**
     * Same keys and types as HospitalBranchResponse, nested here for the hospitalBranches list.
     */
    public static class HospitalBranchesBean {
        /**
         * id : 1
         * userId : null
         * branchCode : HSRPM0019
         * branchName : 乙型棕油
         * hospitalId : 6
         * delFlag : false
         * createBy :
         * createTime : 2022-06-22 10:53:33
         * updateBy :
         * updateTime : null
         */

        public int id;
        public int userId;
        public String branchCode; //分院code
        public String branchName; //分院名称
        /**
         * In the sample, every branch carries the outer record's id, 6.
         */
        public int hospitalId; //医院id
        public boolean delFlag;
        public String createBy;
        public String createTime;
        public String updateBy;
        public String updateTime;
    }

    /**
     * Holds two settings of identical shape, in and out, kept as the separate classes InBean and
     * OutBean.
     */
    public static class ActivateServiceBean {
        /**
         * in : {"config":true,"minTime":501,"maxTime":501,"startTime":"服务起始时间","endTime":"服务结束时间"}
         * out : {"config":true,"minTime":501,"maxTime":501,"startTime":"服务起始时间","endTime":"服务结束时间"}
         */

        public InBean in;
        public OutBean out;

        /**
         * Has the fields of HospitalServerResponse without its type. config is the on/off flag,
         * and minTime and maxTime are ints, both 501 in the sample.
         */
        public static class InBean {
            /**
             * config : true
             * minTime : 501
             * maxTime : 501
             * startTime : 服务起始时间
             * endTime : 服务结束时间
             */

            public boolean config;
            public int minTime;
            public int maxTime;
            /**
             * In the sample, startTime and endTime carry text labels rather than time values.
             */
            public String startTime;
            public String endTime;
        }

        /**
         * Mirrors InBean field for field, so keep the two in step when editing either.
         */
        public static class OutBean {
            /**
             * config : true
             * minTime : 501
             * maxTime : 501
             * startTime : 服务起始时间
             * endTime : 服务结束时间
             */

            public boolean config;
            public int minTime;
            public int maxTime;
            public String startTime;
            public String endTime;
        }
    }

    /**
     * Three charge modes, maturity, number and daily, each with a config flag and an int amount;
     * the sample enables only maturity, with amount 0.
     */
    public static class ChargeConfigBean {
        /**
         * maturity : {"config":true,"amount":0}
         * number : {"config":false,"amount":0}
         * daily : {"config":false,"amount":0}
         */

        public MaturityBean maturity;
        public NumberBean number;
        public DailyBean daily;

        /**
         * MaturityBean, NumberBean and DailyBean share identical fields: an on/off flag and a
         * whole-number amount.
         */
        public static class MaturityBean {
            /**
             * config : true
             * amount : 0
             */

            public boolean config;
            /**
             * Whole numbers only; a fractional amount cannot be held here.
             */
            public int amount;
        }

        /**
         * In the sample, config is false and amount is 0.
         */
        public static class NumberBean {
            /**
             * config : false
             * amount : 0
             */

            public boolean config;
            public int amount;
        }

        /**
         * The last of the three modes; the sample leaves it disabled with amount 0.
         */
        public static class DailyBean {
            /**
             * config : false
             * amount : 0
             */

            public boolean config;
            public int amount;
        }
    }
}
