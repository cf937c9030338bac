package com.dallafen.drmtx.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dl.common.utils.PreferenceHelper;
import com.dallafen.drmtx.net.param.ActiveParam;
import com.dallafen.drmtx.net.param.GuardianshipRecordParam;
import com.dallafen.drmtx.net.param.GuardianshipUploadParam;
import com.dallafen.drmtx.net.param.LoginParam;
import com.dallafen.drmtx.net.param.UpdataPwdParam;
import com.dallafen.drmtx.net.response.GuardianshipRecordResponse;
import com.dallafen.drmtx.net.response.LoginResponse;
import com.dallafen.drmtx.net.response.UploadSuccessResponse;
import com.dallafen.drmtx.ui.guardianship.monitor.model.MonitorUploadModel;
import com.dallafen.drmtx.ui.home.model.ActivationCardModel;
import com.dallafen.drmtx.ui.home.model.GuardianshipModel;
import com.dallafen.drmtx.ui.login.model.LoginModel;
import com.dallafen.drmtx.ui.my.model.UpdataPwdModel;
import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** The app's models against the server stand-in, through NetClient's NetApi and its token header. */
@RunWith(RobolectricTestRunner.class)
public class StubServerTest {
    private static final String MOBILE = "13812345678";
    private final List<Object> answers = new ArrayList<>();
    private StubServer server;

    @Before
    public void start() {
        server = StubServer.start(0);
        NetClient.getInstance().setBaseUrl(server.baseUrl());
    }

    @After
    public void stop() {
        server.stop();
    }

    private <T> BaseDataObserver<T> data() {
        return new BaseDataObserver<T>() {
            @Override public void onRequestStart() { }
            @Override public void onSuccess(T result) { answers.add(result); }
            @Override public void onErrorCode(int code, String desc) { answers.add(code + " " + desc); }
            @Override public void onFailure(Throwable e) { answers.add(e); }
            @Override public void onTokenFail() { answers.add("token fail"); }
            @Override public void onRequestEnd() { }
        };
    }

    private <T> BaseListObserver<T> list() {
        return new BaseListObserver<T>() {
            @Override public void onRequestStart() { }
            @Override public void onSuccess(List<T> result, int totalCount) { answers.add(Arrays.asList(totalCount, result)); }
            @Override public void onErrorCode(int code, String desc) { answers.add(code + " " + desc); }
            @Override public void onFailure(Throwable e) { answers.add(e); }
            @Override public void onTokenFail() { answers.add("token fail"); }
            @Override public void onRequestEnd() { }
        };
    }

    /** Runs the main looper until an observer has answered; at most about 10 seconds. */
    private Object answer() throws InterruptedException {
        for (int i = 0; i < 400 && answers.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            if (answers.isEmpty()) {
                Thread.sleep(25);
            }
        }
        assertFalse("no answer", answers.isEmpty());
        return answers.remove(0);
    }

    /** Logs in with the code the server sent and keeps token and mobile as LoginActivity does. */
    private LoginResponse login() throws InterruptedException {
        LoginModel model = new LoginModel();
        model.getVerification(MOBILE, data());
        assertEquals("验证码已发送至138****5678", answer());
        LoginParam param = new LoginParam();
        param.mobile = MOBILE;
        param.code = server.lastSmsCode(MOBILE);
        model.loginCode(param, data());
        LoginResponse response = (LoginResponse) answer();
        PreferenceHelper.insert("token", response.token);
        PreferenceHelper.insert("mobile", response.mobile);
        return response;
    }

    @Test
    public void codeLoginThenPasswordIsSetAndChecked() throws InterruptedException {
        assertEquals(MOBILE, login().mobile);
        UpdataPwdModel account = new UpdataPwdModel();
        account.getVerification(MOBILE, data());
        answer();
        UpdataPwdParam update = new UpdataPwdParam();
        update.mobile = MOBILE;
        update.code = server.lastSmsCode(MOBILE);
        update.newPassword = "secret1";
        account.updateContacts(update, data());
        assertEquals(true, answer());

        LoginParam param = new LoginParam();
        param.username = MOBILE;
        param.password = "secret2";
        new LoginModel().loginPwd(param, data());
        assertEquals("400 账号或密码错误", answer());
        param.password = "secret1";
        new LoginModel().loginPwd(param, data());
        assertEquals(MOBILE, ((LoginResponse) answer()).mobile);
    }

    @Test
    public void callWithoutTokenReachesOnTokenFail() throws InterruptedException {
        new GuardianshipModel().getGuardianshipRecord(new GuardianshipRecordParam(), list());
        assertEquals("token fail", answer());
    }

    @Test
    public void uploadedRecordComesBackInTheList() throws InterruptedException {
        login();
        MonitorUploadModel upload = new MonitorUploadModel();
        GuardianshipUploadParam record = new GuardianshipUploadParam();
        upload.uploadRecord(record, data());
        assertEquals("10046 您还没有可用的服务卡，请先激活服务", answer());

        ActiveParam active = new ActiveParam();
        active.pwd = "HZ8866";
        new ActivationCardModel().active(active, data());
        answer();
        upload.uploadFetalFile(Arrays.asList(
                part(MOBILE + "_1.json", "application/json", "{\"fhr\":[140,138]}"),
                part(MOBILE + "_1.mp3", "audio/mpeg", "ID3")), data());
        UploadSuccessResponse files = (UploadSuccessResponse) answer();
        assertTrue(files.getFetalFile().endsWith(".json"));
        record.fetalFile = files.getFetalFile();
        record.audioFile = files.getAudioFile();
        record.averageBpm = "139";
        record.audioDuration = "1200";
        record.recordTime = "2024-05-01 10:00:00";
        upload.uploadRecord(record, data());
        assertEquals(true, answer());

        GuardianshipRecordParam page = new GuardianshipRecordParam();
        page.pageNum = 1;
        page.pageSize = 10;
        new GuardianshipModel().getGuardianshipRecord(page, list());
        List<?> result = (List<?>) answer();
        assertEquals(1, result.get(0));
        GuardianshipRecordResponse listed = (GuardianshipRecordResponse) ((List<?>) result.get(1)).get(0);
        assertEquals("139", listed.averageBpm);
        assertEquals("1200", listed.audioDuration);
        assertEquals("2024-05-01 10:00:00", listed.recordTime);
        assertEquals(1, listed.fetalStatus);
        assertNull(listed.medicalAdvice);
        assertTrue(listed.audioFile.endsWith(".mp3"));
    }

    private static MultipartBody.Part part(String filename, String type, String content) {
        return MultipartBody.Part.createFormData("file", filename, RequestBody.create(MediaType.parse(type), content));
    }
}
