package com.soldeto.verifyedittext;

public final class R {

    public static final class attr {
        public static final int bgFocus = 2130968738;
        public static final int bgNormal = 2130968739;
        public static final int codeLength = 2130968934;
        public static final int codeMargin = 2130968935;
        public static final int codeStyle = 2130968936;
        public static final int codeTextColor = 2130968937;
        public static final int codeTextSize = 2130968938;
        public static final int focusContentColor = 2130969153;
        public static final int focusStrokeColor = 2130969154;
        public static final int isBold = 2130969236;
        public static final int isNumber = 2130969239;
        public static final int isShowPwd = 2130969240;
        public static final int normalContentColor = 2130969530;
        public static final int normalStrokeColor = 2130969531;
        public static final int strokeSize = 2130970438;
        public static final int tvHeight = 2130970646;
        public static final int tvWidth = 2130970647;

        private attr() {
        }
    }

    private R() {
    }

    public static final class string {
        public static final int app_name = 2131886130;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] PhoneCode = {2130968738, 2130968739, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130969153, 2130969154, 2130969236, 2130969239, 2130969240, 2130969530, 2130969531, 2130970438, 2130970646, 2130970647};
        public static final int PhoneCode_bgFocus = 0;
        public static final int PhoneCode_bgNormal = 1;
        public static final int PhoneCode_codeLength = 2;
        public static final int PhoneCode_codeMargin = 3;
        public static final int PhoneCode_codeStyle = 4;
        public static final int PhoneCode_codeTextColor = 5;
        public static final int PhoneCode_codeTextSize = 6;
        public static final int PhoneCode_focusContentColor = 7;
        public static final int PhoneCode_focusStrokeColor = 8;
        public static final int PhoneCode_isBold = 9;
        public static final int PhoneCode_isNumber = 10;
        public static final int PhoneCode_isShowPwd = 11;
        public static final int PhoneCode_normalContentColor = 12;
        public static final int PhoneCode_normalStrokeColor = 13;
        public static final int PhoneCode_strokeSize = 14;
        public static final int PhoneCode_tvHeight = 15;
        public static final int PhoneCode_tvWidth = 16;

        private styleable() {
        }
    }

    public static final class layout {
        public static final int verify = 2131558743;

        private layout() {
        }
    }

    public static final class id {
        public static final int et_code = 2131362175;
        public static final int et_code2 = 2131362176;
        public static final int ll_code = 2131362403;
        public static final int tv_code1 = 2131362916;
        public static final int tv_code2 = 2131362917;
        public static final int tv_code3 = 2131362918;
        public static final int tv_code4 = 2131362919;
        public static final int v1 = 2131363001;
        public static final int v2 = 2131363002;
        public static final int v3 = 2131363003;
        public static final int v4 = 2131363004;

        private id() {
        }
    }

    public static final class drawable {
        public static final int verify_line_bg_focus = 2131231290;
        public static final int verify_line_bg_normal = 2131231291;
        public static final int verify_oval_bg_focus = 2131231292;
        public static final int verify_oval_bg_normal = 2131231293;
        public static final int verify_rectangel_bg_normal = 2131231294;
        public static final int verify_rectangle_bg_focus = 2131231295;

        private drawable() {
        }
    }
}
