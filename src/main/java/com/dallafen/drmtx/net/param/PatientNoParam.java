/*
 * Pairs a medical record number with an integer hospital id.
 */
package com.dallafen.drmtx.net.param;

public class PatientNoParam {
    public String medicalRecordNumber;
    public int hospitalId;
}
