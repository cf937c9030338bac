/*
 * Password change body: mobile, code and new password, all as plain text.
 */
package com.dallafen.drmtx.net.param;

public class UpdataPwdParam {
    public String mobile;
    public String code;
    public String newPassword;
}
