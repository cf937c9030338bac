/*
 * Exercises the older content screens: the science tabs and search, home articles and the
 * collection list, the question list, settings, and the older home's tiles and phone icon. Older
 * home tabs are added by host into a launched activity's content view rather than reached through
 * navigation. Most assertions compare the screen with the result of the same api() request made
 * directly, so the expected data is not written into the test. The html helper reads what a web
 * page screen loaded, and collections reads the server's first page of collected articles.
 */
package com.dallafen.drmtx.ui.science;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dallafen.drmtx.AppTest;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.ui.article.view.CollectionActivity;
import com.dallafen.drmtx.ui.home.bean.ArticleBean;
import com.dallafen.drmtx.ui.home.bean.QuestionBean;
import com.dallafen.drmtx.ui.home.view.HomeFragment;
import com.dallafen.drmtx.ui.home.view.UseIntroductionActivity;
import com.dallafen.drmtx.ui.home_personal.setting.view.SettingActivity;
import com.dallafen.drmtx.ui.science.bean.ScienceClassBean;
import com.dallafen.drmtx.ui.science.view.HomeScienceItemFragment;
import com.dallafen.drmtx.utils.UserInfoUtils;
import com.dl.common.adapter.TabPageIndicatorAdapter;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** The older content jobs: science by class and search, home articles and collection, questions, settings, other pages. */
public class OldContentJobsTest extends AppTest {

    /** An older home tab, in the home screen it calls back. */
    private static <T extends Fragment> T host(Activity home, T tab) throws InterruptedException {
        ((FragmentActivity) home).getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // commitNow adds the tab synchronously over android.R.id.content, and settle runs before
        // the tab is handed back, so callers read its views only after that.
        settle(25);
        return tab;
    }

    private static String html(Activity web) {
        // Article pages load their HTML as data, not a URL; callers check it with endsWith, so the
        // served content must be the end of that data, whatever comes before it.
        return Shadows.shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
    }

    /** One tab per science class lists its articles, which open in the web page; the search (by the search action or the Enter key) needs a word. */
    @Test
    public void readsScienceByClassAndBySearch() throws Exception {
        Activity home = launch();
        HomeScienceItemFragment tab = host(home, new HomeScienceItemFragment());
        ViewPager pages = tab.getView().findViewById(R.id.viewpager);
        // The expected tabs come from a direct getScienceClass call, so the count and first title
        // hold for whatever classes the server has.
        List<ScienceClassBean.DataBean> classes = api().getScienceClass(null).blockingFirst().getResult().getData();
        assertEquals(classes.size(), pages.getAdapter().getCount());
        assertEquals(classes.get(0).getNames(), pages.getAdapter().getPageTitle(0));
        // Page 1, size 10, no keyword, for the first class: the list the first tab must show, row
        // for row by count.
        List<QuestionBean.ListBean> served = api().getScienceList(classes.get(0).getId(), "1", "10", "").blockingFirst().getResult().getList();
        // Tab pages come from TabPageIndicatorAdapter, whose getItem gives the first tab's
        // fragment and so its list.
        RecyclerView list = ((TabPageIndicatorAdapter) pages.getAdapter()).getItem(0).getView().findViewById(R.id.data_recycler);
        assertEquals(served.size(), list.getAdapter().getItemCount());
        click(row(list, 0));
        assertTrue(html(follow(home)).endsWith(served.get(0).getContent()));

        click(tab.getView().findViewById(R.id.tv_search));
        Activity search = follow(home);
        TextView word = search.findViewById(R.id.et_search);
        // The search action with nothing typed must only give the empty-search toast.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(1);
        assertEquals("搜索内容不能为空", toast());
        type(word, "运动");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(25);
        // The expected results use an empty class id with the keyword, so the search spans all
        // classes.
        List<QuestionBean.ListBean> found = api().getScienceList("", "1", "10", "运动").blockingFirst().getResult().getList();
        RecyclerView results = search.findViewById(R.id.data_recycler);
        assertEquals(found.size(), results.getAdapter().getItemCount());
        assertEquals(found.get(0).getTitle(), text(row(results, 0).findViewById(R.id.tv_title)));
        click(row(results, 0));
        assertTrue(html(follow(search)).endsWith(found.get(0).getContent()));
        // Reset so the second empty-word check cannot pass on the toast left from the first one.
        ShadowToast.reset();
        type(word, "");
        // The Enter key is a second way to search and must apply the same empty-word check as the
        // IME action.
        word.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        settle(1);
        assertEquals("搜索内容不能为空", toast());
    }

    /** A home article of the older home opens and is collected; my collection lists it until she cancels it. */
    @Test
    public void collectsAHomeArticleIntoMyCollection() throws Exception {
        Activity home = logIn("13900005011");
        RecyclerView articles = host(home, new HomeFragment()).getView().findViewById(R.id.data_recycler);
        // The title is taken from the list row and then compared on the article, on the server and
        // in the collection screen.
        String title = text(row(articles, 0).findViewById(R.id.tv_title));
        click(row(articles, 0));
        Activity article = follow(home);
        assertEquals(title, text(article.findViewById(R.id.tv_title)));
        // One click collects and flips the label to the cancel text.
        click(article.findViewById(R.id.tv_collect));
        assertEquals("收藏成功", toast());
        assertEquals("取消收藏", text(article.findViewById(R.id.tv_collect)));
        assertEquals(title, collections().get(0).getTitle());
        RecyclerView mine = open(CollectionActivity.class, new Intent()).findViewById(R.id.data_recycler);
        assertEquals(title, text(row(mine, 0).findViewById(R.id.tv_title)));
        // Cancelling from the collection screen must also empty the server's first page of
        // collections.
        click(row(mine, 0).findViewById(R.id.tv_cancel_collect));
        assertEquals("取消成功", toast());
        assertTrue(collections().isEmpty());
    }

