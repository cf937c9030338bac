package com.dallafen.drmtx.listener;

/** The host activity of the home fragment: switches to the monitor page. */
public interface MainListener {
    void onGoMonitor();
}
