package com.dallafen.drmtx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dallafen.drmtx.net.NetApi;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.net.param.LoginParam;
import com.dallafen.drmtx.ui.home.view.HomeActivity;
import com.dallafen.drmtx.ui.login.view.LoginActivity;
import com.dallafen.drmtx.utils.UserInfoUtils;
import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseNoDataObserver;
import com.dl.common.bean.NoDataModel;
import com.dl.common.utils.AppUtil;
import com.dl.common.utils.PreferenceHelper;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;


import org.junit.After;
import org.junit.Before;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * What every test of the app shares: the server stand-in, the app's start as the host does it,
 * the current login as a user does it, the waits, and what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String MOBILE = "13812345678";
    protected static StubServer server;
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    private final List<Object> answers = new ArrayList<>();
    /** The app's calls on Schedulers.io() that have not yet handed on their answer; counted so that the waits know. */
    private static final AtomicInteger busy = new AtomicInteger();
    private static final ExecutorService pool = Executors.newCachedThreadPool();
    private static final Scheduler counted = Schedulers.from(task -> {
        busy.incrementAndGet();
        pool.execute(() -> {
            try {
                task.run();
            } finally {
                busy.decrementAndGet();
            }
        });
    });

    /** Before the class, so that MyApp finds the server's address when Robolectric creates it. */
    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
        System.setProperty("drmtx.server", server.baseUrl());
        RxJavaPlugins.setIoSchedulerHandler(io -> counted);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Ends the screens a test opened, so that none of them takes events in a later test. */
    @After
    public void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> screen = opened.get(i);
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        opened.clear();
    }

    /** Creates, starts and resumes the manifest's launcher activity and waits for its data. */
    protected static Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        return open(Class.forName(info.activityInfo.name).asSubclass(Activity.class), main);
    }

    /** Opens a screen with the Intent its callers send, and waits for its first answers. */
    protected static <T extends Activity> T open(Class<T> cls, Intent intent) throws InterruptedException {
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls));
        opened.add(screen);
        T activity = screen.setup().get();
        quiet();
        return activity;
    }

    /** Opens the screen that an activity started last, as Android would. */
    protected static Activity follow(Activity from) throws Exception {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /**
     * Runs the main looper until the app's network calls have answered and nothing that they posted is left
     * to run (10 seconds at most).
     */
    protected static void quiet() throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper();
            if (busy.get() == 0 && ShadowLooper.shadowMainLooper().isIdle()) {
                return;
            }
            Thread.sleep(10);
        }
    }

    /** Waits the given rounds of 40 ms, running the main looper in between: for work off the network's threads. */
    protected static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(40);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Clicks a view and waits for what the click sends. */
    protected static void click(View view) throws InterruptedException {
        view.performClick();
        quiet();
    }

    /** Types into a field, and lets the screen's throttles pass. */
    protected static void type(View field, String text) {
        ((TextView) field).setText(text);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The newest toast, or null. */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The content of the newest shown dialog that holds a view with the id, or null. */
    protected static View dialogWith(int id) {
        View found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                found = dialog.getWindow().getDecorView();
            }
        }
        return found;
    }

    /** The app's own NetApi, with the token that login stored; for reading what the server then holds. */
    protected static NetApi api() {
        return NetClient.getInstance().getNetApi();
    }

    /** An observer for a model's call: keeps the result, "code message", the error, or "token fail". */
    protected <T> BaseDataObserver<T> data() {
        return new BaseDataObserver<T>() {
            @Override public void onRequestStart() { }
            @Override public void onSuccess(T result) { answers.add(result); }
            @Override public void onErrorCode(String code, String desc) { answers.add(code + " " + desc); }
            @Override public void onFailure(Throwable e) { answers.add(e); }
            @Override public void onTokenFail() { answers.add("token fail"); }
            @Override public void onRequestEnd() { }
        };
    }

    /** The same for a call answered with no data: keeps the message. */
    protected BaseNoDataObserver none() {
        return new BaseNoDataObserver() {
            @Override public void onRequestStart() { }
            @Override public void onSuccess(NoDataModel model) { answers.add(model.getMsg()); }
            @Override public void onErrorCode(String code, String msg) { answers.add(code + " " + msg); }
            @Override public void onFailure(Throwable e) { answers.add(e); }
            @Override public void onRequestEnd() { }
        };
    }

    /** Runs the main looper until an observer has answered (about 10 seconds at most), and takes the answer. */
    protected Object answer() throws InterruptedException {
        for (int i = 0; i < 400 && answers.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            if (answers.isEmpty()) {
                Thread.sleep(25);
            }
        }
        assertFalse("no answer", answers.isEmpty());
        return answers.remove(0);
    }

    /** An account logged in by an SMS code through the app's NetApi, no screen shown: its token is stored as login stores it. */
    protected static void logInByApi(String mobile) {
        api().getVerification(mobile).blockingFirst();
        LoginParam code = new LoginParam();
        code.mobile = mobile;
        code.code = server.lastSmsCode(mobile);
        PreferenceHelper.insert("token", api().loginCode(code).blockingFirst().getResult().token);
    }

    /**
     * Code login as a person does it on LoginActivity: code requested, read from the server's SMS log,
     * typed in; a new user then gives her name and last period in the home tab's dialog. The app is started
     * first unless its home screen is open already.
     */
    protected static Activity logIn(String mobile) throws Exception {
        Activity home = null;
        for (ActivityController<? extends Activity> screen : opened) {
            if (screen.get() instanceof HomeActivity && !screen.get().isDestroyed()) {
                home = screen.get();
            }
        }
        if (home == null) {
            home = launch();
        }
        Activity login = open(LoginActivity.class, new Intent());
        click(login.findViewById(R.id.btnLogin3));
        type(login.findViewById(R.id.et_phone), mobile);
        click(login.findViewById(R.id.tv_get_code));
        type(login.findViewById(R.id.et_code), server.lastSmsCode(mobile));
        ((CheckBox) login.findViewById(R.id.iv_check)).setChecked(true);
        click(login.findViewById(R.id.btnLogin1));
        assertEquals(mobile, PreferenceHelper.getValue("mobile", ""));
        View fill = dialogWith(R.id.et_name);
        if (fill != null) {
            type(fill.findViewById(R.id.et_name), "李准妈");
            LocalDate period = LocalDate.now().minusWeeks(20);
            type(fill.findViewById(R.id.tv_childbirth), period.getYear() + "年" + period.getMonthValue() + "月" + period.getDayOfMonth() + "日");
            click(fill.findViewById(R.id.tvNext));
            assertEquals("李准妈", UserInfoUtils.getUser().name);
        }
        return home;
    }

    /** The view of a list's row (a BaseQuickAdapter's empty view is its row 0), the list laid out on a phone-sized area. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /**
     * The view that shows just this text (or hint) in the newest shown dialog that has one, or null: the buttons
     * and fields of the dialogs that have no ids, a picker's "确定".
     */
    protected static View dialogText(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Deque<View> views = new ArrayDeque<>(List.of(dialogs.get(i).getWindow().getDecorView()));
            while (dialogs.get(i).isShowing() && !views.isEmpty()) {
                View view = views.pop();
                if (view instanceof TextView t && (text.equals(String.valueOf(t.getText())) || text.equals(String.valueOf(t.getHint())))) {
                    return view;
                }
                for (int c = 0; view instanceof ViewGroup g && c < g.getChildCount(); c++) {
                    views.add(g.getChildAt(c));
                }
            }
        }
        return null;
    }

    /**
     * Robolectric starts each test's clock anew while the app's statics live on for the class: AppUtil forgets the
     * last click, so that isFastClick takes no click of an earlier test for a quick second one.
     */
    @Before
    public void forgetLastClick() throws ReflectiveOperationException {
        Field lastClick = AppUtil.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
    }

    /** Waits, with the main looper's clock running as the real one, until the condition holds (10 seconds at most). */
    protected static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(40);
            ShadowLooper.idleMainLooper(40, TimeUnit.MILLISECONDS);
        }
        assertTrue("waited 10 s in vain", condition.getAsBoolean());
    }

    /** Hands the result that a finished screen set to the screen that started it for a result, as Android does on return. */
    protected static void returnTo(Activity caller, Activity finished) throws InterruptedException {
        assertTrue("the screen did not finish", finished.isFinishing());
        Shadows.shadowOf(caller).receiveResult(finished.getIntent(), Shadows.shadowOf(finished).getResultCode(),
                Shadows.shadowOf(finished).getResultIntent());
        quiet();
    }

    /** Clicks a view whose answer stays in the app (a dialog, a picker, a message, the next screen): no wait for the server. */
    protected static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Has the system recreate an open screen from its saved state, as after a rotation, and waits for its answers. */
    protected static Activity recreate(Activity activity) throws InterruptedException {
        for (ActivityController<? extends Activity> screen : opened) {
            if (screen.get() == activity) {
                screen.recreate();
                quiet();
                return screen.get();
            }
        }
        throw new AssertionError("the screen was not opened here");
    }

    /** The list on a pager page that the system restored with a recreated screen, in its first tab of the given type. */
    protected static RecyclerView restoredPage(Activity recreated, Class<? extends Fragment> tab, int position) {
        for (Fragment restored : ((FragmentActivity) recreated).getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(restored)) {
                return restored.getChildFragmentManager().getFragments().get(position).getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no " + tab.getSimpleName() + " was restored");
    }
}
