/*
 * Request body with a single integer id, zero when unset.
 */
package com.dallafen.drmtx.net.param;

public class AgreementParam {
    public int id;
}
