/*
 * Callback interface for outgoing command bytes, decoded heart-rate data, and error indexes.
 */
package com.ellazo.decorder;

import com.ellazo.decorder.data.FhrData;

public interface LMTPDecoderListener {

    void sendCommand(byte[] cmd);

    void fhrDataChanged(FhrData fhrData) ;
    void fhrDataError(int index) ;
}
