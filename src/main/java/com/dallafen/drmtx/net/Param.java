/*
 * Holds the string keys that tag events, plus one privacy policy page address. Every EVENT_ value
 * is its own constant name in lower case, which keeps each key distinct. Matching compares these
 * strings, so a new key needs a value that no other constant uses.
 */
package com.dallafen.drmtx.net;

public class Param {
    //跳转扫码界面
    public static final String EVENT_SCAN_QRCODE_RETURN_RESULT = "event_scan_qrcode_return_result";
    /**
     * Differs from the key above only by its suffix, so matching code must compare full strings,
     * not prefixes.
     */
    public static final String EVENT_SCAN_QRCODE_RETURN_RESULT_NEXT = "event_scan_qrcode_return_result_next";
    //点击发起守护
    public static final String EVENT_TO_GUARDIANSHIP = "event_to_guardianship";
    //开始守护，开始监护过程 开始录音功能
    public static final String EVENT_START_GUARDIANSHIP = "event_start_guardianship";
    //暂停-》继续开始,返回到守护界面
    public static final String EVENT_GUARDIANSHIP_TIP = "event_guardianship_tip";
    //单选(医生/医院，分院)返回到上一界面
    public static final String EVENT_DIALOG_LIST_SELECT = "event_dialog_list_select";

    // mqtt 消息事件流
    public static final String EVENT_MONITOR_DATA = "event_monitor_data";
    //扫面成功，允许连接
    public static final String EVENT_SCAN_BLUETOOTH_CONNECT = "event_scan_bluetooth_connect";
    //取消连接蓝牙
    public static final String EVENT_SCAN_BLUETOOTH_CANCEL = "event_scan_bluetooth_cancel";
    //刷新守护记录
    public static final String EVENT_REFRESH_GUARDIANSHIP = "event_refresh_guardianship";

    /**
     * As with the keys around it, only the string value matters at runtime. Renaming the constant
     * changes nothing, but changing the value breaks any listener that matches on it.
     */
    public static final String EVENT_REFRESH_COLLECT = "event_refresh_collect";
    //结束加载/刷新
    public static final String EVENT_FINISH_LOAD_REFRESH = "event_finish_load_refresh";
    //点击提交
    public static final String EVENT_OPINION_REFRESH = "event_opinion_refresh";
    //显示未读消息
    public static final String EVENT_MESSAGE_RED = "event_message_red";
    //取消显示未读消息
    public static final String EVENT_MESSAGE_RED_CANCEL = "event_message_red_cancel";
    // 刷新消息列表
    public static final String EVENT_MESSAGE_REFRESH = "event_message_refresh";
    //取消连接
    public static final String EVENT_BREAK_BLUETOOTH = "event_break_bluetooth";

    /**
     * The login fail, success and logout keys are separate values, so a listener must check for
     * each one it needs.
     */
    public static final String EVENT_LOGIN_FAIL = "event_login_fail";
    public static final String EVENT_LOGIN_SUCCESS = "event_login_success";
    public static final String EVENT_LOGIN_OUT = "event_login_out";
    public static final String EVENT_SHOW_LOGIN_DIALOG = "event_show_login_dialog";
    /**
     * The hospital, doctor and branch selection keys differ only in their last words, and the
     * doctor and hospital search keys follow the same pattern.
     */
    public static final String EVENT_SELECT_HOSPITAL = "event_select_hospital";
    public static final String EVENT_SELECT_DOCTOR = "event_select_doctor";
    public static final String EVENT_SELECT_HOSPITAL_BRANCH = "event_select_hospital_branch";
    public static final String EVENT_SEARCH_DOCTOR = "event_search_doctor";
    public static final String EVENT_SEARCH_HOSPITAL = "event_search_hospital";
    //搜索
    public static final String EVENT_POPULAR_SEARCH = "event_popular_search";
    //停止守护
    public static final String EVENT_STOP_GUARDIANSHIP = "event_stop_guardianship";
    //隐私协议
    public static final String PRIVACY_POLICY_URL = "http://portal.example/";
}
