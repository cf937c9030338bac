/*
 * Stand-in for DefaultWXEntryActivity of the Alipay mPaaS share assistant (com.alipay.android.shareassist,
 * not served): WeChat is unavailable, so there is no answer to hand on and the entry closes at once.
 */
package com.alipay.android.shareassist;

import android.app.Activity;
import android.os.Bundle;

public class DefaultWXEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
