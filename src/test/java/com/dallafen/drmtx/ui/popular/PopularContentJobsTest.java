/*
 * Drives the popular-science tab and the home-screen reading flows through the real screens, then
 * checks view text, list counts, the loaded web data or the started intent against what the server
 * holds. Each test logs in with its own number, or starts logged out to hit the login gate, before
 * tapping through the screens. The private page helper reaches into the pager to read one page's
 * list.
 */
package com.dallafen.drmtx.ui.popular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dallafen.drmtx.AppTest;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.ui.home.fragment.PopularFragment;
import com.dallafen.drmtx.ui.login.view.LoginActivity;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Shadows;

/** The reading jobs of the science tab and the home screen, against the server stand-in. */
public class PopularContentJobsTest extends AppTest {

    /** Reads a category's articles, searches, opens a video and collects it. */
    @Test
    public void readsSearchesAndCollectsArticles() throws Exception {
        Activity home = logIn("13900003001");
        click(home.findViewById(R.id.btn_popular));
        ViewPager pager = home.findViewById(R.id.viewPager1);
        // Page titles are read by position; position 1 is also the page the video search result is
        // read from below.
        assertEquals("胎心监护", pager.getAdapter().getPageTitle(1));
        RecyclerView first = page(pager, 0);
        assertEquals("孕中期饮食要点", text(row(first, 0).findViewById(R.id.tv_title)));
        EditText search = home.findViewById(R.id.edittext);
        // A word with no match turns row 0 into the empty-state row, so its R.id.text view is read
        // instead of a title.
        type(search, "没有这篇");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(25);
        assertEquals("暂无数据", text(row(first, 0).findViewById(R.id.text)));
        // This search matches a video, and the match is read from page 1, not the page 0 list used
        // above.
        type(search, "演示");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(25);
        View video = row(page(pager, 1), 0);
        assertEquals("胎心仪使用演示", text(video.findViewById(R.id.tv_title)));
        click(video.findViewById(R.id.view));
        Activity player = follow(home);
        assertEquals("胎心仪使用演示", text(player.findViewById(R.id.title)));
        click(player.findViewById(R.id.btn_collect));
        // The collect click must reach the server: the first entry of the server's collect list
        // must now have id 9.
        assertEquals(9, (int) api().getCollects(new HashMap<>()).blockingFirst().getResult().get(0).id);

        // Recreated by the system, the restored pages keep their category.
        home = recreate(home);
        // After recreation, page 0 is looked up again through the new activity and must still show
        // the same first article title.
        assertEquals("孕中期饮食要点", text(row(restoredPage(home, PopularFragment.class, 0), 0).findViewById(R.id.tv_title)));
    }

    /** Opens the common questions from the home screen, searches them and reads one. */
    @Test
    public void searchesAndReadsCommonQuestions() throws Exception {
        Activity home = logIn("13900003002");
        click(home.findViewById(R.id.tv_more_question));
        Activity questions = follow(home);
        RecyclerView list = questions.findViewById(R.id.recyclerView);
        // Five questions before any search; the same list object drops to two after the matching
        // search, so searching refreshes this list in place.
        assertEquals(5, list.getAdapter().getItemCount());
        EditText search = questions.findViewById(R.id.edittext);
        type(search, "没有这个问题");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(25);
        assertEquals("暂无数据", text(row(list, 0).findViewById(R.id.text)));
        type(search, "设备");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(25);
        assertEquals(2, list.getAdapter().getItemCount());
        View found = row(list, 0);
        assertEquals("设备连接不上怎么办？", text(found.findViewById(R.id.tv_text)));
        click(found.findViewById(R.id.view));
        Activity answer = follow(questions);
        assertEquals("设备连接不上怎么办？", text(answer.findViewById(R.id.title)));
        // Question answers hide the collect button that the article screen in the first test uses.
        assertEquals(View.GONE, answer.findViewById(R.id.btn_collect).getVisibility());
        // The answer body is loaded as HTML data, so the check reads the shadow's last
        // loadDataWithBaseURL data rather than a URL.
        assertTrue(Shadows.shadowOf((WebView) answer.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("蓝牙"));
    }

    /** A logged-out tap asks for the login; then plays an instruction video, full screen and back. */
    @Test
    public void watchesInstructionVideoFullScreen() throws Exception {
        Activity home = launch();
        // Clearing the queue first means getNextStartedActivity returns the start caused by the
        // btnAMinute tap, not one left over from launch.
        Shadows.shadowOf(home).clearNextStartedActivities();
        click(home.findViewById(R.id.btnAMinute));
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // logIn yields a new home activity, so the variable is replaced before the same tap is
        // repeated.
        home = logIn("13900003003");
        click(home.findViewById(R.id.btnAMinute));
        Activity reading = follow(home);
        click(reading.findViewById(R.id.btn1));
        Activity video = follow(reading);
        ViewGroup bar = video.findViewById(R.id.titlebar);
        // The title text is taken as the title bar's second child, so this check depends on that
        // child order.
        assertEquals("远程胎心监护使用说明书", text(bar.getChildAt(1)));
        PlayerView player = video.findViewById(R.id.video_view);
        // The player must already hold the instruction video as its current media item; the URI is
        // read from ExoPlayer's playbackProperties.
        assertEquals("http://media.example/video/4.mp4", player.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
        // The same fullscreen button toggles: the first press asks for landscape and hides the
        // title bar, the second restores portrait and shows it again.
        click(player.findViewById(R.id.exo_fullscreen_button));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.getRequestedOrientation());
        assertEquals(View.GONE, bar.getVisibility());
        click(player.findViewById(R.id.exo_fullscreen_button));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, video.getRequestedOrientation());
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    /** A logged-out tap asks for the login; then reads the compensation rules and one item's explanation. */
    @Test
    public void readsCompensationRules() throws Exception {
        Activity home = launch();
        // Same logged-out gate as the video test, here for the btn_yspc tile.
        Shadows.shadowOf(home).clearNextStartedActivities();
        click(home.findViewById(R.id.btn_yspc));
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home = logIn("13900003004");
        click(home.findViewById(R.id.btn_yspc));
        Activity rules = follow(home);
        RecyclerView list = rules.findViewById(R.id.recyclerView);
        // Three items are listed; row 1 is the probe item whose explanation dialog is checked.
        assertEquals(3, list.getAdapter().getItemCount());
        View probe = row(list, 1);
        assertEquals("探头", text(probe.findViewById(R.id.tvName)));
        click(probe.findViewById(R.id.view));
        // dialogWith finds the open dialog by a view id it contains; after btnKnow it must return
        // null, so that dialog is gone.
        View dialog = dialogWith(R.id.tvContent);
        // The price line and the explanation sentence carry the same amount, 300.00, in two
        // formats.
        assertEquals("¥ 300.00", text(dialog.findViewById(R.id.tvPrice)));
        assertEquals("根据您签署的远程胎心监护知情同意书，如您遗失或损坏探头，需要赔偿¥300.00", text(dialog.findViewById(R.id.tvContent)));
        click(dialog.findViewById(R.id.btnKnow));
        assertNull(dialogWith(R.id.tvContent));
    }

    private static RecyclerView page(ViewPager pager, int position) {
        // getView() is null until the fragment's view has been created, so this only works for a
        // page the pager has already built.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView().findViewById(R.id.recyclerView);
    }
}
