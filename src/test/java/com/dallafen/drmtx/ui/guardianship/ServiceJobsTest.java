package com.dallafen.drmtx.ui.guardianship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.allen.library.SuperTextView;
import com.dallafen.drmtx.AppTest;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.net.param.ActiveParam;
import com.dallafen.drmtx.net.param.OrderParam;
import com.dallafen.drmtx.net.param.PatientNoParam;
import com.dallafen.drmtx.net.response.UserResponse;
import com.dallafen.drmtx.ui.home.view.activation.CardActivationCardActivity;
import com.dallafen.drmtx.ui.home.view.hospital.BeInHospitalInfoActivity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Activating a monitoring service, the first-use information and the tab's checks. */
public class ServiceJobsTest extends AppTest {

    /** Type the card password, pick the branch, the doctor and the last period, activate. */
    @Test
    public void activatesCardByPassword() throws Exception {
        Activity home = logIn("13900002001");
        tap(home.findViewById(R.id.btn_jhkq));
        Activity entry = follow(home);
        tap(entry.findViewById(R.id.btnActivation));
        Activity form = follow(entry);
        tap(form.findViewById(R.id.btnComplete));
        assertEquals("请输入密码", toast());

        tap(((SuperTextView) form.findViewById(R.id.tvPwd)).getRightTextView());
        View manual = dialogWith(R.id.edittext);
        type(manual.findViewById(R.id.edittext), "HZ8866");
        click(manual.findViewById(R.id.btnActivation));
        assertEquals("杭州市妇产科医院", ((SuperTextView) form.findViewById(R.id.tvHospital)).getRightString());
        tap(form.findViewById(R.id.tvHospitalArea));
        pick(dialogWith(R.id.recyclerview), "滨江院区");
        tap(form.findViewById(R.id.tvDoctor));
        View doctors = dialogWith(R.id.et_search);
        pick(doctors, "陈静");
        tap(doctors.findViewById(R.id.determine));
        tap(form.findViewById(R.id.tvMenstruation));
        confirmDate();
        click(form.findViewById(R.id.btnComplete));

        assertEquals("激活成功", text(follow(form).findViewById(R.id.tv_msg)));
        assertEquals("陈静", api().getOrderList(firstPage()).blockingFirst().getResult().get(0).doctor);
        assertTrue(api().patientInfo().blockingFirst().getResult().dueDate.startsWith(LocalDate.now().toString()));
    }

    /**
     * Pick the hospital and branch, type the medical-record number, then the coupon password. The
     * profile and doctor page that follows when the server's verify answers no (a user without name or
     * last period, which the home tab's dialog does not leave) is opened with the Intent that sends.
     */
    @Test
    public void activatesInHospital() throws Exception {
        Activity home = logIn("13900002002");
        tap(home.findViewById(R.id.btn_zyjh));
        Activity stay = follow(home);
        tap(stay.findViewById(R.id.tvHospital));
        View hospitals = dialogWith(R.id.et_search);
        pick(hospitals, "杭州市妇产科医院");
        click(hospitals.findViewById(R.id.determine));
        tap(stay.findViewById(R.id.tvHospitalBranch));
        View branches = dialogWith(R.id.recyclerview);
        pick(branches, "西湖院区");
        tap(branches.findViewById(R.id.determine));
        tap(stay.findViewById(R.id.tvNext));
        assertEquals("请输入病案号", toast());
        type(stay.findViewById(R.id.etPatient), "ZY0001");
        click(stay.findViewById(R.id.tvNext));
        Activity pwd = follow(stay);
        type(pwd.findViewById(R.id.etPatient), "ZY1001");
        click(pwd.findViewById(R.id.tvNext));
        assertEquals("激活成功", text(follow(pwd).findViewById(R.id.tv_msg)));
        assertEquals("1", api().getHospitalServer().blockingFirst().getResult().type);

        PatientNoParam number = new PatientNoParam();
        number.hospitalId = 1;
        number.medicalRecordNumber = "ZY0002";
        Activity info = open(BeInHospitalInfoActivity.class, new Intent().putExtra("belongHospitalId", 1)
                .putExtra("medicalRecordNumber", "ZY0002")
                .putExtra("PatientInfoResponse", api().recordnumber(number).blockingFirst().getResult()));
        assertEquals("赵雪", text(info.findViewById(R.id.et_name)));
        tap(info.findViewById(R.id.tvDoctor));
        View doctors = dialogWith(R.id.et_search);
        pick(doctors, "张敏");
        tap(doctors.findViewById(R.id.determine));
        tap(info.findViewById(R.id.btnLastMenstruation));
        confirmDate();
        tap(((SuperTextView) info.findViewById(R.id.tvPwd)).getRightTextView());
        View manual = dialogWith(R.id.edittext);
        type(manual.findViewById(R.id.edittext), "ZY100101");
        tap(manual.findViewById(R.id.btnActivation));
        click(info.findViewById(R.id.tvCommit));
        assertEquals("激活成功", text(follow(info).findViewById(R.id.tv_msg)));
        assertEquals("张敏", api().getOrderList(firstPage()).blockingFirst().getResult().get(0).doctor);
    }

