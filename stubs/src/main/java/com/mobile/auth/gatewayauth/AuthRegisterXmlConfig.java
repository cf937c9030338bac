/*
 * Stand-in for AuthRegisterXmlConfig of the Aliyun one-click sign-in SDK (com.mobile.auth.gatewayauth,
 * not served): a custom layout for the sign-in page, which is never shown.
 */
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

public class AuthRegisterXmlConfig {
    private AuthRegisterXmlConfig() {
    }

    public static class Builder {
        public Builder setLayout(int layoutId, AbstractPnsViewDelegate delegate) {
            return this;
        }

        public AuthRegisterXmlConfig build() {
            return new AuthRegisterXmlConfig();
        }
    }
}
