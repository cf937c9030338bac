/*
 * Exercises the older monitoring screens through Robolectric: each test logs in, activates a card
 * through the API, then drives the monitor tab, the upload screen, the record list or the message
 * tab, and checks the outcome both on screen and by reading the server again through api(). Shared
 * helpers build a recording on disk and in the local database, upload it as the upload screen
 * would, and read the card's quotas. A @Before hook shifts the default time zone so the local
 * clock reads nine, and an @After hook puts back the zone captured when the class loaded, so the
 * screens' hour checks pass whenever the tests run.
 */
package com.dallafen.drmtx.ui.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dallafen.drmtx.AppTest;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.net.param.ActiveParam;
import com.dallafen.drmtx.net.response.UploadSuccessResponse;
import com.dallafen.drmtx.service.GTService;
import com.dallafen.drmtx.service.SPPBluetoothService;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.HeartSaveBean;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.HeartSaveBeanDao;
import com.dallafen.drmtx.ui.home_information.bean.MsgBean;
import com.dallafen.drmtx.ui.home_information.view.HomeInformationFragment;
import com.dallafen.drmtx.ui.home_monitor.view.HomeMonitorFragment;
import com.dallafen.drmtx.ui.inner.recard_active.bean.CardVolumesBean;
import com.dallafen.drmtx.ui.monitor.bean.RecordListBean;
import com.dallafen.drmtx.ui.monitor.reply.view.MonitorReplyActivity;
import com.dallafen.drmtx.ui.monitor.upload.view.MonitorUploadActivity;
import com.dallafen.drmtx.util.TimeUtil;
import com.dallafen.drmtx.utils.FileUtil;
import com.dallafen.drmtx.utils.UserInfoUtils;
import com.dl.common.adapter.TabPageIndicatorAdapter;
import com.dl.common.utils.DataUtil;
import com.igexin.sdk.message.GTTransmitMessage;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.util.DataSource;

/** The older monitoring jobs: connect and record, upload within the day's quota, browse the records, read the messages. */
public class OldMonitorJobsTest extends AppTest {
    /**
     * Captured once when the class loads, before any test shifts the zone, so zone() can always
     * put the machine's own zone back.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();

    /** The older screens record and upload in the hospital's hours (08:00 to 20:00): the phone's clock reads nine. */
    @Before
    public void morning() {
        // Only the UTC hour is used; the minutes stay as they are, so local time falls somewhere
        // in the nine o'clock hour.
        int hour = LocalTime.now(ZoneOffset.UTC).getHour();
        // The offset is 9 minus the UTC hour: at 14 UTC it is -5, which %+03d writes as "-05",
        // giving GMT-05:00 and a local 09:xx; across UTC hours 0 to 23 the offset runs from +09
        // down to -14.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 9 - hour)));
    }

    @After
    public void zone() {
        // Restores the default zone so later tests and test classes see the original clock.
        TimeZone.setDefault(ZONE);
    }

    /** Logs in and starts an out-of-hospital service with a card password. */
    private static FragmentActivity logInWithCard(String mobile, String card) throws Exception {
        FragmentActivity home = (FragmentActivity) logIn(mobile);
        ActiveParam param = new ActiveParam();
        param.pwd = card;
        // The card password decides the service the account gets; the tests later read its counts
        // through volumes().
        api().active(param).blockingFirst();
        return home;
    }

    /** The older monitoring tab, in the home screen it calls back. */
    private static HomeMonitorFragment monitorTab(FragmentActivity home) throws InterruptedException {
        HomeMonitorFragment tab = new HomeMonitorFragment();
        // The tab is added over the home activity's content view, and commitNow attaches it at
        // once so its view exists on return.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // settle gives the tab's first requests time to finish before the caller looks at its
        // views.
        settle(25);
        return tab;
    }

    /** A recording as MonitorActivity leaves it (data, audio and the local row); the Intent it sends on. */
    private static Intent recording(String mobile) throws IOException {
        // The base name is the mobile plus "_1", shared by the .json and .wav files and the local
        // row, since the later steps find all three by it.
        String name = mobile + "_1";
        // Its tlong of 1200 is the same value that uploaded() sends as audioLong.
        Files.write(new File(FileUtil.getRecordDir(), name + ".json").toPath(),
                "{\"tlong\":1200,\"data\":[140,0,0,20,0,0,0,0,0,0]}".getBytes(StandardCharsets.UTF_8));
        // The audio file holds only the four RIFF marker bytes, not a playable sound.
        Files.write(new File(FileUtil.getRecordDir(), name + ".wav").toPath(), new byte[]{'R', 'I', 'F', 'F'});
        String now = TimeUtil.getCurrentTimeInString();
        // The local row carries the same mobile and name; the upload test expects a successful
        // upload to leave no row for that mobile.
        MyApp.getInstance().getDaoSession().insert(new HeartSaveBean(null, mobile, name, "20:00", "140", now, now, "1", 3));
        // monitorId is empty here, and the rate 140 and movement count 3 match the local row, so
        // the uploaded record can be checked against them.
        return new Intent().putExtra("fileName", name).putExtra("monitorDate", now).putExtra("monitorAverage", "140")
                .putExtra("moveCount", "3").putExtra("startTime", now).putExtra("monitorType", "1")
                .putExtra("monitorTime", "20:00").putExtra("monitorId", "").putExtra("from", "MonitorActivity");
    }

