package com.dallafen.drmtx.net.response;

public class UserResponse {

    /**
     * id : 10
     * source : 0
     * dueDate : 2022-06-30
     * medicalRecordNumber : 44445asdfas
     * inpatientWard : 啊啊a1
     * bedNum : filled
     * avatar : /mnt/dfs/0/group1/M00/00/E1/rBH8ZmhhKhCAS7HwAAD1_9pWFfU353.png
     * contactsRelation : 0
     * belongHospitalId : 4
     * hospitalAreaId : null
     * doctorId : 0
     * houseHospitalId : 2
     * houseHospitalAreaId : null
     * delFlag : false
     * createBy : 孕妇用户
     * createTime : 2021-12-30 19:12:16
     * updateTime : 2022-01-01 22:13:57
     * birthday : 2022-01-13
     * dueTime : 2022-01-05
     * pushId :
     * phoneType :
     * week : null
     * belongHospitalIdText : 医院
     * hospitalAreaIdText : null
     * houseHospitalIdText : 分而形
     * houseHospitalAreaIdText : null
     */

    public int id;
    public String name;
    public String mobile;
    public Object openId;
    public int source;
    public String dueDate;//预产期
    public String medicalRecordNumber;//住院号
    public String inpatientWard;//病区
    public String bedNum;//床号
    public String avatar;
    public String contacts;//联系人姓名
    public String contactsMobile;//联系人手机号
    /**
     * Text here, while ContactsParam sends contactsRelation as int.
     */
    public String contactsRelation;//与联系人关系
    public int belongHospitalId;
    /**
     * Boxed, so a null stays null; houseHospitalAreaId is Object instead.
     */
    public Integer hospitalAreaId;
    public int doctorId;//医生ID
    public int houseHospitalId;
    public Object houseHospitalAreaId;
    public boolean delFlag;
    public String createBy;
    public String createTime;
    public String updateBy;
    public String updateTime;
    public String birthday;
    /**
     * day is not in the sample; an absent value reads 0.
     */
    public int day;
    public String week; //距离预产期周+天
    public String dueTime; //预产期-现在时间(N天)
    public Object pushId;
    public Object phoneType;
    /**
     * password and version are Object and absent from the sample.
     */
    public Object password;
    public Object version;
    public String belongHospitalIdText; //就诊医院名字
    public String hospitalAreaIdText; //科室名字
    public String houseHospitalIdText;//办卡医院名字
    public String houseHospitalAreaIdText;//办卡分院名字
}
