/*
 * Contact name, phone and relation code, plus the patient's name, due date, birthday and avatar.
 */
package com.dallafen.drmtx.net.param;

public class ContactsParam {
    public String contacts;
    public String contactsMobile;
    public int contactsRelation;
    public String name;//孕妇姓名
    public String dueDate;//预产期YYYY-MM-DD
    public String birthday;//生日
    public String avatar;
}
