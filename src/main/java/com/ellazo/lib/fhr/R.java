package com.ellazo.lib.fhr;

public final class R {
    private R() {
    }

    public static final class xml {
        public static final int network_security_config = 0x7f150002;
        private xml() {
        }
    }
}
