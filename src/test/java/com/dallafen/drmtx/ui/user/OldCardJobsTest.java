/*
 * Walks a logged-in user through the older service-card, real-name, in-hospital, profile and
 * payment screens, then reads the server's profile or order list to confirm what was saved. Shared
 * helpers cover the repeated steps: sign draws one stroke on a signature pad, dueDate confirms a
 * date in the overlay a screen has just added, and orders and user read the account back through
 * api(). Each test logs in with its own number and then opens the screen it needs directly.
 */
package com.dallafen.drmtx.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallafen.drmtx.AppTest;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.net.param.ActiveParam;
import com.dallafen.drmtx.ui.home_personal.record.view.PayRecordActivity;
import com.dallafen.drmtx.ui.inner.hospital.view.HospitalListActivity;
import com.dallafen.drmtx.ui.inner.vcode.view.VcodeActivity;
import com.dallafen.drmtx.ui.order.bean.OrderListBean;
import com.dallafen.drmtx.ui.order.list.view.OrderListActivity;
import com.dallafen.drmtx.ui.product.card.view.CardActivity;
import com.dallafen.drmtx.ui.user.agreement.view.AgreementActivity;
import com.dallafen.drmtx.ui.user.bean.UserBean;
import com.dallafen.drmtx.ui.user.info.view.PersonalInfoActivity;
import com.dallafen.drmtx.ui.user.info.view.RealNameActivity;
import com.dallafen.drmtx.utils.UserInfoUtils;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The older service card, real-name, in-hospital and profile screens of a logged-in user. */
public class OldCardJobsTest extends AppTest {
    /**
     * One ID number, used by both the real-name form and the in-hospital ID dialog.
     */
    private static final String ID_CARD = "11010519491231002X";

    /** The account's orders that are not in after sale, as the order list asks for them. */
    private static List<OrderListBean> orders() {
        // afterSale "0" with page 1 of 10, the request the order list makes for orders outside
        // after sale.
        return api().getOrderList(Map.of("afterSale", "0", "page", "1", "pageSize", "10")).blockingFirst().getData().getList();
    }

