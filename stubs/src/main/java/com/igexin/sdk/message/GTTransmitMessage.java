/*
 * Stand-in for GTTransmitMessage of the Getui push SDK (com.igexin.sdk, not served): a pass-through
 * message and its payload.
 */
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private final byte[] mPayload;

    public GTTransmitMessage(byte[] payload) {
        mPayload = payload;
    }

    public byte[] getPayload() {
        return mPayload;
    }
}
