package com.ellazo.decorder.data;

/**
 * One decoded heart-rate record. The is* and *Flag fields are 0 or 1.
 */
public class FhrData {
    public int fhr1;
    public int fhr2;
    public int toco;
    public int afm;
    public byte fhrSignal;
    public byte afmFlag;
    public byte devicePower;
    public byte isHaveFhr1;
    public byte isHaveFhr2;
    public byte isHaveToco;
    public byte isHaveAfm;
    public int fmFlag;
    public int tocoFlag;
    public int docFlag;
}
