/*
 * Sends a sciencePopularId with a boolean isCollect flag for that item.
 */
package com.dallafen.drmtx.net.param;

public class CollectParam {
    public int sciencePopularId;
    public boolean isCollect;
}