    private static CardVolumesBean volumes() {
        // The counts are read with the stored uid and token, so volumes() only works after a
        // login.
        return api().getCardVolumes(UserInfoUtils.getUid(RuntimeEnvironment.getApplication()), UserInfoUtils.getToken())
                .blockingFirst().getResult();
    }

    /** Finds the Dem- monitor, confirms the outside-monitoring notice, connects and records; the licence check stops the data. */
    @Test
    public void connectsTheMonitorAndRecordsOutsideTheHospital() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The permissions are granted up front so the search runs without any permission prompt.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // Bluetooth is switched on in the shadow adapter before the tab starts searching.
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        HomeMonitorFragment tab = monitorTab(logInWithCard("13900005001", "HZ8866"));
        click(tab.getView().findViewById(R.id.iv_search));
        click(dialogWith(R.id.tv_sure).findViewById(R.id.tv_sure)); // the hospital's monitoring hours
        // The shadow device is made to look like a bonded classic device whose name starts with
        // "Dem-".
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        Shadows.shadowOf(device).setName("Dem-A1001");
        Shadows.shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
        Shadows.shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        // Broadcasting ACTION_FOUND with the device delivers it as a scan result; settle then lets
        // the list show it.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        settle(5);
        click(((RecyclerView) tab.getView().findViewById(R.id.data_recycler)).getChildAt(0));
        View type = dialogWith(R.id.tv_dialog_determine);
        // The dialog shows the card's outside count, 3 for this card.
        assertEquals("院外监护(3次)", text(type.findViewById(R.id.outer_count)));
        click(type.findViewById(R.id.tv_dialog_determine));
        // Confirming without the checkbox ticked must be refused with this toast and leave the
        // dialog up.
        assertEquals("请先确认勾选医院下方提示内容！", toast());
        click(type.findViewById(R.id.checkbox));
        click(type.findViewById(R.id.tv_dialog_determine));
        // After ticking and confirming, the server counts one outside confirmation.
        assertEquals("1", volumes().getOuter_hospital_notarize_count());

