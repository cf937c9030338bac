package com.dallafen.drmtx.ui.guardianship;

import static com.dallafen.drmtx.ui.guardianship.ServiceJobsTest.activate;
import static com.dallafen.drmtx.ui.guardianship.ServiceJobsTest.pick;
import static com.dallafen.drmtx.ui.guardianship.ServiceJobsTest.press;
import static com.dallafen.drmtx.ui.guardianship.ServiceJobsTest.withText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dallafen.drmtx.AppTest;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.net.param.ContactsParam;
import com.dallafen.drmtx.net.param.GuardianshipRecordParam;
import com.dallafen.drmtx.net.param.GuardianshipUploadParam;
import com.dallafen.drmtx.net.response.GuardianshipRecordResponse;
import com.dallafen.drmtx.net.response.UploadSuccessResponse;
import com.dallafen.drmtx.service.SPPBluetoothService;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.HeartSaveBean;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.HeartSaveBeanDao;
import com.dallafen.drmtx.ui.guardianship.monitor.view.MonitorActivity;
import com.dallafen.drmtx.ui.guardianship.monitor.view.MonitorUploadActivity;
import com.dallafen.drmtx.ui.home.fragment.GuardianshipFragment;
import com.dallafen.drmtx.utils.FileUtil;
import com.dl.common.utils.ActivityStackManager;
import com.dl.common.utils.DataUtil;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The monitor over Bluetooth, a session, and the records: upload, browse and review. */
public class MonitorJobsTest extends AppTest {

