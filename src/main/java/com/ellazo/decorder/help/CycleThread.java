package com.ellazo.decorder.help;

/**
 * A daemon thread that calls cycle() over and over until cancel().
 */
public abstract class CycleThread extends Thread {
    private volatile boolean running = true;

    public CycleThread() {
        setDaemon(true);
    }

    public abstract void cycle();

    @Override
    public void run() {
        while (running) {
            cycle();
        }
    }

    public void cancel() {
        running = false;
    }
}