    /** Draws a stroke on a signature pad. */
    private static void sign(View pad) {
        // Down, move and up share one downTime and step eventTime by 10 ms, forming one stroke
        // from (10,10) to (80,60) with metaState 0.
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 80, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 80, 60, 0));
    }

    /** Picks tomorrow in the due-date overlay that the screen has just opened. */
    private static void dueDate(Activity screen) throws InterruptedException {
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The overlay is taken as the content view's last child, so this must run right after the
        // screen adds it and before anything else is added on top.
        View overlay = content.getChildAt(content.getChildCount() - 1);
        tap(overlay.findViewById(R.id.ll_select_date));
        // The picker is confirmed without changes; editsTheOlderProfile asserts that this yields
        // tomorrow, and tv_sure then closes the overlay.
        tap(dialogText("确定"));
        click(overlay.findViewById(R.id.tv_sure));
    }

    /** The older profile that the server holds for the logged-in account. */
    private static UserBean user() {
        // Uses the locally saved token, so it reads the account the test logged in with.
        return api().getUser(UserInfoUtils.getToken(), "").blockingFirst().getResult();
    }

    /**
     * Real-name verification with a card password: the card's hospital and doctors are offered, a doctor must
     * be chosen, the consent form is asked for, and the card is activated.
     */
    @Test
    public void verifiesRealNameAndActivatesACard() throws Exception {
        logIn("13900004041");
        Activity card = open(CardActivity.class, new Intent());
        tap(card.findViewById(R.id.tv_enable));
        Activity real = follow(card);
        assertEquals(RealNameActivity.class, real.getClass());
        type(real.findViewById(R.id.et_name), "林芳");
        type(real.findViewById(R.id.et_id_number), ID_CARD);
        // Typing the card number alone, then settling, fills in the card's hospital; no submit is
        // needed.
        type(real.findViewById(R.id.et_card_number), "HZ886601");
        settle(25);
        assertEquals("杭州市妇产科医院", text(real.findViewById(R.id.tv_hos_name)));
        type(real.findViewById(R.id.et_address), "杭州市西湖区文三路1号");
        tap(real.findViewById(R.id.ll_date));
        dueDate(real);
        type(real.findViewById(R.id.et_relationName), "王强");
        tap(real.findViewById(R.id.tv_select_relation));
        // The relation picker is confirmed without changing its choice.
        tap(dialogText("确定"));
        type(real.findViewById(R.id.et_relationMobile), "13900004049");
        tap(real.findViewById(R.id.tv_submit));
        // Submitting before a doctor is picked only toasts.
        assertEquals("请选择绑定医生", toast());
        // The first row of the doctor list is chosen; the confirm dialog below names doctor 101.
        tap(((RecyclerView) real.findViewById(R.id.doctor_list)).getChildAt(0));
        tap(real.findViewById(R.id.tv_submit));
        Activity consent = follow(real);
        assertEquals(AgreementActivity.class, consent.getClass());
        tap(consent.findViewById(R.id.tv_yes));
        returnTo(real, consent);
        // Only after the consent screen returns does a dialog ask to confirm the chosen doctor,
        // and confirming it activates the card.
        assertNotNull(dialogText("您确定绑定医生：王丽华【101】吗？"));
        click(dialogText("确定"));
        assertEquals("激活成功", toast());
        // The screen started after activation carries goMonitor true; false as default makes a
        // missing extra fail.
        assertTrue(Shadows.shadowOf(real).getNextStartedActivity().getBooleanExtra("goMonitor", false));
        UserBean user = user();
        assertEquals("林芳", user.getRealName());
        // The server's profile then holds the real name, isInfoSupple 2, doctor id 101 and the
        // card's hospital.
        assertEquals(2, user.getIsInfoSupple());
        assertEquals("101", user.getDoctorID());
        assertEquals("杭州市妇产科医院", user.getHospital().getHospitalName());
    }

    /**
     * Buys a 15-day card: the kind must be picked first; the order is made unpaid, the service agreement is
     * signed, and the payment answers unpaid.
     */
    @Test
    public void buysAServiceCard() throws Exception {
        logIn("13900004051");
        Activity card = open(CardActivity.class, new Intent());
        assertTrue(text(card.findViewById(R.id.tv_product_info)).contains("可选7天、15天、30天服务卡"));
        tap(card.findViewById(R.id.tv_buy));
        View sheet = dialogWith(R.id.listView);
        tap(sheet.findViewById(R.id.tv_buy));
        // Buying with no card kind chosen only toasts.
        assertEquals("请选择卡券类型", toast());
        ListView kinds = sheet.findViewById(R.id.listView);
        // Row 1 is the 15-day kind, priced 105.00.
        assertEquals("105.00元", text(kinds.getChildAt(1).findViewById(R.id.tv_price)));
        kinds.performItemClick(kinds.getChildAt(1), 1, 1);
        // Idling the main looper for one second lets work posted by the selection run before the
        // next tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(sheet.findViewById(R.id.tv_buy));
        // The buy creates the order at once yet toasts that the agreement and a signature come
        // first; the server's order has status 50101 and actual pay 105.0.
        assertEquals("支付前请先同意信息服务协议并签名", toast());
        OrderListBean order = orders().get(0);
        assertEquals(50101, order.getOrderStatus());
        assertEquals(105.0, order.getActualPay(), 0.001);
        Activity agreement = follow(card);
        assertEquals(AgreementActivity.class, agreement.getClass());
        // The agreement screen gets the order's custody id as a string extra named orderId.
        assertEquals("" + order.getCustodyOrderId(), agreement.getIntent().getStringExtra("orderId"));
        tap(agreement.findViewById(R.id.tv_yes));
        View pad = dialogWith(R.id.path_view);
        sign(pad.findViewById(R.id.path_view));
        click(pad.findViewById(R.id.tv_confirm));
        settle(25);
        assertEquals("签名成功", toast());
        // After signing, checkOrderAgreemnt returns a non-null result for this order.
        assertNotNull(api().checkOrderAgreemnt(UserInfoUtils.getToken(), "", "" + order.getCustodyOrderId()).blockingFirst().getResult());
        returnTo(card, agreement);
        settle(10);
        Intent next = Shadows.shadowOf(card).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), next.getComponent().getClassName());
        // Back on the card screen, the order list opens at index 1, and the order's status is
        // still 50101, so it remains unpaid.
        assertEquals(1, next.getIntExtra("index", 0));
        assertEquals(50101, orders().get(0).getOrderStatus());
    }

    /**
     * Older in-hospital binding: hospital and case number, the patient's SMS code, her ID card, doctor and
     * contact (a first confirmation cancelled), then an in-hospital card (after an outpatient one is refused).
     */
    @Test
    public void bindsInHospitalMonitoring() throws Exception {
        logIn("13900004111");
        Activity hospitals = open(HospitalListActivity.class, new Intent());
        tap(((RecyclerView) hospitals.findViewById(R.id.hospital_list)).getChildAt(0));
        Activity recordNo = follow(hospitals);
        type(recordNo.findViewById(R.id.recode_no), "ZY0002");
        tap(recordNo.findViewById(R.id.tv_submit));
        // Picking a hospital in the list does not fill this form's hospital; it must also be
        // chosen through hospital_layout.
        assertEquals("请选择入住医院", toast());
        tap(recordNo.findViewById(R.id.hospital_layout));
        tap(dialogText("确定"));
        click(recordNo.findViewById(R.id.tv_submit));
        // The next started intent is opened as VcodeActivity by hand, so the code screen gets the
        // extras set by the case-number screen.
        Activity vcode = open(VcodeActivity.class, Shadows.shadowOf(recordNo).getNextStartedActivity());
        View code = ((ViewGroup) vcode.findViewById(R.id.verify_code)).getChildAt(0);
        // The code goes to the patient's number on record, not the logged-in user's.
        String sent = server.lastSmsCode("13800000012");
        type(code, sent.equals("111111") ? "222222" : "111111");
        // There is no submit on the code screen: each entry is checked after settling, and the
        // right one leads on to the info screen.
        settle(25);
        assertEquals("验证码错误", toast());
        type(code, sent);
        settle(25);
        Activity info = follow(vcode);
        assertEquals("赵雪", text(info.findViewById(R.id.tv_name)));
        tap(info.findViewById(R.id.tv_submit));
        // Submitting without an ID number only toasts.
        assertEquals("请输入身份证号", toast());
        tap(info.findViewById(R.id.ll_idcard));
        // Each field opens a dialog that is found by its hint or button text.
        type(dialogText("请输入身份证号"), ID_CARD);
        tap(dialogText("确定"));
        tap(info.findViewById(R.id.ll_dector));
        // The doctor choices are the list of the latest AlertDialog; row 1 is picked.
        ListView doctors = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        doctors.performItemClick(doctors.getChildAt(1), 1, 1);
        tap(dialogText("确定"));
        tap(info.findViewById(R.id.rl_relation_name));
        type(dialogText("请输入联系人姓名"), "王强");
        tap(dialogText("确定"));
        tap(info.findViewById(R.id.rl_relation));
        tap(dialogText("确定"));
        tap(info.findViewById(R.id.rl_relation_mobile));
        type(dialogText("请输入联系人电话"), "13900004119");
        tap(dialogText("确定"));
        tap(info.findViewById(R.id.tv_submit));
        // The first confirmation is cancelled and the form submitted again, so a second submit
        // must still go through.
        tap(dialogText("取消"));
        tap(info.findViewById(R.id.tv_submit));
        tap(dialogText("确定"));
        Activity active = follow(info);
        // The data gathered so far reaches the card step as a serializable map whose mobile is the
        // patient's number.
        assertEquals("13800000012", ((Map<?, ?>) active.getIntent().getSerializableExtra("map")).get("mobile"));
        type(active.findViewById(R.id.recode_pwd), "HZ8866");
        click(active.findViewById(R.id.tv_submit));
        // An outpatient card password is refused with the not-an-in-hospital-card toast.
        assertEquals("该卡券不是院内监护卡", toast());
        type(active.findViewById(R.id.recode_pwd), "ZY100101");
        click(active.findViewById(R.id.tv_submit));
        // Success starts a screen whose from extra is HospitalListActivity.
        assertEquals("HospitalListActivity", Shadows.shadowOf(active).getNextStartedActivity().getStringExtra("from"));
        UserBean user = user();
        assertEquals("杭州市妇产科医院", user.getInnerHospitalName());
        assertEquals("ZY0002", user.getRecordnumber());
        assertEquals("101", user.getResponseDoctor());
    }

    /** The older profile refuses an empty address, then saves the address and the due date. */
    @Test
    public void editsTheOlderProfile() throws Exception {
        logIn("13900004191");
        Activity profile = open(PersonalInfoActivity.class, new Intent());
        tap(profile.findViewById(R.id.ll_address));
        type(dialogText("请输入地址"), "");
        tap(dialogText("确定"));
        // An empty address only toasts and leaves the dialog open, so the same dialog takes the
        // real address next.
        assertEquals("地址不能为空", toast());
        type(dialogText("请输入地址"), "杭州市西湖区文三路2号");
        click(dialogText("确定"));
        assertEquals("更新成功", toast());
        tap(profile.findViewById(R.id.ll_date));
        dueDate(profile);
        // LocalDate.toString gives the ISO year-month-day form, which must match both the label
        // after its prefix and the server's field.
        String tomorrow = LocalDate.now().plusDays(1).toString();
        assertEquals("预产期" + tomorrow, text(profile.findViewById(R.id.tv_date)));
        UserBean user = user();
        assertEquals("杭州市西湖区文三路2号", user.getMyAddress());
        // Saving the due date also leaves pregnancyStatus 1 on the server's profile.
        assertEquals(1, user.getPregnancyStatus());
        assertEquals(tomorrow, user.getExpectedChildbirthDate());
    }

    /** The payment history is empty, and after a card activation shows its payment. */
    @Test
    public void seesThePaymentHistory() throws Exception {
        logIn("13900004201");
        Activity empty = open(PayRecordActivity.class, new Intent());
        // A fresh account starts with no payment rows.
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.order_list)).getAdapter().getItemCount());
        ActiveParam card = new ActiveParam();
        // The card is activated straight through api().active with only its password set, and the
        // answer must be code 200.
        card.pwd = "HZ9977";
        assertEquals(200, api().active(card).blockingFirst().getCode());
        // A new PayRecordActivity is opened, so the list is loaded afresh rather than refreshed on
        // the old screen.
        View row = ((RecyclerView) open(PayRecordActivity.class, new Intent()).findViewById(R.id.order_list)).getChildAt(0);
        assertEquals("远程胎心监护服务", text(row.findViewById(R.id.tv_name)));
        // The activation shows as a -499 payment whose order number starts with 订单JH.
        assertEquals("-499", text(row.findViewById(R.id.tv_money)));
        assertTrue(text(row.findViewById(R.id.tv_order_number)).startsWith("订单JH"));
    }
}
