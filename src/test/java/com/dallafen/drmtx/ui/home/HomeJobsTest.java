/*
 * Drives the home screen through Robolectric with helpers inherited from AppTest, and checks each
 * screen against what the API returns for the same account. Each test starts from launch or logIn,
 * acts on views through click, type and dialog lookups, then compares view text or resource ids
 * with values fetched by blocking on api() calls, so the checks follow the served data rather than
 * fixed strings where they can. Preferences written in one step, such as an accepted policy or a
 * stored mobile, carry into later launches within the same test.
 */
package com.dallafen.drmtx.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.dallafen.drmtx.AppTest;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.net.response.TextResponse;
import com.dallafen.drmtx.net.response.TipResponse;
import com.dallafen.drmtx.net.response.UserResponse;
import com.dallafen.drmtx.net.response.VersionResponse;
import com.dallafen.drmtx.picker.wheel.picke.DatePicker;
import com.dallafen.drmtx.picker.wheel.picke.entity.DateEntity;
import com.dallafen.drmtx.ui.login.view.LoginActivity;
import com.dallafen.drmtx.ui.my.view.set.AgreementActivity;
import com.dallafen.drmtx.utils.TipUtils;
import com.dl.common.utils.AppUtil;
import com.dl.common.utils.PreferenceHelper;
import com.youth.banner.Banner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The home screen's jobs: first-launch policy, update check, dashboard, basic profile, push red dot. */
public class HomeJobsTest extends AppTest {

    /** The first launch asks to accept the agreement and policy, whose links open them; refusing closes the app and asks again. */
    @Test
    public void acceptsThePrivacyPolicyOnFirstLaunch() throws Exception {
        Activity home = launch();
        // The policy dialog is found by a view it contains, the agree button; its textView holds
        // the agreement text with the clickable spans.
        TextView text = dialogWith(R.id.btnAgree).findViewById(R.id.textView);
        Spanned spanned = (Spanned) text.getText();
        // getSpans over the whole text collects every ClickableSpan; index 1 is taken as the
        // policy link, and the next assertion proves it by the text the span covers.
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals("《隐私政策》", spanned.subSequence(spanned.getSpanStart(links[1]), spanned.getSpanEnd(links[1])).toString());
        // Calling onClick directly fires the link as a tap would; follow then reads the activity
        // that home started.
        links[1].onClick(text);
        Activity policy = follow(home);
        assertEquals(AgreementActivity.class, policy.getClass());
        // The title text is read from the title bar's second child, so this depends on the child
        // order in that layout.
        assertEquals("隐私协议", text(((ViewGroup) policy.findViewById(R.id.titlebar)).getChildAt(1)));

        // Refusing must finish the home activity, which isFinishing reports before the activity is
        // gone.
        click(dialogWith(R.id.btnRefuse).findViewById(R.id.btnRefuse));
        assertTrue(home.isFinishing());
        // After a refusal the relaunch must show the dialog again; if it did not, dialogWith would
        // return null and the click would fail.
        launch();
        click(dialogWith(R.id.btnAgree).findViewById(R.id.btnAgree));
        // A null lookup after agreeing means the dialog was dismissed.
        assertNull(dialogWith(R.id.btnAgree));
        // A further launch proves the acceptance is kept across launches.
        launch();
        assertNull(dialogWith(R.id.btnAgree));
    }

    /** The app asks for the newest version; settings show it beside the app's, and no update is offered to an app as new. */
    @Test
    public void seesTheVersionWithoutAnUpdatePrompt() throws Exception {
        // Each test logs in with its own mobile number, so the accounts stay separate.
        Activity home = logIn("13900001002");
        click(home.findViewById(R.id.btn_my));
        home.findViewById(R.id.btnSet).performClick();
        Activity settings = follow(home);
        // blockingFirst waits for the first result of the request, so the served version is
        // available before the settings row is compared.
        VersionResponse served = api().getVersion("Android").blockingFirst().getResult();
        // The row reads the app's version name with the served name in parentheses: an app name A
        // and a served name B give "A(B)".
        assertEquals(AppUtil.getAppVersionName(home) + "(" + served.name + ")",
                ((SuperTextView) settings.findViewById(R.id.tvVersionInfo)).getRightString());
        // Equal version codes mean the app is as new as the served one, the case in which no
        // update is to be offered.
        assertEquals(served.versionInt, AppUtil.getAppVersionCode(home));
        // An empty log for that tag is the evidence that no update prompt ran.
        assertTrue(ShadowLog.getLogsForTag("AppUpdateUtils").isEmpty());
    }