    private static List<ArticleBean> collections() {
        // The request takes page and pageSize as strings in a map; only page 1 with 10 items is
        // read.
        Map<String, String> page = new HashMap<>();
        page.put("page", "1");
        page.put("pageSize", "10");
        return api().getCollectionList(page).blockingFirst().getData().getList();
    }

    /** The older home's "more" opens the common questions; each opens its answer. */
    @Test
    public void readsTheOlderCommonQuestions() throws Exception {
        Activity home = launch();
        click(host(home, new HomeFragment()).getView().findViewById(R.id.tv_question_more));
        Activity questions = follow(home);
        // Type "26", page 1 of 10, no keyword: the list the question screen is checked against.
        List<QuestionBean.ListBean> served = api().getQuestionList("26", "1", "10", "").blockingFirst().getResult().getList();
        RecyclerView list = questions.findViewById(R.id.order_list);
        assertEquals(served.size(), list.getAdapter().getItemCount());
        // Row 1 rather than row 0, so the answer has to follow the tapped row and not simply the
        // first one.
        click(row(list, 1));
        Activity answer = follow(questions);
        assertEquals(served.get(1).getTitle(), text(answer.findViewById(R.id.tv_question_details_name)));
        assertTrue(Shadows.shadowOf((WebView) answer.findViewById(R.id.wv_question_details_content))
                .getLastLoadDataWithBaseURL().data.endsWith(served.get(1).getContent()));
    }

    /** The older settings show about and the privacy policy, clear the cache, and log out through the home screen. */
    @Test
    public void readsAboutAndPrivacyClearsTheCacheAndLogsOut() throws Exception {
        logIn("13900005013");
        Activity settings = open(SettingActivity.class, new Intent());
        click(settings.findViewById(R.id.ll_about));
        // Only the "版本 " prefix is checked, so the version itself can change freely.
        assertTrue(text(follow(settings).findViewById(R.id.tvVersionInfo)).startsWith("版本 "));
        click(settings.findViewById(R.id.ll__privacy_policy));
        // The privacy policy loads a URL, unlike article pages, so getLastLoadedUrl is read.
        assertEquals("http://privacy.example/", Shadows.shadowOf((WebView) follow(settings).findViewById(R.id.webView)).getLastLoadedUrl());
        // A file created in getCacheDir must be gone after the clear tap, so clearing deletes real
        // cache files.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "article.html");
        assertTrue(cached.createNewFile());
        click(settings.findViewById(R.id.ll_clear));
        assertFalse(cached.exists());
        click(settings.findViewById(R.id.tv_logout));
        click(dialogText("确定"));
        // Logout ends on a screen whose intent has selectFragment 0; the default of -1 makes a
        // missing extra fail.
        assertEquals(0, follow(settings).getIntent().getIntExtra("selectFragment", -1));
        // Both the stored token and the app's login flag must be cleared.
        assertEquals("", UserInfoUtils.getToken());
        assertFalse(MyApp.getInstance().isLogin());
    }

    /** The older home's tiles open the coming-soon pages and the companion app, and its phone icon dials the service line. */
    @Test
    public void opensComingSoonPagesTheCompanionAppAndTheServiceLine() throws Exception {
        Activity home = launch();
        View tab = host(home, new HomeFragment()).getView();
        click(tab.findViewById(R.id.ll_health));
        // The coming-soon tiles are told apart by the tv_name title each shows.
        assertEquals("远程医疗", text(follow(home).findViewById(R.id.tv_name)));
        click(tab.findViewById(R.id.ll_citizen));
        assertEquals("市民卡", text(follow(home).findViewById(R.id.tv_name)));
        click(tab.findViewById(R.id.ll_life));
        Activity jump = follow(home);
        // Before the companion package is installed the open tap only toasts; once installPackage
        // registers it with the shadow package manager, the same tap starts its InitActivity.
        click(jump.findViewById(R.id.tv_open));
        assertEquals("请先下载APP", toast());
        PackageInfo companion = new PackageInfo();
        companion.packageName = "com.dallafen.drm";
        Shadows.shadowOf(home.getPackageManager()).installPackage(companion);
        click(jump.findViewById(R.id.tv_open));
        assertEquals(new ComponentName("com.dallafen.drm", "com.dallafen.drm.activity.InitActivity"),
                Shadows.shadowOf(jump).getNextStartedActivity().getComponent());
        click(tab.findViewById(R.id.title_right_img));
        // dialogWith finds the call dialog by its ll_call view, which is then clicked.
        click(dialogWith(R.id.ll_call).findViewById(R.id.ll_call));
        Intent dial = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial number comes from the service_tel string resource as a tel: URI, and the intent
        // only dials rather than calling.
        assertEquals("tel:" + home.getString(R.string.service_tel), dial.getDataString());
        // The device screen's "使用流程" opens the usage-process picture.
        assertEquals("使用流程", text(open(UseIntroductionActivity.class, new Intent()).findViewById(R.id.title_name)));
    }
}
