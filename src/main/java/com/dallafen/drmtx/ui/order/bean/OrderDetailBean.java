/*
 * Holds the full record of one order: buyer contact, prices, payment and refund numbers, status
 * ints, timestamps as strings, shipping data and after-sale data. It reuses OrderListBean's inner
 * ApplyAfterSaleBean and LogisticsListBean types, so detail and list records share one shape for
 * those parts. Every method only reads or writes its field; nothing derives one value from
 * another, so for example actualPay is never computed from orderPrice and freight.
 */
package com.dallafen.drmtx.ui.order.bean;

import java.util.List;

public class OrderDetailBean {
    /**
     * Null until set; the getter hands back this same list, so changes through it change the bean.
     */
    private List<OrderProductBean> productOrderGoods;
    private String returnSituation;
    /**
     * ApplyAfterSaleBean is a non-static inner class of OrderListBean, so any instance stored here
     * was created with an enclosing OrderListBean, as in order.new ApplyAfterSaleBean(), and keeps
     * a reference to it.
     */
    private OrderListBean.ApplyAfterSaleBean applyAfterSale;

    private String orderTime;
    /**
     * freight and deposit are strings while orderPrice and actualPay are doubles; adding them
     * needs Double.parseDouble first, which throws NumberFormatException on a non-numeric string.
     */
    private String freight;
    /**
     * purchasePattern, orderStatus, isDelete, afterSale and afterSaleWay are ints with no range
     * check; unset ones read 0.
     */
    private int purchasePattern;
    /**
     * waybill, campanyName and campanyCode hold one shipment at the top level while logisticsList
     * can carry several; this class keeps both and never syncs them.
     */
    private String waybill;
    private String campanyName;
    private int custodyOrderId;
    private int userId;
    private String orderNumber;
    private String payway;
    private String userName;
    private String userMobile;
    private String userAdd;
    private String photo;
    private String note;
    /**
     * Kept as double, so amounts round in binary: 0.1 + 0.2 gives 0.30000000000000004, so format
     * or round before display or comparison.
     */
    private double orderPrice;
    private double actualPay;
    private int goodNum;
    private int orderStatus;
    private int isDelete;
    private String deviceNumber;
    private String reimbursedDay;
    private String deposit;
    private int afterSale;
    /**
     * orderPayTime, orderRefundTime, orderCancelTime and orderOkTime are separate strings; one
     * never set reads null rather than empty.
     */
    private String orderPayTime;
    private String orderRefundTime;
    private String orderCancelTime;
    private String orderOkTime;
    private String campanyCode;
    private int afterSaleWay;
    private String payNumber;
    private String refundNumber;
    private String cardId;

    /**
     * Each entry is an OrderListBean.LogisticsListBean, a non-static inner class, so entries need
     * an enclosing OrderListBean when created with new.
     */
    private List<OrderListBean.LogisticsListBean> logisticsList;

    public int getAfterSaleWay() {
        return afterSaleWay;
    }

    public void setAfterSaleWay(int afterSaleWay) {
        this.afterSaleWay = afterSaleWay;
    }

    /**
     * Returns the stored list without copying; null if never set.
     */
    public List<OrderListBean.LogisticsListBean> getLogisticsList() {
        return logisticsList;
    }

    public void setLogisticsList(List<OrderListBean.LogisticsListBean> logisticsList) {
        this.logisticsList = logisticsList;
    }

    public OrderListBean.ApplyAfterSaleBean getApplyAfterSale() {
        return applyAfterSale;
    }

    public void setApplyAfterSale(OrderListBean.ApplyAfterSaleBean applyAfterSale) {
        this.applyAfterSale = applyAfterSale;
    }

    public String getCampanyCode() {
        return campanyCode;
    }

    public void setCampanyCode(String campanyCode) {
        this.campanyCode = campanyCode;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getReturnSituation() {
        return returnSituation;
    }

    public void setReturnSituation(String returnSituation) {
        this.returnSituation = returnSituation;
    }

    public String getOrderPayTime() {
        return orderPayTime;
    }

    public void setOrderPayTime(String orderPayTime) {
        this.orderPayTime = orderPayTime;
    }

    public String getOrderRefundTime() {
        return orderRefundTime;
    }

    public void setOrderRefundTime(String orderRefundTime) {
        this.orderRefundTime = orderRefundTime;
    }

    public String getOrderCancelTime() {
        return orderCancelTime;
    }

    public void setOrderCancelTime(String orderCancelTime) {
        this.orderCancelTime = orderCancelTime;
    }

    public String getOrderOkTime() {
        return orderOkTime;
    }

    public void setOrderOkTime(String orderOkTime) {
        this.orderOkTime = orderOkTime;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getWaybill() {
        return waybill;
    }

    public void setWaybill(String waybill) {
        this.waybill = waybill;
    }

    public String getCampanyName() {
        return campanyName;
    }

    public void setCampanyName(String campanyName) {
        this.campanyName = campanyName;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getReimbursedDay() {
        return reimbursedDay;
    }

    public void setReimbursedDay(String reimbursedDay) {
        this.reimbursedDay = reimbursedDay;
    }

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public int getCustodyOrderId() {
        return custodyOrderId;
    }

    public void setCustodyOrderId(int custodyOrderId) {
        this.custodyOrderId = custodyOrderId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getPayway() {
        return payway;
    }

    public void setPayway(String payway) {
        this.payway = payway;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserAdd() {
        return userAdd;
    }

    public void setUserAdd(String userAdd) {
        this.userAdd = userAdd;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public double getActualPay() {
        return actualPay;
    }

    public void setActualPay(double actualPay) {
        this.actualPay = actualPay;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public int getAfterSale() {
        return afterSale;
    }

    public void setAfterSale(int afterSale) {
        this.afterSale = afterSale;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPayNumber() {
        return payNumber;
    }

    public void setPayNumber(String payNumber) {
        this.payNumber = payNumber;
    }

    public String getRefundNumber() {
        return refundNumber;
    }

    public void setRefundNumber(String refundNumber) {
        this.refundNumber = refundNumber;
    }

    public int getPurchasePattern() {
        return purchasePattern;
    }

    public void setPurchasePattern(int purchasePattern) {
        this.purchasePattern = purchasePattern;
    }

    /**
     * Null until set, so callers that iterate should check for null first.
     */
    public List<OrderProductBean> getProductOrderGoods() {
        return productOrderGoods;
    }

    public void setProductOrderGoods(List<OrderProductBean> productOrderGoods) {
        this.productOrderGoods = productOrderGoods;
    }
}
