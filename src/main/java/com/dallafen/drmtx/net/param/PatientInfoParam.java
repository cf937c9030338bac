/*
 * Sends only a patient's name and due date, both as text.
 */
package com.dallafen.drmtx.net.param;

public class PatientInfoParam {
    public String dueDate;//预产期

    public String name;//姓名
}