    /** Before the first pairing, give the emergency contact, relation, birthday and the doctor the card left open. */
    @Test
    public void fillsFirstUseInfo() throws Exception {
        Activity home = logIn("13900002003");
        activate("HZ9977", null);
        click(home.findViewById(R.id.btn_guardianship));
        tap(dialogWith(R.id.btnKnow).findViewById(R.id.btnKnow));
        tap(home.findViewById(R.id.btnMate));
        Activity plug = follow(home);
        tap(plug.findViewById(R.id.btnComplete));
        assertEquals("请完善信息", toast());

        type(((SuperTextView) plug.findViewById(R.id.etContacts)).getEditText(), "王先生");
        type(((SuperTextView) plug.findViewById(R.id.etContactsMobile)).getEditText(), "13900002099");
        tap(plug.findViewById(R.id.etContactsRelation));
        pick(dialogWith(R.id.recyclerview), "夫妻");
        tap(plug.findViewById(R.id.etBirthday));
        confirmDate();
        tap(plug.findViewById(R.id.etDoctor));
        View doctors = dialogWith(R.id.et_search);
        pick(doctors, "王丽华");
        tap(doctors.findViewById(R.id.determine));
        click(plug.findViewById(R.id.btnComplete));
        assertTrue(plug.isFinishing());
        UserResponse user = api().patientInfo().blockingFirst().getResult();
        assertEquals("王先生 13900002099 1 " + LocalDate.now(), user.contacts + " " + user.contactsMobile + " "
                + user.contactsRelation + " " + user.birthday);
        assertNull(api().valid_doc().blockingFirst().getResult());
        assertEquals("王丽华", api().getOrderList(firstPage()).blockingFirst().getResult().get(0).doctor);
    }

    /** Without a card the monitoring tab says so and leads to activation; with one it shows the hours and the upload deadline. */
    @Test
    public void monitoringTabChecksCardAndHours() throws Exception {
        Activity home = logIn("13900002004");
        click(home.findViewById(R.id.btn_guardianship));
        View err = dialogWith(R.id.msg);
        assertEquals("您还没有可用的服务卡，请先激活服务", text(err.findViewById(R.id.msg)));
        tap(err.findViewById(R.id.tvNext));
        Activity none = follow(home);
        assertEquals(NoPermissionActivity.class, none.getClass());
        tap(none.findViewById(R.id.btnActivation));
        assertEquals(CardActivationCardActivity.class, follow(none).getClass());

        activate("HZ886601", null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // a moment later: the tab takes no second tap within a second
        click(home.findViewById(R.id.btn_guardianship));
        View tip = dialogWith(R.id.btnKnow);
        assertEquals("请于每天的08:00-20:00之间进行监护并于19:00前完成上传,以使预留复查时间,谢谢!", text(tip.findViewById(R.id.textView)));
        assertEquals("* 判读于20:00结束，结束后无法上传", text(tip.findViewById(R.id.tvEndTime)));
        assertNull(dialogWith(R.id.msg));
    }

    /** Activates a card for the logged-in user as the activation page does; a doctor id of null leaves the doctor open. */
    static void activate(String password, Integer doctorId) {
        ActiveParam param = new ActiveParam();
        param.pwd = password;
        param.doctorId = doctorId;
        assertEquals(200, api().active(param).blockingFirst().getCode());
    }

    private static OrderParam firstPage() {
        OrderParam page = new OrderParam();
        page.pageNum = 1;
        page.pageSize = 10;
        return page;
    }

    /** Confirms the date picker that is open, on the date it shows (today). */
    static void confirmDate() {
        press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    /** Clicks the row of a dialog's list that shows the name. */
    static void pick(View dialog, String name) {
        dialog.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        dialog.layout(0, 0, 1000, dialog.getMeasuredHeight());
        press(dialog, name);
    }

    /** The view that shows the text, else one that shows it among more (tags, other words). */
    static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(view -> !text(view).contains(text));
        assertFalse("no " + text, found.isEmpty());
        return found.stream().filter(view -> text(view).equals(text)).findFirst().orElse(found.get(0));
    }

    /** Clicks the text, as the user taps it: on the row or button that holds it. */
    static void press(View root, String text) {
        View view = withText(root, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof ViewGroup) {
            view = (View) view.getParent();
        }
        tap(view);
    }
}
