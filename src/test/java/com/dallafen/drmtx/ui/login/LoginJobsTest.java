package com.dallafen.drmtx.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import com.dallafen.drmtx.AppTest;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.net.param.UpdataPwdParam;
import com.dallafen.drmtx.utils.UserInfoUtils;
import com.dl.common.utils.PreferenceHelper;

import org.junit.Test;

/** The current login, reached from the home tab's greeting: password, SMS code, one-click sign-in. */
public class LoginJobsTest extends AppTest {

    /** The login screen that a logged-out user reaches by tapping the home tab's greeting. */
    private static Activity loginScreen() throws Exception {
        Activity home = launch();
        home.findViewById(R.id.tv_name).performClick();
        return follow(home);
    }

    /** A user with a password logs in with it, after agreeing to the terms; a wrong password is refused. */
    @Test
    public void logsInWithPassword() throws Exception {
        String mobile = "13900001005";
        logInByApi(mobile);
        api().getVerification(mobile).blockingFirst();
        UpdataPwdParam password = new UpdataPwdParam();
        password.code = server.lastSmsCode(mobile);
        password.newPassword = "secret5";
        api().updatePassword(password).blockingFirst();
        PreferenceHelper.insert("token", "");

        Activity login = loginScreen();
        type(login.findViewById(R.id.et_phone), mobile);
        click(login.findViewById(R.id.btnLogin1));
        assertEquals("请同意服务条款", toast());
        ((CheckBox) login.findViewById(R.id.iv_check)).setChecked(true);
        type(login.findViewById(R.id.et_pwd), "secret6");
        click(login.findViewById(R.id.btnLogin1));
        assertEquals("账号或密码错误", toast());
        assertEquals("", UserInfoUtils.getToken());
        type(login.findViewById(R.id.et_pwd), "secret5");
        click(login.findViewById(R.id.btnLogin1));
        assertEquals(mobile, UserInfoUtils.getMobile());
        assertEquals(mobile, api().patientInfo().blockingFirst().getResult().mobile);
    }

    /** A new user logs in with the code sent to her number; a mistyped number and a wrong code are refused. */
    @Test
    public void logsInWithAnSmsCode() throws Exception {
        String mobile = "13900001006";
        Activity login = loginScreen();
        click(login.findViewById(R.id.btnLogin3));
        type(login.findViewById(R.id.et_phone), "1390000100");
        click(login.findViewById(R.id.tv_get_code));
        assertEquals("手机号输入有误", toast());
        type(login.findViewById(R.id.et_phone), mobile);
        click(login.findViewById(R.id.tv_get_code));
        assertEquals("验证码已发送至139****1006", toast());
        ((CheckBox) login.findViewById(R.id.iv_check)).setChecked(true);
        type(login.findViewById(R.id.et_code), "000000".equals(server.lastSmsCode(mobile)) ? "111111" : "000000");
        click(login.findViewById(R.id.btnLogin1));
        assertEquals("验证码错误", toast());
        type(login.findViewById(R.id.et_code), server.lastSmsCode(mobile));
        click(login.findViewById(R.id.btnLogin1));
        assertEquals(mobile, UserInfoUtils.getMobile());
        assertEquals("准妈妈用户", api().patientInfo().blockingFirst().getResult().name);
        assertNotNull(dialogWith(R.id.et_name));
    }

    /** One-click sign-in is unavailable here, so the app says so and offers its own code login. */
    @Test
    public void fallsBackFromOneClickSignIn() throws Exception {
        Activity login = loginScreen();
        click(login.findViewById(R.id.btnLogin2));
        assertEquals("请同意服务条款", toast());
        ((CheckBox) login.findViewById(R.id.iv_check)).setChecked(true);
        click(login.findViewById(R.id.btnLogin2));
        assertEquals("一键登录不可用，请使用验证码登录", toast());
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_code).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.llPwd).getVisibility());
        assertEquals("", UserInfoUtils.getToken());
    }
}
