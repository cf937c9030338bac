/*
 * Holds one order record with the same buyer, price, status and shipping fields as OrderDetailBean
 * plus afterSaleTime. Two inner classes hang off it: ApplyAfterSaleBean for an after-sale
 * application with its own goods list, and LogisticsListBean for one shipment entry. Both are
 * non-static, so each instance belongs to an OrderListBean and is made with outer.new;
 * OrderDetailBean refers to these same types. Methods only get or set single fields.
 */
package com.dallafen.drmtx.ui.order.bean;

import java.util.List;

public class OrderListBean {
    /**
     * Null until set; the getter returns this same list, so callers share it with the bean.
     */
    private List<OrderProductBean> productOrderGoods;
    private ApplyAfterSaleBean applyAfterSale;

    /**
     * An unparsed string like orderTime; OrderDetailBean has no matching field.
     */
    private String afterSaleTime;
    /**
     * Separate from ApplyAfterSaleBean's own afterSaleWay; setting one never changes the other.
     */
    private int afterSaleWay;
    private String campanyCode;
    private String returnSituation;
    /**
     * Can hold several shipments while waybill, campanyName and campanyCode hold a single one;
     * nothing here keeps them in step.
     */
    private List<LogisticsListBean> logisticsList;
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
     * Doubles round in binary, for example 19.9 * 3 gives 59.699999999999996, so round or format
     * before showing or comparing amounts.
     */
    private double orderPrice;
    private double actualPay;
    private int goodNum;
    /**
     * orderStatus, isDelete, afterSale and purchasePattern are ints with no range check; an unset
     * one reads 0.
     */
    private int orderStatus;
    private int isDelete;
    private String orderTime;
    private int afterSale;
    /**
     * A string while the prices are doubles, so a total including freight needs it parsed first.
     */
    private String freight;
    private int purchasePattern;
    private String payNumber;
    private String refundNumber;

    public String getAfterSaleTime() {
        return afterSaleTime;
    }

    public int getAfterSaleWay() {
        return afterSaleWay;
    }

    public void setAfterSaleWay(int afterSaleWay) {
        this.afterSaleWay = afterSaleWay;
    }

    public void setAfterSaleTime(String afterSaleTime) {
        this.afterSaleTime = afterSaleTime;
    }

    public List<LogisticsListBean> getLogisticsList() {
        return logisticsList;
    }

    public void setLogisticsList(List<LogisticsListBean> logisticsList) {
        this.logisticsList = logisticsList;
    }

    public String getCampanyCode() {
        return campanyCode;
    }

    public void setCampanyCode(String campanyCode) {
        this.campanyCode = campanyCode;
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

    public ApplyAfterSaleBean getApplyAfterSale() {
        return applyAfterSale;
    }

    public void setApplyAfterSale(ApplyAfterSaleBean applyAfterSale) {
        this.applyAfterSale = applyAfterSale;
    }

    public String getReturnSituation() {
        return returnSituation;
    }

    public void setReturnSituation(String returnSituation) {
        this.returnSituation = returnSituation;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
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

    public List<OrderProductBean> getProductOrderGoods() {
        return productOrderGoods;
    }

    public void setProductOrderGoods(List<OrderProductBean> productOrderGoods) {
        this.productOrderGoods = productOrderGoods;
    }

    /**
     * Not static: each instance needs an enclosing OrderListBean, as in order.new
     * ApplyAfterSaleBean(), and its constructor takes that instance as a hidden parameter, so
     * there is no no-argument constructor for reflection to call.
     */
    public class ApplyAfterSaleBean {
        /**
         * Goods of this application, separate from the order's productOrderGoods; null until set.
         */
        private List<OrderProductBean>  returnGoodsList;

        public List<OrderProductBean> getReturnGoodsList() {
            return returnGoodsList;
        }

        public void setReturnGoodsList(List<OrderProductBean> returnGoodsList) {
            this.returnGoodsList = returnGoodsList;
        }

        private int applyId;
        private int orderId;
        /**
         * userId, afterSaleWay and note shadow the order's fields of the same names; inside this
         * class the plain names mean these, and OrderListBean.this.userId reaches the order's.
         */
        private int userId;
        /**
         * A string, unlike the order's double prices, so parse it before any arithmetic.
         */
        private String refundPrice;
        /**
         * A plain int with no link to returnGoodsList.size(); nothing here keeps them equal.
         */
        private int count;
        /**
         * Starts as a fixed placeholder rather than null, so getReason returns that text until
         * setReason runs; setReason(null) makes it null.
         */
        private String reason = "暂无";
        private int afterSaleWay;
        private String note;
        /**
         * img and inputDate are raw strings; nothing here splits, parses or loads them.
         */
        private String img;
        private String inputMan;
        private String inputDate;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getRefundPrice() {
            return refundPrice;
        }

        public void setRefundPrice(String refundPrice) {
            this.refundPrice = refundPrice;
        }

        public int getApplyId() {
            return applyId;
        }

        public void setApplyId(int applyId) {
            this.applyId = applyId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public int getAfterSaleWay() {
            return afterSaleWay;
        }

        public void setAfterSaleWay(int afterSaleWay) {
            this.afterSaleWay = afterSaleWay;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getInputMan() {
            return inputMan;
        }

        public void setInputMan(String inputMan) {
            this.inputMan = inputMan;
        }

        public String getInputDate() {
            return inputDate;
        }

        public void setInputDate(String inputDate) {
            this.inputDate = inputDate;
        }
    }

    /**
     * Also non-static, so each entry, including those in OrderDetailBean's logisticsList, needs an
     * enclosing OrderListBean when created.
     */
    public class LogisticsListBean {
        /**
         * campanyName, waybill and campanyCode repeat the order's field names but are stored
         * apart; inside this class the plain names mean these.
         */
        private String campanyName;
        /**
         * A free string; nothing here checks it against the order or its goods.
         */
        private String belongTo;
        private String waybill;
        private String campanyCode;

        public String getBelongTo() {
            return belongTo;
        }

        public void setBelongTo(String belongTo) {
            this.belongTo = belongTo;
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

        public String getCampanyCode() {
            return campanyCode;
        }

        public void setCampanyCode(String campanyCode) {
            this.campanyCode = campanyCode;
        }
    }
}
