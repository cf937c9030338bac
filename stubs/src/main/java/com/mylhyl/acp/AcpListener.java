/*
 * Stand-in for AcpListener of the Acp permission library (com.mylhyl.acp, not served).
 */
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {
    void onGranted();

    void onDenied(List<String> permissions);
}
