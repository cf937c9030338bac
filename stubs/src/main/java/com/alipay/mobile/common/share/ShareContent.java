/*
 * Stand-in for ShareContent of the Alipay mPaaS share SDK (com.alipay.mobile.common.share, not served):
 * what to share; sharing is unavailable, so nothing of it is kept.
 */
package com.alipay.mobile.common.share;

public class ShareContent {
    public void setContentType(String contentType) { }
    public void setContent(String content) { }
    public void setTitle(String title) { }
    public void setUrl(String url) { }
}