        SPPBluetoothService service = Robolectric.buildService(SPPBluetoothService.class).create().get();
        // The service is built by Robolectric and registered for bindService with its own binder,
        // so the monitor screen binds to this instance and the test can reach its socket.
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SPPBluetoothService.class),
                service.onBind(new Intent()));
        // The monitor screen is the activity the tab started after the confirmation.
        Activity monitor = follow(tab.getActivity());
        settle(25); // the service connects on its own thread
        assertEquals("连接成功", toast());
        click(monitor.findViewById(R.id.tv_monitor));
        assertEquals("记录开始,至少需录制30分钟", toast());
        // The monitor sends a heart rate of 140 (and the bytes that let the decoder read it); without the vendor's yes the decoder drops it.
        Shadows.shadowOf(service.mSocket).getInputStreamFeeder().write(new byte[]{0x55, (byte) 0xAA, 0x03, (byte) 140, 0, 20, 0, 0x02, 0x15, 0});
        // A further block of zero bytes follows on the same stream.
        Shadows.shadowOf(service.mSocket).getInputStreamFeeder().write(new byte[108]);
        settle(25);
        // With the reading dropped, the heart rate still shows "--".
        assertEquals("--", text(monitor.findViewById(R.id.tv_heart_rate)));
        // Moves the main looper's clock on by one second, so posts delayed by up to that time run
        // before recording stops.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(monitor.findViewById(R.id.tv_monitor));
        click(dialogText("结束并保存"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        settle(25);
        Intent saved = Shadows.shadowOf(monitor).getNextStartedActivity();
        assertEquals(MonitorUploadActivity.class.getName(), saved.getComponent().getClassName());
        // With no rate decoded, the average handed to the upload screen is "0".
        assertEquals("0", saved.getStringExtra("monitorAverage"));
        // The data file is still written and is not empty, even with no readings.
        assertTrue(new File(FileUtil.getRecordDir(), saved.getStringExtra("fileName") + ".json").length() > 0);
    }

    /** Saves an outside recording with its form; a colour grade is required; the day's quota goes down by one. */
    @Test
    public void uploadsARecordingWithinTheDaysQuota() throws Exception {
        logInWithCard("13900005002", "HZ9977");
        Activity upload = open(MonitorUploadActivity.class, recording("13900005002"));
        EditText remark = upload.findViewById(R.id.et_remark);
        remark.setText("ab");
        // The "#" goes into the middle of the text, after the first character, and idling the
        // looper runs any posted handling before the checks.
        remark.getText().insert(1, "#");
        ShadowLooper.idleMainLooper();
        assertEquals("请不要输入特殊字符", toast());
        // The refused character is taken out again, leaving the text "ab".
        assertEquals("ab", remark.getText().toString());
        click(upload.findViewById(R.id.tv_submit));
        assertEquals("请选择高危妊娠五色值", toast());
        // Row 1 of the five-colour list is picked, so the next submit gets past the grade check.
        click(((RecyclerView) upload.findViewById(R.id.rv_crisis_value)).getChildAt(1));
        click(upload.findViewById(R.id.tv_submit));
        // The save is confirmed in the dialog, and settle waits for the upload to finish.
        click(dialogText("立即保存"));
        settle(25);
        assertEquals("上传成功", toast());
        assertTrue(MyApp.getInstance().getDaoSession().getHeartSaveBeanDao().queryBuilder()
                .where(HeartSaveBeanDao.Properties.Mobile.eq("13900005002")).list().isEmpty());
        // One upload takes one off the card's outside surplus, which then reads "2".
        assertEquals("2", volumes().getOuter_hospital_surplus());
        Map<String, String> page = new HashMap<>();
        // The list is asked for with statu 0; its first record must carry the rate 140 and
        // movement count 3 from the recording.
        page.put("statu", "0");
        List<RecordListBean> records = api().getMonitorList(page).blockingFirst().getData();
        assertEquals("140", records.get(0).getHeartRate());
        assertEquals("3", records.get(0).getFetalmovement());
    }

    /** Uploads a recording as MonitorUploadActivity does (files, then the form); answers the record's id. */
    private static String uploaded(Intent recording) {
        // The files are resolved under FileUtil.DATA_FILE_PATH, while recording() writes under
        // getRecordDir(), so the two must name the same directory for the upload to find them.
        String name = FileUtil.DATA_FILE_PATH + recording.getStringExtra("fileName");
        // The multipart parts go with an empty map; the result gives the server paths of both
        // files, which the form then refers to.
        UploadSuccessResponse files = api().uploadFetalFile(new HashMap<>(), DataUtil.filesToMultipartBodyParts(
                new File(name + ".json"), new File(name + ".wav"))).blockingFirst().getResult();
        Map<String, String> form = new HashMap<>();
        form.put("fetalFile", files.getFetalFile());
        form.put("audioFile", files.getAudioFile());
        form.put("heartRate", recording.getStringExtra("monitorAverage"));
        // Matches the tlong of 1200 in the recording's JSON.
        form.put("audioLong", "1200");
        form.put("custodyForm", "1");
        api().uploadData(form).blockingFirst();
        // The id is taken from the first entry of the unfiltered list, so the newest record has to
        // be listed first.
        return api().getMonitorList(new HashMap<>()).blockingFirst().getData().get(0).getMonitorid();
    }

    /** The uploaded record waits for a reply and replays in its detail; a doctor's reply opens the report. */
    @Test
    public void browsesReplaysAndOpensTheReport() throws Exception {
        FragmentActivity home = logInWithCard("13900005003", "HZ886601");
        String id = uploaded(recording("13900005003"));
        click(monitorTab(home).getView().findViewById(R.id.tv_record));
        FragmentActivity list = (FragmentActivity) follow(home);
        ViewPager pages = list.findViewById(R.id.viewpager);
        pages.setCurrentItem(1); // 待回复
        // settle lets the second page load its records after the switch.
        settle(10);
        RecyclerView waiting = page(pages, 1).findViewById(R.id.data_list);
        assertEquals("平均胎心率 140", text(waiting.getChildAt(0).findViewById(R.id.tv_heart_rate)));
        // The shadow player is told that the downloaded audio, named mobile_id.wav under
        // DOWN_FILE_PATH, lasts 2000 ms and prepares with no delay, so playback can start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(FileUtil.DOWN_FILE_PATH + "13900005003_" + id + ".wav"),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        click(waiting.getChildAt(0));
        Activity detail = follow(list);
        settle(25); // the files are written off the network's threads
        assertEquals("140", text(detail.findViewById(R.id.tv_average_rate)));
        // The detail screen stores the record's JSON under the same mobile_id name.
        assertTrue(new File(FileUtil.DOWN_FILE_PATH + "13900005003_" + id + ".json").length() > 0);
        click(detail.findViewById(R.id.tv_play));
        // While playing, the button reads "停止", and leaving the screen is refused with a toast.
        assertEquals("停止", text(detail.findViewById(R.id.tv_play)));
        click(detail.findViewById(R.id.iv_back));
        assertEquals("请先停止播放", toast());
        // The server has not read it yet; a reply opens as the replied tab opens it.
        Activity reply = open(MonitorReplyActivity.class, new Intent().putExtra("doctorReply", "胎心正常")
                .putExtra("doctorDate", "").putExtra("operator", "").putExtra("operatorSinsrc", "").putExtra("monitorId", id));
        // The warning shown is whatever getReplyWarn returns for these arguments, read through the
        // same API.
        assertEquals(api().getReplyWarn("", "", "1").blockingFirst().getResult().getContent(), text(reply.findViewById(R.id.warn)));
        click(reply.findViewById(R.id.tv_reply_report));
        // The report screen gets REPORT_URL followed by the monitor id as its content extra.
        assertEquals(NetClient.REPORT_URL + id, Shadows.shadowOf(reply).getNextStartedActivity().getStringExtra("content"));
    }

    /** A Getui push notifies only once she is logged in; she marks system messages read, one and then all. */
    @Test
    public void readsSystemMessagesAndMarksThemRead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The push service is created directly, and the same message is delivered before and after
        // the login.
        GTService push = Robolectric.buildService(GTService.class).create().get();
        byte[] message = "{\"title\":\"系统消息\",\"content\":\"您的监护卡已激活\",\"notifyType\":\"2\"}".getBytes(StandardCharsets.UTF_8);
        ShadowNotificationManager notes = Shadows.shadowOf(app.getSystemService(NotificationManager.class));
        push.onReceiveMessageData(app, new GTTransmitMessage(message));
        // Before the login the message must post no notification.
        assertEquals(0, notes.size());
        FragmentActivity home = logInWithCard("13900005004", "NB5566");
        push.onReceiveMessageData(app, new GTTransmitMessage(message));
        Notification note = notes.getAllNotifications().get(0);
        assertEquals("您的监护卡已激活", Shadows.shadowOf(note).getContentText());
        // The notification's content intent carries selectMsg, the page the message tab opens on;
        // 0 is used if the extra is missing.
        int page = Shadows.shadowOf(note.contentIntent).getSavedIntent().getIntExtra("selectMsg", 0);
        HomeInformationFragment tab = HomeInformationFragment.newInstance(page);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        settle(25);
        // The system list is looked up on the page that selectMsg names.
        RecyclerView system = page(tab.getView().findViewById(R.id.viewPager), page).findViewById(R.id.data_recycler);
        List<MsgBean> held = messages();
        // The screen must list as many messages as the server holds for the account.
        assertEquals(held.size(), system.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(system, 0).findViewById(R.id.v_is_read).getVisibility());
        click(row(system, 0));
        assertEquals(View.GONE, row(system, 0).findViewById(R.id.v_is_read).getVisibility());
        // The server marks only the tapped message: statu "1" for the first, "0" still for the
        // second.
        assertEquals("1", messages().get(0).getStatu());
        assertEquals("0", messages().get(1).getStatu());
        // The title bar's right button marks all messages, and the loop checks each one the server
        // returns.
        click(tab.getView().findViewById(R.id.title_right));
        for (MsgBean read : messages()) {
            assertEquals("1", read.getStatu());
        }
    }

    /** The view of a tab page. */
    private static View page(ViewPager pages, int index) {
        // The page's view comes from the fragment that the TabPageIndicatorAdapter holds at that
        // index.
        return ((TabPageIndicatorAdapter) pages.getAdapter()).getItem(index).getView();
    }

    private static List<MsgBean> messages() {
        // Reads the list from the server on every call, so the statu checks see the changes the
        // taps made.
        return api().getMessageList("", "1", "10", "2").blockingFirst().getResult();
    }

    /** The day's quota: once the day's three uploads are used, the upload screen refuses the next one. */
    @Test
    public void refusesAnUploadOnceTheDaysQuotaIsUsed() throws Exception {
        logInWithCard("13900005005", "NB556601");
        Intent recording = recording("13900005005");
        for (int i = 0; i < 3; i++) {
            // The same recording is uploaded three times through the API, using up the day's three
            // uploads.
            uploaded(recording);
        }
        Activity upload = open(MonitorUploadActivity.class, recording);
        // A colour is picked first so the submit gets past the grade check and reaches the quota
        // check.
        click(((RecyclerView) upload.findViewById(R.id.rv_crisis_value)).getChildAt(0));
        click(upload.findViewById(R.id.tv_submit));
        assertEquals("您当日上传次数不足，请次日录制上传！", toast());
        // After the refusal the save dialog never opens, so the lookup for its button returns
        // null.
        assertNull(dialogText("立即保存"));
    }
}
