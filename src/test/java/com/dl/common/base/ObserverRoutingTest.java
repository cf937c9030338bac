/*
 * Parses JSON envelopes with Gson, feeds them to anonymous data, list, no-data and older list
 * observers, and checks through the shared calls log which callback each code reaches and in what
 * order. The expected logs show onRequestEnd firing before the success, token or error callback of
 * each envelope. Toasts are read from ShadowToast after the main looper idles, and the login
 * prompt is caught by a subscriber on the default EventBus.
 */
package com.dl.common.base;

import static org.junit.Assert.assertEquals;

import com.dallafen.drmtx.net.Param;
import com.dl.common.bean.BaseDataModel;
import com.dl.common.bean.BaseListModel;
import com.dl.common.bean.BaseListModel2;
import com.dl.common.bean.MsgEvent;
import com.dl.common.bean.NoDataModel;
import com.dl.common.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The observers route each envelope by its code, as the presenters rely on. */
@RunWith(RobolectricTestRunner.class)
public class ObserverRoutingTest {
    /**
     * Callbacks in the order they fire, shared by every observer a test builds; JUnit makes a new
     * test instance per method, so each test starts with it empty.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Records the request of each MsgEvent posted on the bus, and is registered only around the
     * calls that test checks.
     */
    public static class Events {
        final List<String> requests = new ArrayList<>();

        @Subscribe
        public void onEvent(MsgEvent event) {
            requests.add(event.getRequest());
        }
    }

    /**
     * Every callback appends to the log, so an assertion checks both which callbacks ran and in
     * what order; the list observer below does the same and also logs the total count.
     */
    private BaseDataObserver<String> dataObserver() {
        return new BaseDataObserver<String>() {
            @Override public void onRequestStart() { calls.add("start"); }
            @Override public void onSuccess(String result) { calls.add("success " + result); }
            @Override public void onErrorCode(int code, String desc) { calls.add("error " + code + " " + desc); }
            @Override public void onFailure(Throwable e) { calls.add("failure " + e.getMessage()); }
            @Override public void onTokenFail() { calls.add("token"); }
            @Override public void onRequestEnd() { calls.add("end"); }
        };
    }

    private BaseListObserver<String> listObserver() {
        return new BaseListObserver<String>() {
            @Override public void onRequestStart() { calls.add("start"); }
            @Override public void onSuccess(List<String> result, int totalCount) { calls.add("success " + result + " " + totalCount); }
            @Override public void onErrorCode(int code, String desc) { calls.add("error " + code + " " + desc); }
            @Override public void onFailure(Throwable e) { calls.add("failure " + e.getMessage()); }
            @Override public void onTokenFail() { calls.add("token"); }
            @Override public void onRequestEnd() { calls.add("end"); }
        };
    }

    /**
     * The TypeToken keeps the String type argument for Gson, and each call hands its envelope to a
     * new observer, so no observer sees more than one envelope.
     */
    private void data(String json) {
        dataObserver().onNext(new Gson().fromJson(json, new TypeToken<BaseDataModel<String>>() { }.getType()));
    }

    private void list(String json) {
        listObserver().onNext(new Gson().fromJson(json, new TypeToken<BaseListModel<String>>() { }.getType()));
    }

