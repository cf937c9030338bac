/*
 * Wraps a message, a code, an integer request code and a vendor name in private fields, each
 * reached only through its own unchecked getter and setter.
 */
package com.dallafen.drmtx.net.response;

public class OneClickResponse {
    private String msg;
    private String code;
    /**
     * Unlike code, which is text, this is a primitive int and reads 0 until set.
     */
    private int requestCode;
    private String vendorName;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getVendorName() {
        return vendorName;
    }
}
