/*
 * Paged query with page number and size plus a fetal status filter.
 */
package com.dallafen.drmtx.net.param;

public class GuardianshipRecordParam {
    public int fetalStatus;//0正常 1异常
    public int pageNum;
    public int pageSize;
}