    @Test
    public void dataObserverRoutesByCode() {
        ToastUtil.init(RuntimeEnvironment.getApplication());
        data("{\"code\":0,\"result\":\"a\"}");
        data("{\"code\":200,\"result\":\"b\"}");
        data("{\"code\":401,\"msg\":\"expired\"}");
        data("{\"code\":500,\"msg\":\"bad\"}");
        data("{\"code\":999,\"msg\":\"shown only\"}");
        dataObserver().onError(new IOException("offline"));
        // Codes 0 and 200 both count as success, 401 goes to onTokenFail and 500 to onErrorCode,
        // while 999 reaches only onRequestEnd; the IOException also logs end before failure.
        assertEquals(List.of("end", "success a", "end", "success b", "end", "token", "end", "error 500 bad",
                "end", "end", "failure offline"), calls);
        // Runs the work queued on the main looper so that the toast for code 999 has been shown
        // before its text is read.
        ShadowLooper.idleMainLooper();
        assertEquals("shown only", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void observersWithoutTheirOwnHandlersToastErrorsAndAskForLogin() {
        ToastUtil.init(RuntimeEnvironment.getApplication());
        Events subscriber = new Events();
        EventBus.getDefault().register(subscriber);
        // Overrides neither onErrorCode nor onTokenFail, so the results below come from the base
        // class's own handling of 401 and 500.
        BaseDataObserver<String> older = new BaseDataObserver<String>() {
            @Override public void onRequestStart() { }
            @Override public void onSuccess(String result) { }
            @Override public void onFailure(Throwable e) { }
            @Override public void onRequestEnd() { }
        };
        older.onNext(new Gson().fromJson("{\"code\":401}", new TypeToken<BaseDataModel<String>>() { }.getType()));
        older.onNext(new Gson().fromJson("{\"code\":500,\"msg\":\"refused\"}", new TypeToken<BaseDataModel<String>>() { }.getType()));
        // Unregistered before asserting so that the subscriber is off the default bus for any
        // later test.
        EventBus.getDefault().unregister(subscriber);
        // Code 401 posts exactly one MsgEvent, asking for the login dialog, and code 500 posts
        // none; it toasts its msg instead.
        assertEquals(List.of(Param.EVENT_SHOW_LOGIN_DIALOG), subscriber.requests);
        ShadowLooper.idleMainLooper();
        assertEquals("refused", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listObserverPassesTheTotalAndRoutesByCode() {
        list("{\"code\":200,\"result\":[\"x\",\"y\"],\"totalCount\":7}");
        list("{\"code\":401}");
        list("{\"code\":404,\"msg\":\"none\"}");
        // onSubscribe with a null disposable still calls onRequestStart, which is logged last
        // here.
        listObserver().onSubscribe(null);
        // The totalCount of 7 comes with the two items, and 401 and 404 route as in the data
        // observer, each after end.
        assertEquals(List.of("end", "success [x, y] 7", "end", "token", "end", "error 404 none", "start"), calls);
    }

    @Test
    public void olderObserversTakeTheStringCodeZeroAsSuccess() {
        // These observers take the code as a String: the text "0" is success, while the numeric
        // 200 is not and comes out as "200" in onErrorCode.
        BaseNoDataObserver noData = new BaseNoDataObserver() {
            @Override public void onRequestStart() { }
            @Override public void onSuccess(NoDataModel model) { calls.add("success " + model.getMsg()); }
            @Override public void onErrorCode(String code, String msg) { calls.add("error " + code + " " + msg); }
            @Override public void onFailure(Throwable e) { }
            @Override public void onRequestEnd() { }
        };
        BaseListObserver2<String> list2 = new BaseListObserver2<String>() {
            @Override public void onRequestStart() { }
            @Override public void onSuccess(List<String> result, int totalCount) { calls.add("success " + result + " " + totalCount); }
            @Override public void onErrorCode(String code, String msg) { calls.add("error " + code + " " + msg); }
            @Override public void onFailure(Throwable e) { }
            @Override public void onRequestEnd() { }
        };
        Gson gson = new Gson();
        noData.onNext(gson.fromJson("{\"code\":\"0\",\"msg\":\"ok\"}", NoDataModel.class));
        noData.onNext(gson.fromJson("{\"code\":200,\"msg\":\"no\"}", NoDataModel.class));
        // BaseListModel2 nests the list and totalCount under data, unlike the flat BaseListModel
        // above.
        list2.onNext(gson.fromJson("{\"code\":\"0\",\"data\":{\"list\":[\"x\"],\"totalCount\":3}}", new TypeToken<BaseListModel2<String>>() { }.getType()));
        list2.onNext(gson.fromJson("{\"code\":\"1\",\"msg\":\"bad\"}", new TypeToken<BaseListModel2<String>>() { }.getType()));
        assertEquals(List.of("success ok", "error 200 no", "success [x] 3", "error 1 bad"), calls);
    }
}
