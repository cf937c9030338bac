package com.dallafen.drmtx.listener;

/** The order list screen: shows the tab at the position. */
public interface OrderListener {
    void setCurrent(int position);
}
