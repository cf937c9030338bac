/*
 * Stand-in for MPFramework of the Alipay mPaaS framework (com.mpaas.framework, not served): it knows
 * one external service, the share service stand-in.
 */
package com.mpaas.framework.adapter.api;

import com.alipay.mobile.framework.service.ShareService;

public class MPFramework {
    private static final ShareService SHARE = new ShareService();

    public static Object getExternalService(String className) {
        return ShareService.class.getName().equals(className) ? SHARE : null;
    }
}
