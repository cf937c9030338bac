/*
 * Pairs a record id with the hospital id it belongs to.
 */
package com.dallafen.drmtx.net.response;

public class ValidResponse {

    /**
     * id : 10
     * belongHospitalId : 8
     */

    public int id;
    public int belongHospitalId;
}
