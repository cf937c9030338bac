/*
 * Activation request data; the Integer ids may be left null, unlike primitives.
 */
package com.dallafen.drmtx.net.param;

//激活
public class ActiveParam {
    public String pwd;
    public String dueDate;
    public Integer doctorId;//不然是必传
    public Integer belongHospitalId;//不然是必传
    public Integer hospitalAreaId;//输入分院ID，不需要传
}