    /** The phone as the user set it up: Bluetooth on, the permissions the monitoring tab asks granted, the SPP service bindable. */
    @Before
    public void phone() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(GuardianshipFragment.CALENDAR);
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION");
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SPPBluetoothService.class),
                Robolectric.setupService(SPPBluetoothService.class).onBind(new Intent()));
    }

    /**
     * Scan, pick and pair the monitor. A device that is no monitor fails; the GGB monitor (PLS-)
     * stops where its SDK's licence check is refused; the Dem- monitor connects over SPP.
     */
    @Test
    public void connectsMonitor() throws Exception {
        Activity home = ready("13900002012", "HZ8866");
        View fail = home.findViewById(R.id.viewConnectFail);
        pair(home, device("MI Band", "00:11:22:33:44:01"));
        until(() -> fail.getVisibility() == View.VISIBLE);
        tap(home.findViewById(R.id.btnReset));

        pair(home, device("PLS-A1003", "00:11:22:33:44:02"));
        until(() -> fail.getVisibility() == View.VISIBLE);
        assertNull(GuardianshipFragment.mBluetoothBaseService);
        tap(home.findViewById(R.id.btnReset));

        pair(home, device("Dem-A1001", "00:11:22:33:44:03"));
        until(() -> home.findViewById(R.id.viewConnectSuccess).getVisibility() == View.VISIBLE);
        assertTrue(GuardianshipFragment.mBluetoothBaseService.getSocket().isConnected());
    }

    /**
     * A session with the Dem- monitor. The device's packets reach the decoder, whose licence gate
     * drops them: the screen shows no heart rate, the recording holds no sound, and the session
     * cannot end before the hospital's minimum time.
     */
    @Test
    public void monitorsSession() throws Exception {
        Activity home = ready("13900002013", "HZ9977");
        pair(home, device("Dem-A1001", "00:11:22:33:44:13"));
        until(() -> home.findViewById(R.id.viewConnectSuccess).getVisibility() == View.VISIBLE);
        tap(home.findViewById(R.id.btnStart));
        Activity monitor = follow(home);
        assertEquals(MonitorActivity.class, monitor.getClass());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tap(monitor.findViewById(R.id.ll_heart_movement));
        assertEquals("请点击开始监测", toast());

        tap(monitor.findViewById(R.id.tv_monitor));
        BluetoothSocket socket = GuardianshipFragment.mBluetoothBaseService.getSocket();
        InputStream device = shadowOf(socket).getOutputStreamSink();
        byte[] volume = new byte[9];
        until(() -> available(device) >= 9);
        device.read(volume);
        assertArrayEquals(new byte[]{0x55, (byte) 0xAA, 0x0A, 0, -1, -1, -1, -1, (byte) 0xFC}, volume);
        byte[] fhr = {0x55, (byte) 0xAA, 0x03, (byte) 140, 0, 20, 0, 0x02, 0x15, 0};
        for (int i = 0; i < 10; i++) {
            shadowOf(socket).getInputStreamFeeder().write(fhr);
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tap(monitor.findViewById(R.id.ll_heart_movement));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tap(monitor.findViewById(R.id.ll_heart_movement));
        assertEquals("五分钟内连续活动只能算一次有效胎动", toast());
        assertEquals("1", text(monitor.findViewById(R.id.tv_heart_movement)));
        settle(25);
        assertEquals("--", text(monitor.findViewById(R.id.tv_heart_rate)));
        assertEquals("完成监测", text(monitor.findViewById(R.id.tv_monitor)));
        tap(monitor.findViewById(R.id.tv_monitor));
        withText(latestDialog(), "您的监护时常未满20分钟,无法上传\n如有疑问请拨打:90000");
        press(latestDialog(), "继续监护");

        tap(monitor.findViewById(R.id.btnCancelMonitor));
        press(latestDialog(), "取消监护");
        settle(25);
        assertEquals(44, new File(FileUtil.DATA_FILE_PATH, SPPBluetoothService.fname + ".wav").length());
        assertEquals(0, MyApp.getInstance().getDaoSession().getHeartSaveBeanDao().queryBuilder()
                .where(HeartSaveBeanDao.Properties.Mobile.eq("13900002013")).count());
    }

    /** After a session, fill the clinical form and upload the recording: the server then holds the record. */
    @Test
    public void uploadsRecording() throws Exception {
        logIn("13900002014");
        assertEquals(200, api().activationInCard("ZY1001").blockingFirst().getCode());
        HeartSaveBean saved = recorded("13900002014", LocalDateTime.now().minusMinutes(25), "142");
        Activity form = uploadPage(saved);
        tap(form.findViewById(R.id.btnCommit));
        assertEquals("请完善信息", toast());
        tap(form.findViewById(R.id.btn_abnormal));
        press(form.findViewById(R.id.movementRecyclerview), "胎动减少");
        tap(form.findViewById(R.id.btn_hava));
        press(form.findViewById(R.id.preeclampsiaRecyclerview), "糖尿病");
        press(form.findViewById(R.id.colorRecyclerview), "黄色");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(form.findViewById(R.id.btnCommit));
        withText(latestDialog(), "您已成功完成胎心监护并上传\n请耐心等待判读结果");
        press(latestDialog(), "确定");

        GuardianshipRecordResponse record = records(0).get(0);
        assertEquals("142 20:00 3 异常 胎动减少 有 糖尿病 黄色 " + saved.getStartTime(), record.averageBpm + " "
                + record.audioDuration + " " + record.fetalMovementCount + " " + record.fetalMovementStatus + " "
                + record.fetalMovementDetails + " " + record.complicationsStatus + " " + record.complicationsDetails + " "
                + record.highRiskColor + " " + record.recordTime);
        assertNull(dao().load(saved.getId()));
    }

    /** The upload: details picked under 异常 and 有 are not sent once she switches back to 正常 and 无. */
    @Test
    public void uploadSendsNoDetailsOfAWithdrawnAnswer() throws Exception {
        logIn("13900002019");
        assertEquals(200, api().activationInCard("ZY2001").blockingFirst().getCode());
        Activity form = uploadPage(recorded("13900002019", LocalDateTime.now().minusMinutes(25), "142"));
        tap(form.findViewById(R.id.btn_abnormal));
        press(form.findViewById(R.id.movementRecyclerview), "胎动减少");
        tap(form.findViewById(R.id.btn_normal));
        tap(form.findViewById(R.id.btn_hava));
        press(form.findViewById(R.id.preeclampsiaRecyclerview), "糖尿病");
        tap(form.findViewById(R.id.btn_no_hava));
        press(form.findViewById(R.id.colorRecyclerview), "黄色");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(form.findViewById(R.id.btnCommit));
        press(latestDialog(), "确定");

        GuardianshipRecordResponse record = records(0).get(0);
        assertEquals("正常 无", record.fetalMovementStatus + " " + record.complicationsStatus);
        assertNull(record.fetalMovementDetails);
        assertNull(record.complicationsDetails);
    }

    /** The record tabs: 全部, 已判读 and 未判读 from the server, 未上传 from the phone, with each one's upload deadline. */
    @Test
    public void browsesRecords() throws Exception {
        Activity home = logIn("13900002015");
        activate("NB5566", null);
        uploaded(recorded("13900002015", LocalDateTime.now().minusHours(1), "142"));
        recorded("13900002015", LocalDateTime.now().minusHours(3), "131");
        LocalDateTime fresh = LocalDateTime.now().minusMinutes(30);
        recorded("13900002015", fresh, "138");
        click(home.findViewById(R.id.btn_guardianship));
        assertEquals("[138, 131, 142]", rows(home, "全部").toString());
        assertEquals("[]", rows(home, "已判读").toString());
        assertEquals("[142]", rows(home, "未判读").toString());
        assertEquals("[138, 131]", rows(home, "未上传").toString());
        View page = page(home);
        withText(page, "已失效，无法上传");
        withText(page, "上传失效时间：" + fresh.plusHours(2).format(DateTimeFormatter.ofPattern("MM-dd HH:mm:ss")));
    }

    /**
     * Open a record: the uploaded one replays its curve and sound (its report waits for the
     * doctor's reading); the one on the phone is uploaded later from its page.
     */
    @Test
    public void reviewsRecord() throws Exception {
        Activity home = logIn("13900002016");
        activate("NB556601", null);
        uploaded(recorded("13900002016", LocalDateTime.now().minusHours(1), "142"));
        HeartSaveBean local = recorded("13900002016", LocalDateTime.now().minusMinutes(30), "138");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20000, 0));
        click(home.findViewById(R.id.btn_guardianship));
        rows(home, "全部");
        press(page(home), "142");
        Activity record = follow(ActivityStackManager.getInstance().top());
        settle(25); // the record's files are written off the network's threads
        assertEquals(View.GONE, record.findViewById(R.id.rightTextView).getVisibility());
        tap(record.findViewById(R.id.tv_play));
        until(() -> "142".equals(text(record.findViewById(R.id.tv_heart_rate))));
        assertEquals("停止", text(record.findViewById(R.id.tv_play)));
        record.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals("请先停止播放", toast());
        tap(record.findViewById(R.id.tv_play));
        // Dragged along, the curve moves under the scale, which stays on screen.
        View curve = record.findViewById(R.id.heart_view);
        curve.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 250, 100, 0));
        curve.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 150, 100, 0));
        assertTrue(curve.getScrollX() > 0);
        float[] scaleAt = {-1};
        curve.draw(new Canvas(Bitmap.createBitmap(curve.getWidth(), curve.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                scaleAt[0] = left;
            }
        });
        assertEquals(curve.getScrollX(), scaleAt[0], 0);
        record.onBackPressed();

        press(page(home), "138");
        Activity mine = follow(ActivityStackManager.getInstance().top());
        tap(mine.findViewById(R.id.tv_upload));
        Intent upload = shadowOf(mine).getNextStartedActivity();
        assertEquals(MonitorUploadActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals(local.getFName() + " " + local.getId(), upload.getStringExtra("fileName") + " " + upload.getLongExtra("localId", 0));
    }

    /** Pairing: a monitor of another hospital connects, but the server refuses it for the service: a message, the link closed, no activation page. */
    @Test
    public void refusesMonitorOfAnotherHospital() throws Exception {
        Activity home = ready("13900002017", "HZ886601");
        pair(home, device("Dem-B2001", "00:11:22:33:44:17"));
        until(() -> dialogWith(R.id.msg) != null);
        View err = dialogWith(R.id.msg);
        assertEquals("该设备不属于您服务所在的医院", text(err.findViewById(R.id.msg)));
        shadowOf(home).clearNextStartedActivities();
        tap(err.findViewById(R.id.tvNext));
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(GuardianshipFragment.mBluetoothBaseService.getSocket().isConnected());
    }

    /** The upload page refuses a recording older than two hours, or one whose curve or sound is gone. */
    @Test
    public void uploadRefusesStaleOrIncompleteRecordings() throws Exception {
        HeartSaveBean stale = recorded("13900002018", LocalDateTime.now().minusHours(3), "140");
        assertEquals("上传记录已失效", commit(stale));
        HeartSaveBean fresh = recorded("13900002018", LocalDateTime.now().minusMinutes(30), "140");
        new File(FileUtil.DATA_FILE_PATH, fresh.getFName() + ".wav").delete();
        assertEquals("音频文件丢失,请重新录制", commit(fresh));
        new File(FileUtil.DATA_FILE_PATH, fresh.getFName() + ".json").delete();
        assertEquals("数据文件丢失,请重新录制", commit(fresh));
    }

    /** Taps 提交 on the upload page of a saved recording, and gives the message. */
    private static String commit(HeartSaveBean saved) throws InterruptedException {
        tap(uploadPage(saved).findViewById(R.id.btnCommit));
        return toast();
    }

    /** The upload page, opened as MonitorActivity opens it when it has saved a recording. */
    private static Activity uploadPage(HeartSaveBean saved) throws InterruptedException {
        return open(MonitorUploadActivity.class, new Intent().putExtra("fileName", saved.getFName())
                .putExtra("monitorDate", saved.getDate()).putExtra("monitorAverage", saved.getAverage())
                .putExtra("moveCount", "3").putExtra("startTime", saved.getStartTime()).putExtra("monitorType", "0")
                .putExtra("monitorTime", saved.getTime()).putExtra("monitorId", "").putExtra("from", "MonitorActivity")
                .putExtra("localId", saved.getId()).putExtra("autoFetalMovementCount", 2));
    }

    /**
     * The monitoring tab of a user who activated a card with her doctor and gave her emergency contact
     * earlier; the home tab refreshes her profile when she comes back to it.
     */
    private static Activity ready(String mobile, String card) throws Exception {
        Activity home = logIn(mobile);
        activate(card, 101);
        ContactsParam contacts = new ContactsParam();
        contacts.contacts = "王先生";
        contacts.contactsMobile = "13900002099";
        contacts.contactsRelation = 1;
        contacts.birthday = "1995-03-07";
        assertEquals(200, api().updateContacts(contacts).blockingFirst().getCode());
        tap(home.findViewById(R.id.btn_popular));
        click(home.findViewById(R.id.btn_home));
        click(home.findViewById(R.id.btn_guardianship));
        tap(dialogWith(R.id.btnKnow).findViewById(R.id.btnKnow));
        return home;
    }

    /**
     * What MonitorActivity saves when a session ends (the licence gate and the minimum time keep a
     * test's session from it): the curve and the sound under the recording's name, and the row that
     * lists it as not uploaded.
     */
    private static HeartSaveBean recorded(String mobile, LocalDateTime start, String average) throws Exception {
        String name = mobile + "_" + start.format(DateTimeFormatter.ofPattern("yyyyMMdd_HHmm"));
        StringBuilder data = new StringBuilder(average + ",0,0,20,0,0,0,0,0,0");
        for (int i = 1; i < 80; i++) {
            data.append(",").append(average).append(",0,0,20,0,0,0,0,0,0");
        }
        Files.writeString(new File(FileUtil.getRecordDir(), name + ".json").toPath(), "{\"tlong\":20,\"data\":[" + data + "]}");
        Files.write(new File(FileUtil.getRecordDir(), name + ".wav").toPath(), new byte[1044]);
        DateTimeFormatter time = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        HeartSaveBean bean = new HeartSaveBean(null, mobile, name, "20:00", average,
                start.plusMinutes(20).format(time), start.format(time), "0", 3);
        dao().insert(bean);
        return bean;
    }

    /** Uploads a saved recording as the upload page does, and drops it from the phone's list. */
    private static void uploaded(HeartSaveBean saved) {
        File dir = FileUtil.getRecordDir();
        UploadSuccessResponse files = api().uploadFetalFile(Arrays.asList(
                DataUtil.filesToMultipartBodyPartsA(new File(dir, saved.getFName() + ".json")),
                DataUtil.filesToMultipartBodyPartsB(new File(dir, saved.getFName() + ".wav")))).blockingFirst().getResult();
        GuardianshipUploadParam param = new GuardianshipUploadParam();
        param.fetalFile = files.getFetalFile();
        param.audioFile = files.getAudioFile();
        param.averageBpm = saved.getAverage();
        param.audioDuration = saved.getTime();
        param.recordTime = saved.getStartTime();
        param.highRiskColor = "无";
        assertEquals(200, api().uploadRecord(param).blockingFirst().getCode());
        dao().delete(saved);
    }

    private static HeartSaveBeanDao dao() {
        return MyApp.getInstance().getDaoSession().getHeartSaveBeanDao();
    }

    /** The server's records of the user with the reading status (0 all, 1 not read, 2 read). */
    private static List<GuardianshipRecordResponse> records(int fetalStatus) {
        GuardianshipRecordParam param = new GuardianshipRecordParam();
        param.fetalStatus = fetalStatus;
        param.pageNum = 1;
        param.pageSize = 10;
        return api().getGuardianshipRecord(param).blockingFirst().getResult();
    }

    /** Taps the record tab and reads the average heart rate of each row it lists. */
    private static List<String> rows(Activity home, String tab) throws InterruptedException {
        press(home.findViewById(R.id.tl_2), tab);
        View page = page(home);
        page.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        page.layout(0, 0, 1000, page.getMeasuredHeight());
        RecyclerView list = page.findViewById(R.id.recyclerView);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View rate = list.getChildAt(i).findViewById(R.id.tv_heart_rate);
            if (rate != null) {
                rows.add(text(rate));
            }
        }
        return rows;
    }

    /** The record page the tabs show. */
    private static View page(Activity home) {
        ViewPager pager = home.findViewById(R.id.viewPager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private static int available(InputStream in) {
        try {
            return in.available();
        } catch (java.io.IOException e) {
            return 0;
        }
    }

    private static View latestDialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** A classic Bluetooth device in range that accepts pairing. */
    private static BluetoothDevice device(String name, String address) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
        shadowOf(device).setCreatedBond(true);
        return device;
    }

    /** Taps 配对; the scan finds the device and the user picks it from the list. */
    private static void pair(Activity home, BluetoothDevice device) throws InterruptedException {
        tap(home.findViewById(R.id.btnMate));
        home.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        settle(1);
        View list = dialogWith(R.id.recyclerView);
        pick(list, device.getName());
    }
}
