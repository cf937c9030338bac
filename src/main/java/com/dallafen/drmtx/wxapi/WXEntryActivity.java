/*
 * Reuses the library's DefaultWXEntryActivity under this package, adding no behaviour of its own.
 */
package com.dallafen.drmtx.wxapi;

import com.alipay.android.shareassist.DefaultWXEntryActivity;

public class WXEntryActivity extends DefaultWXEntryActivity {

}
