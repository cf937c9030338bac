package com.dl.common.activity;

import com.dallafen.drmtx.ui.message.view.MsgWebViewActivity;

/** The web page screen under the name its callers use (see MsgWebViewActivity for the extras). */
public class WebHtmlActivity extends MsgWebViewActivity {
}
