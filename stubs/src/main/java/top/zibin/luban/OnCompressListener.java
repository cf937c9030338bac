/*
 * Stand-in for OnCompressListener of the Luban library (top.zibin.luban, not served).
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
