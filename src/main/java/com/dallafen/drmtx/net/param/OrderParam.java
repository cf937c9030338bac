/*
 * Order lookup fields: several ids, organisation, search text, page number and size.
 */
package com.dallafen.drmtx.net.param;

public class OrderParam {
    public int orderId;
    public int orgId;
    public int pageNum;
    public int pageSize;
    public String searchValue;
    public int patientId;
    public int id;
}
