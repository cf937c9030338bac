package com.dallafen.drmtx.net.param;

/**
 * Body of the unregister request: the SMS code that confirms it.
 */
public class LogoutParam {
    private String code;

    public void setCode(String code) {
        this.code = code;
    }
}
