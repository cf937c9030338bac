/*
 * Drives the older login, registration and password-reset screens, then confirms each outcome
 * through direct server calls. SMS codes are read back with server.lastSmsCode after a screen
 * requests one, and a code sure to differ from it is typed first, so each flow meets the
 * wrong-code path before the right one. passwordLogin checks a final password by logging in
 * directly and returning only the server's message.
 */
package com.dallafen.drmtx.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dallafen.drmtx.AppTest;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.ui.home.view.HomeActivity;
import com.dallafen.drmtx.ui.user.agreement.view.AgreementActivity;
import com.dallafen.drmtx.ui.user.forget.view.ForgetActivity;
import com.dallafen.drmtx.ui.user.login.view.LoginActivity;
import com.dallafen.drmtx.ui.user.register.view.RegisterActivity;
import com.dallafen.drmtx.utils.UserInfoUtils;
import com.dl.common.utils.DataUtil;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Shadows;

/** The older account screens: login, register with the agreement, password reset by SMS. */
public class OldAccountJobsTest extends AppTest {

    /** What the server answers to the older password login: its message. */
    private static String passwordLogin(String mobile, String password) {
        // loginType 1 with the MD5 of the plain password; resetsPasswordBySms uses loginType 2
        // with a code field instead.
        return api().login(Map.of("phone", mobile, "loginType", "1", "password", DataUtil.getMD5(password)))
                .blockingFirst().getMsg();
    }

    /** An unknown number is refused on the password form; the SMS-code form logs in (after a wrong code). */
    @Test
    public void logsInWithPasswordOrCode() throws Exception {
        String mobile = "13900004001";
        Activity login = open(LoginActivity.class, new Intent());
        type(login.findViewById(R.id.et_mobile), mobile);
        type(login.findViewById(R.id.et_password), "abc123");
        click(login.findViewById(R.id.tv_login));
        // The number has no account yet, so the password form is refused.
        assertEquals("该手机号未注册", toast());
        tap(login.findViewById(R.id.tv_quick_login));
        assertEquals("快捷登录", text(login.findViewById(R.id.tv_title)));
        click(login.findViewById(R.id.tv_get_code));
        String code = server.lastSmsCode(mobile);
        // If the sent code is 111111, 222222 is typed, otherwise 111111, so the typed code never
        // equals the sent one.
        type(login.findViewById(R.id.et_code), code.equals("111111") ? "222222" : "111111");
        click(login.findViewById(R.id.tv_login));
        assertEquals("验证码错误", toast());
        type(login.findViewById(R.id.et_code), code);
        click(login.findViewById(R.id.tv_login));
        assertEquals("登录成功", toast());
        // The code login succeeds even though the password form refused this number: it starts
        // HomeActivity, stores the user locally, and the server's profile for the saved token has
        // the same number.
        assertEquals(HomeActivity.class.getName(), Shadows.shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(mobile, UserInfoUtils.getUserInfo(login).getMobile());
        assertTrue(MyApp.getInstance().isLogin());
        assertEquals(mobile, api().getUser(UserInfoUtils.getToken(), "").blockingFirst().getResult().getMobile());
    }

    /** Registering asks for the ticked agreement first, then for the consent form, and makes the account. */
    @Test
    public void registersAndAcceptsTheAgreement() throws Exception {
        String mobile = "13900004002";
        Activity login = open(LoginActivity.class, new Intent());
        tap(login.findViewById(R.id.tv_register));
        Activity register = follow(login);
        assertEquals(RegisterActivity.class, register.getClass());
        type(register.findViewById(R.id.et_mobile), mobile);
        click(register.findViewById(R.id.tv_get_code));
        type(register.findViewById(R.id.et_code), server.lastSmsCode(mobile));
        type(register.findViewById(R.id.et_password), "abc123");
        type(register.findViewById(R.id.et_password_2), "abc123");
        // With the agreement box unticked, the submit only toasts.
        tap(register.findViewById(R.id.tv_register));
        assertEquals("请先勾选同意相关协议政策", toast());
        tap(register.findViewById(R.id.iv_login_pro));
        type(register.findViewById(R.id.et_password), "abc123");
        click(register.findViewById(R.id.tv_register));
        Activity agreement = follow(register);
        assertEquals(AgreementActivity.class, agreement.getClass());
        assertTrue(text(agreement.findViewById(R.id.tv_agreement)).startsWith("本人已知晓居家胎心监护结果仅供参考"));
        tap(agreement.findViewById(R.id.tv_yes));
        // The success toast and the finishing of the register screen are checked only after
        // control comes back from the agreement screen.
        returnTo(register, agreement);
        assertEquals("注册成功", toast());
        assertTrue(register.isFinishing());
        // The new account must take the chosen password, checked straight against the server.
        assertEquals("success", passwordLogin(mobile, "abc123"));
    }

    /** The reset form refuses a wrong code, then sets the new password. */
    @Test
    public void resetsPasswordBySms() throws Exception {
        String mobile = "13900004003";
        // The account is made through the API first, with an SMS code login (loginType 2), which
        // the login test shows also works for a number with no account.
        api().sendSms(mobile).blockingFirst();
        api().login(Map.of("phone", mobile, "loginType", "2", "code", server.lastSmsCode(mobile))).blockingFirst();
        Activity login = open(LoginActivity.class, new Intent());
        tap(login.findViewById(R.id.tv_forget));
        Activity forget = follow(login);
        assertEquals(ForgetActivity.class, forget.getClass());
        type(forget.findViewById(R.id.et_mobile), mobile);
        click(forget.findViewById(R.id.tv_get_code));
        String code = server.lastSmsCode(mobile);
        // Same choice of a code that cannot match the sent one.
        type(forget.findViewById(R.id.et_code), code.equals("111111") ? "222222" : "111111");
        type(forget.findViewById(R.id.et_password), "new456");
        type(forget.findViewById(R.id.et_password_2), "new456");
        click(forget.findViewById(R.id.tv_confirm));
        assertEquals("验证码错误", toast());
        type(forget.findViewById(R.id.et_code), code);
        click(forget.findViewById(R.id.tv_confirm));
        assertEquals("修改成功", toast());
        assertTrue(forget.isFinishing());
        // The old password is not checked; the new one must log in.
        assertEquals("success", passwordLogin(mobile, "new456"));
    }
}
