/*
 * Stand-in for ShareService of the Alipay mPaaS share SDK (com.alipay.mobile.framework.service, not
 * served by the registries reached here). Sharing is unavailable: every share reports failure to the
 * listener.
 */
package com.alipay.mobile.framework.service;

import com.alipay.mobile.common.share.ShareContent;
import com.alipay.mobile.common.share.ShareException;

public class ShareService {
    private ShareActionListener mListener;

    public interface ShareActionListener {
        void onComplete(int channel);

        void onException(int channel, ShareException e);
    }

    public void initWeixin(String appId, String appSecret) {
    }

    public void setShareActionListener(ShareActionListener listener) {
        mListener = listener;
    }

    public void silentShare(ShareContent content, int channel, String bizType) {
        if (mListener != null) mListener.onException(channel, new ShareException(ShareException.UNAVAILABLE, "unavailable"));
    }
}
