/*
 * Pairs a doctor id with a record id; both default to zero.
 */
package com.dallafen.drmtx.net.param;

public class ReplenishParam {
    public int doctorId;
    public int id;
}
