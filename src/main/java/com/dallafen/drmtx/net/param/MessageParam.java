/*
 * Paged message query with id, organisation type and message type filters.
 */
package com.dallafen.drmtx.net.param;

public class MessageParam {
    public int id;
    public int pageNum;
    public int pageSize;
    public int orgId; //1 医院 类型
    public int messageType;//0=宝宝通知1=使用通知2:医生消息3:患者消息
}
