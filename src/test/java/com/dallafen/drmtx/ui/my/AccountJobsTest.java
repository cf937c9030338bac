/*
 * Robolectric tests drive the account screens reached from the 我的 tab of a freshly logged-in user.
 * Each test logs in with its own number and navigates through the mine and settings helpers, which
 * click a view and then use follow to get the screen that click started. The tests then check what
 * the screens show, or what they started, against what the server reports through api(). The
 * shared state that lets the app and these checks see the same session is the token held in
 * PreferenceHelper and read back through UserInfoUtils.
 */
package com.dallafen.drmtx.ui.my;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.allen.library.SuperTextView;
import com.dallafen.drmtx.AppTest;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.net.param.LoginParam;
import com.dallafen.drmtx.net.response.UserResponse;
import com.dallafen.drmtx.picker.wheel.picke.DatePicker;
import com.dallafen.drmtx.picker.wheel.picke.entity.DateEntity;
import com.dallafen.drmtx.ui.home.fragment.MineFragment;
import com.dallafen.drmtx.ui.login.view.LoginActivity;
import com.dallafen.drmtx.ui.my.view.PersonalInfoActivity;
import com.dallafen.drmtx.ui.my.view.set.SetActivity;
import com.dallafen.drmtx.utils.UserInfoUtils;
import com.dl.common.utils.PreferenceHelper;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** The 我的 tab and the screens it leads to: profile, QR code, settings, password, logout, account deletion. */
public class AccountJobsTest extends AppTest {

    /** The 我的 tab of a user who just logged in: its view. */
    private static View mine(Activity home) throws InterruptedException {
        // The tab is clicked first so that its MineFragment is attached by the time the fragment
        // manager is searched.
        click(home.findViewById(R.id.btn_my));
        // Every fragment of the home activity is scanned, and the first MineFragment found
        // supplies the root view.
        for (Fragment tab : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (tab instanceof MineFragment) {
                return tab.getView();
            }
        }
        // Failing here instead of returning null means a missing tab shows up as this message, not
        // as a NullPointerException in a later findViewById.
        throw new AssertionError("no 我的 tab");
    }

    /** The settings screen, opened from the 我的 tab. */
    private static Activity settings(Activity home) throws Exception {
        // performClick is used on the tab's settings button, and follow(home) then picks up the
        // settings screen that click started.
        mine(home).findViewById(R.id.btnSet).performClick();
        return follow(home);
    }

