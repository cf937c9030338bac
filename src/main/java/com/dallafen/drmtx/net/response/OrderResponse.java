package com.dallafen.drmtx.net.response;

import java.util.List;

public class OrderResponse {
    /**
     * id : 1
     * orderNo : 1483741529458561025
     * transactionId : string
     * doctor : 556
     * doctorId : null
     * patient : 556
     * custodyExpenses : 0.0
     * otherExpenses : 0.0
     * custodyDetail : [{"feeItem":"string","chargeStandard":"string","usageStatus":"string","amountGenerated":"string"},{"feeItem":"string","chargeStandard":"string","usageStatus":"string","amountGenerated":"string"}]
     * otherDetail : [{"feeItem":"string","chargeStandard":"string","usageStatus":"string","amountGenerated":"string"},{"feeItem":"string","chargeStandard":"string","usageStatus":"string","amountGenerated":"string"}]
     * status : 1
     * couponList : [null]
     * belongHospital : 556
     * belongHospitalId : 8
     * rentTime : 2022-01-29 09:37:50
     * isUpdateDoctor : false
     * maturityFee : null
     * hospitalInOut : 0
     */

    public int id;
    public String orderNo;
    public String transactionId;
    public String doctor;
    /**
     * Object because the sample value is null, while belongHospitalId stays int.
     */
    public Object doctorId;
    public String patient;
    /**
     * patientPhone is not in the sample and stays null if absent.
     */
    public String patientPhone;
    /**
     * Amounts arrive as text such as 0.0; parse them before doing arithmetic.
     */
    public String custodyExpenses;
    public String otherExpenses;
    public String status;
    public String belongHospital;
    public int belongHospitalId;
    public String rentTime;
    public boolean isUpdateDoctor;
    public String maturityFee;
    public int hospitalInOut;//0线上 1线下
    public List<CustodyDetailBean> custodyDetail;//护理费用
    public List<OtherDetailBean> otherDetail;//其他费用
    /**
     * The sample list holds a null entry, so elements may be null.
     */
    public List<String> couponList;

    public static class CustodyDetailBean {
        /**
         * feeItem : string
         * chargeStandard : string
         * usageStatus : string
         * amountGenerated : string
         */

        public String feeItem;
        public String chargeStandard;
        public String usageStatus;
        public String amountGenerated;
    }

    /**
     * Same fields as CustodyDetailBean, kept as a separate type.
     */
    public static class OtherDetailBean {
        /**
         * feeItem : string
         * chargeStandard : string
         * usageStatus : string
         * amountGenerated : string
         */

        public String feeItem;
        public String chargeStandard;
        public String usageStatus;
        public String amountGenerated;
    }
}
