/*
 * Stand-in for AbstractPnsViewDelegate of the Aliyun one-click sign-in SDK (com.mobile.auth.gatewayauth,
 * not served): it fills the custom sign-in layout once created; the page is never shown here.
 */
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    private View mRootView;

    public abstract void onViewCreated(View view);

    public View findViewById(int id) {
        return mRootView == null ? null : mRootView.findViewById(id);
    }
}