    /**
     * Answers the class name of the next intent the activity started; Robolectric removes that
     * intent from its queue, and a screen that started nothing makes getComponent throw on null.
     */
    private static String startedScreen(Activity from) {
        return Shadows.shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** The 我的 tab shows her name, due date with the days left, her week, the service days and her latest result. */
    @Test
    public void seesMyProfileSummary() throws Exception {
        View mine = mine(logIn("13900001022"));
        // The expected texts are built from the server's own patient data, so the assertions check
        // the tab's formatting rather than fixed values.
        UserResponse user = api().patientInfo().blockingFirst().getResult();
        assertEquals("李准妈", text(mine.findViewById(R.id.tvName)));
        // For a dueTime and a day of 120, the expected line is "预产期 " + dueTime + " (120天)".
        assertEquals("预产期 " + user.dueTime + " (" + user.day + "天)", text(mine.findViewById(R.id.tvChildbirthDate)));
        assertEquals(user.week, text(mine.findViewById(R.id.tv_pregnancy)));
        // The server has no remaining service days for this account, which is why the tab's day
        // field shows 无.
        assertNull(api().getRemainingDays().blockingFirst().getResult());
        assertEquals("无", text(mine.findViewById(R.id.tv_day)));
        assertEquals("暂无监护结果", text(mine.findViewById(R.id.tvStateText)));
    }

    /** She fills her emergency contact and birthday, picks an avatar and saves; an incomplete form is refused. */
    @Test
    public void editsPersonalInfoAndAvatar() throws Exception {
        Activity home = logIn("13900001023");
        mine(home).findViewById(R.id.btnInfo).performClick();
        Activity info = follow(home);
        UserResponse before = api().patientInfo().blockingFirst().getResult();
        // The menstruation row shows only the first ten characters of the server's dueDate.
        assertEquals(before.dueDate.substring(0, 10), ((SuperTextView) info.findViewById(R.id.tvMenstruation)).getRightString());
        // The save button is taken as the third child (index 2) of the title bar, so a change in
        // the title bar's child order breaks this lookup.
        View save = ((ViewGroup) info.findViewById(R.id.titlebar)).getChildAt(2);
        click(save);
        // Saving before the contact fields are filled is refused with this toast, and the screen
        // stays open.
        assertEquals("请完善信息", toast());

        type(((SuperTextView) info.findViewById(R.id.etContacts)).getEditText(), "王磊");
        type(((SuperTextView) info.findViewById(R.id.etContactsMobile)).getEditText(), "13900001123");
        click(info.findViewById(R.id.etContactsRelation));
        // The parent of the option text is clicked, because the parent row, not the label, takes
        // the click.
        click((View) dialogText("夫妻").getParent());
        click(info.findViewById(R.id.tvBirthday));
        ((DatePicker) ShadowDialog.getLatestDialog()).getWheelLayout().setDefaultValue(DateEntity.target(1995, 6, 1));
        click(dialogText("确定"));
        click(info.findViewById(R.id.image));
        // The gallery opens only after the dialog holding btnAgree is accepted.
        click(dialogWith(R.id.btnAgree).findViewById(R.id.btnAgree));
        // The intent the screen started for a result is kept so that the picker's answer can be
        // delivered back to it.
        Intent gallery = Shadows.shadowOf(info).getNextStartedActivityForResult().intent;
        File photo = new File(info.getCacheDir(), "head.jpg");
        // The written bytes are compared later with the downloaded avatar, so their content only
        // has to be known, not a real image.
        Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        LocalMedia picked = new LocalMedia();
        picked.setCutPath(photo.getPath());
        // A RESULT_OK answer carrying one LocalMedia whose cut path is the file, delivered as
        // PictureSelector packs it.
        Shadows.shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(picked))));
        // Leaves time for the work the picked avatar starts to finish before saving.
        settle(25);
        click(save);
        assertEquals("修改成功", toast());
        assertTrue(info.isFinishing());

        UserResponse user = api().patientInfo().blockingFirst().getResult();
        // The relation picked as 夫妻 is stored as "1", so the fields joined read "王磊 13900001123 1
        // 1995-06-01".
        assertEquals("王磊 13900001123 1 1995-06-01", user.contacts + " " + user.contactsMobile + " " + user.contactsRelation + " " + user.birthday);
        // The avatar round trip holds only if the downloaded bytes equal, byte for byte, the ones
        // written to head.jpg.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), api().downloadFile(user.avatar).blockingFirst().bytes());

        // With an expired token the newly opened profile screen cannot load her data, and saving
        // that unloaded form is refused with the same toast.
        PreferenceHelper.insert("token", "expired");
        Activity unloaded = open(PersonalInfoActivity.class, new Intent());
        click(((ViewGroup) unloaded.findViewById(R.id.titlebar)).getChildAt(2));
        assertEquals("请完善信息", toast());
    }

    /** Her QR code holds her id, under her name. */
    @Test
    public void showsMyQrCode() throws Exception {
        Activity home = logIn("13900001027");
        mine(home).findViewById(R.id.imgQrCode).performClick();
        Activity qr = follow(home);
        assertEquals("李准妈", text(qr.findViewById(R.id.tv_name)));
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.imgQrCode)).getDrawable()).getBitmap();
        // One int per pixel, width × height in all, filled row by row with the bitmap's stride set
        // to its width.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // HybridBinarizer turns the luminance into black and white for QRCodeReader, and an image
        // holding no readable code makes decode throw, which fails the test.
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // The decoded text must be exactly "type=1&id=" followed by the server's id for her.
        assertEquals("type=1&id=" + api().patientInfo().blockingFirst().getResult().id, read);
    }

    /** She turns push off, clears the cache (after once cancelling) and reads the policy and the agreement. */
    @Test
    public void changesSettings() throws Exception {
        Activity home = logIn("13900001028");
        File cached = new File(home.getCacheDir(), "page.html");
        // 2048 zero bytes in the cache directory give the label 2.00KB, that is 2048 / 1024 with
        // two decimals.
        Files.write(cached.toPath(), new byte[2048]);
        Activity settings = settings(home);
        Switch push = findSwitch(settings);
        // Push is on by default for a new login.
        assertTrue(push.isChecked());
        click(push);
        assertFalse(UserInfoUtils.getNewMassageNotice());
        // A freshly opened settings screen must read the saved flag and show the switch off.
        assertFalse(findSwitch(open(SetActivity.class, new Intent())).isChecked());

        View cache = settings.findViewById(R.id.btnCache);
        // The size label is the second child (index 1) of the cache row.
        assertEquals("当前缓存:2.00KB", text(((ViewGroup) cache).getChildAt(1)));
        click(cache);
        click(dialogText("取消"));
        // Cancelling the confirm dialog leaves the cached file in place.
        assertTrue(cached.exists());
        click(cache);
        click(dialogText("确定"));
        assertFalse(cached.exists());
        // After 确定 the file is gone and the label drops to 0B.
        assertEquals("当前缓存:0B", text(((ViewGroup) cache).getChildAt(1)));

        settings.findViewById(R.id.btnPrivacyAgreement).performClick();
        Activity policy = follow(settings);
        // The page title is the second child of the title bar.
        assertEquals("隐私政策", text(((ViewGroup) policy.findViewById(R.id.titlebar)).getChildAt(1)));
        assertEquals("http://agreement.example/#/", Shadows.shadowOf((WebView) policy.findViewById(R.id.webView)).getLastLoadedUrl());
        settings.findViewById(R.id.btnUserAgreement).performClick();
        // The user agreement opens a second screen from the same settings activity and is checked
        // by its title only.
        assertEquals("用户协议", text(((ViewGroup) follow(settings).findViewById(R.id.titlebar)).getChildAt(1)));
    }

    private static Switch findSwitch(Activity settings) {
        // The switch is taken as the last child of the st_new_message row, so a view added after
        // it breaks this lookup.
        ViewGroup row = settings.findViewById(R.id.st_new_message);
        return (Switch) row.getChildAt(row.getChildCount() - 1);
    }

    /** She changes her password with the code sent to her number; two different new passwords are refused. */
    @Test
    public void changesPasswordBySmsCode() throws Exception {
        String mobile = "13900001029";
        Activity settings = settings(logIn(mobile));
        settings.findViewById(R.id.btnPWD).performClick();
        Activity change = follow(settings);
        click(change.findViewById(R.id.tv_get_code));
        // The toast masks the middle four digits: 13900001029 shows as 139****1029.
        assertEquals("验证码已发送至139****1029", toast());
        // The code typed is the one the server last issued for this number, so the form is checked
        // with a real code.
        type(change.findViewById(R.id.et_code), server.lastSmsCode(mobile));
        type(change.findViewById(R.id.et_pwd1), "secret29");
        type(change.findViewById(R.id.et_pwd2), "secret92");
        click(change.findViewById(R.id.btn_determine));
        // Mismatched passwords are refused before anything is sent, and the screen stays open.
        assertEquals("两次密码输入不一致", toast());
        // Only the second field is retyped; the code and the first password keep their values.
        type(change.findViewById(R.id.et_pwd2), "secret29");
        click(change.findViewById(R.id.btn_determine));
        assertEquals("修改成功", toast());
        assertTrue(change.isFinishing());

        LoginParam login = new LoginParam();
        login.username = mobile;
        login.password = "secret29";
        // A password login answering the same mobile proves the server stored secret29.
        assertEquals(mobile, api().loginPwd(login).blockingFirst().getResult().mobile);
    }

    /** She logs out (after once cancelling): the app forgets her and the server her token. */
    @Test
    public void logsOut() throws Exception {
        Activity settings = settings(logIn("13900001030"));
        // The token is kept so that its state can be checked after cancelling and after logging
        // out.
        String token = UserInfoUtils.getToken();
        click(settings.findViewById(R.id.btnOut));
        click(dialogText("取消"));
        // Cancelling the logout dialog leaves the stored token untouched.
        assertEquals(token, UserInfoUtils.getToken());
        click(settings.findViewById(R.id.btnOut));
        click(dialogText("确定"));
        assertTrue(settings.isFinishing());
        assertEquals(LoginActivity.class.getName(), startedScreen(settings));
        // Logging out clears the stored token to the empty string and drops the cached user.
        assertEquals("", UserInfoUtils.getToken());
        assertNull(UserInfoUtils.getUser());
        // The old token is put back locally, so that the 401 can only come from the server no
        // longer accepting it.
        PreferenceHelper.insert("token", token);
        assertEquals(401, api().patientInfo().blockingFirst().getCode());
    }

    /** She reads the deletion notice and deletes her account with the code sent to her; no code is refused. */
    @Test
    public void deletesMyAccount() throws Exception {
        String mobile = "13900001031";
        Activity settings = settings(logIn(mobile));
        settings.findViewById(R.id.btnLogOut).performClick();
        Activity security = follow(settings);
        // The security screen shows the full number, unmasked.
        assertEquals(mobile, ((SuperTextView) security.findViewById(R.id.tvPhone)).getRightString());
        security.findViewById(R.id.tvLogout).performClick();
        Activity notice = follow(security);
        notice.findViewById(R.id.btnText).performClick();
        // The notice's text button opens a separate screen titled 账号注销确认书, and follow(notice)
        // returns it.
        assertEquals("账号注销确认书", text(((ViewGroup) follow(notice).findViewById(R.id.titlebar)).getChildAt(1)));
        notice.findViewById(R.id.btnNext).performClick();
        Activity confirm = follow(notice);
        // The confirm screen shows the number masked with its country code, here +86 139****1031.
        assertTrue(text(confirm.findViewById(R.id.text)).contains("+86 139****1031"));
        click(confirm.findViewById(R.id.btnNext));
        // Going on without a code is refused before any request.
        assertEquals("请输入验证码", toast());
        click(confirm.findViewById(R.id.tv_get_code));
        type(confirm.findViewById(R.id.et_code), server.lastSmsCode(mobile));
        click(confirm.findViewById(R.id.btnNext));
        assertEquals(LoginActivity.class.getName(), startedScreen(confirm));
        // Deletion also clears the stored token to the empty string.
        assertEquals("", UserInfoUtils.getToken());

        LoginParam login = new LoginParam();
        login.username = mobile;
        login.password = "any";
        // After deletion a password login for the number answers the not-registered message,
        // showing that the account is gone.
        assertEquals("该手机号未注册，请使用验证码登录", api().loginPwd(login).blockingFirst().getMsg());
    }
}