    /** Logged out, the home tab greets and sends entries to login; logged in it shows her pregnancy, the banners, tips and top questions. */
    @Test
    public void seesTheHomeDashboard() throws Exception {
        Activity home = launch();
        assertEquals("准妈妈，请登录", text(home.findViewById(R.id.tv_name)));
        click(home.findViewById(R.id.tv_more_question));
        // The started activity is read from the shadow's queue of started intents, so no login
        // screen has to be created.
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home = logIn("13900001003");
        // The expected week, due date and days left come from the profile the server returns, not
        // from constants.
        UserResponse user = api().patientInfo().blockingFirst().getResult();
        assertEquals("李准妈", text(home.findViewById(R.id.tv_name)));
        assertEquals(user.week, text(home.findViewById(R.id.tv_pregnancy)));
        assertEquals("预产期 " + user.dueTime, text(home.findViewById(R.id.tv_childbirth_date)));
        assertEquals("距离您跟宝宝初次见面还有 " + user.day + " 天", text(home.findViewById(R.id.tv_date)));

        assertEquals(api().getBanners().blockingFirst().getResult().size(), ((Banner<?, ?>) home.findViewById(R.id.banner)).getRealCount());
        TipResponse tip = api().getTips().blockingFirst().getResult().get(0);
        // TipUtils finds a tip's content by its trigger node, so the first served tip must come
        // back by that key.
        assertEquals(tip.promptContent, TipUtils.getTipVaule(tip.triggerNode));
        Map<String, String> page = new HashMap<>();
        page.put("pageNum", "1");
        // Page 1 with size 4 asks for the same questions the home list is expected to show; both
        // values are strings because the request takes a string map.
        page.put("pageSize", "4");
        List<String> served = new ArrayList<>();
        for (TextResponse question : api().getCommonQuestion(page).blockingFirst().getResult()) {
            served.add(question.title);
        }
        RecyclerView list = home.findViewById(R.id.recyclerview);
        List<String> shown = new ArrayList<>();
        // Only the rows the RecyclerView has laid out are read, so every served question must fit
        // on screen for the lists to match.
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(text(list.getChildAt(i).findViewById(R.id.tv_text)));
        }
        // Order counts: the home list must show the served titles in the served order.
        assertEquals(served, shown);
    }

    /** A user without a profile is asked for her name and last period (picked in the date wheel) and then sees her week. */
    @Test
    public void completesTheBasicProfile() throws Exception {
        String mobile = "13900001004";
        logInByApi(mobile);
        // The account is made through the API and its mobile stored in preferences, so the launch
        // comes up as that user with the profile dialog.
        PreferenceHelper.insert("mobile", mobile);
        Activity home = launch();
        View fill = dialogWith(R.id.et_name);
        // Pressing next with both fields empty must give the toast and leave the dialog open.
        click(fill.findViewById(R.id.tvNext));
        assertEquals("请完善信息", toast());

        type(fill.findViewById(R.id.et_name), "周晓");
        click(fill.findViewById(R.id.tv_childbirth));
        // 75 days is 10 weeks and 5 days; the test reads the resulting week back from the server
        // instead of computing it.
        LocalDate period = LocalDate.now().minusDays(75);
        ((DatePicker) ShadowDialog.getLatestDialog()).getWheelLayout()
                .setDefaultValue(DateEntity.target(period.getYear(), period.getMonthValue(), period.getDayOfMonth()));
        click(dialogText("确定"));
        click(fill.findViewById(R.id.tvNext));
        assertNull(dialogWith(R.id.et_name));
        UserResponse user = api().patientInfo().blockingFirst().getResult();
        assertEquals("周晓", user.name);
        // The server keeps the picked date at midnight, so LocalDate's yyyy-MM-dd text plus "
        // 00:00:00" must equal dueDate.
        assertEquals(period + " 00:00:00", user.dueDate);
        assertEquals("周晓", text(home.findViewById(R.id.tv_name)));
        assertEquals(user.week, text(home.findViewById(R.id.tv_pregnancy)));
    }

    /** A push message shows the message tab's red dot; opening the tab clears it. */
    @Test
    public void seesTheMessageRedDotOnAPush() throws Exception {
        Activity home = launch();
        TextView messages = home.findViewById(R.id.btn_massage);
        // The broadcast is limited to the app's package and carries the push receive action with a
        // message-type payload.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.alibaba.sdk.android.push.RECEIVE")
                .setPackage(home.getPackageName()).putExtra("title", "服务提醒").putExtra("content", "您的报告已出").putExtra("type", "message"));
        // settle lets the receiver and the tab update run before the drawable is read.
        settle(5);
        // The top drawable, index 1 of left, top, right and bottom, tells the state by the
        // resource it came from: selecter2 with the dot, selecter without.
        assertEquals(R.drawable.message_tab_selecter2, Shadows.shadowOf(messages.getCompoundDrawables()[1]).getCreatedFromResId());
        click(messages);
        assertEquals(R.drawable.message_tab_selecter, Shadows.shadowOf(messages.getCompoundDrawables()[1]).getCreatedFromResId());
    }
}
