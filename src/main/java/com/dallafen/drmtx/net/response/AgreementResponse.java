package com.dallafen.drmtx.net.response;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so changing the fields changes the computed default and
 * breaks older serialized copies.
 */
public class AgreementResponse implements Serializable{

    /**
     * agreementAbandonUrl : /mnt/dfs/0/group1/M00/00/E1/rBH8ZmGes8mAUAOBAAJl-gtaSr8718.png
     * agreementUrl : /mnt/dfs/0/group1/M00/00/E1/rBH8ZmGes8mAUAOBAAJl-gtaSr8718.png
     * signPatient : 0
     * patientSignUrl : /mnt/dfs/0/group1/M00/00/E1/rBH8ZmGes8mAUAOBAAJl-gtaSr8718.png
     * signDoctor : 0
     * doctorSignUrl : /mnt/dfs/0/group1/M00/00/E1/rBH8ZmGes8mAUAOBAAJl-gtaSr8718.png
     * signTime :
     * content :
     * title : 推荐协议
     */

    public String agreementAbandonUrl; //弃单协议
    public String agreementUrl; //协议url
    /**
     * A String, though the sample value is 0; compare as text, and the same applies to signDoctor.
     */
    public String signPatient; //患者是否签字字段，string
    public String patientSignUrl;   //患者签名图片url
    public String signDoctor;   //医生是否签字字段，string
    public String doctorSignUrl;    //	医生签名图片url
    public String signTime; //签字时间
    public String content;  //内容
    public String title;    //标题

}
