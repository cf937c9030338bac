/*
 * Holds mobile, code, username, password and token, plus device id and app version.
 */
package com.dallafen.drmtx.net.param;

public class LoginParam {
    public String mobile;
    public String code;
    public String username;
    public String password;
    public String token;
    //设备参数移动端登录需要
    public String deviceId;
    public String version;
}
