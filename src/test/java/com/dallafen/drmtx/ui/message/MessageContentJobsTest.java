package com.dallafen.drmtx.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dallafen.drmtx.AppTest;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.net.param.MessageParam;
import com.dallafen.drmtx.net.param.PatientInfoParam;
import com.dallafen.drmtx.ui.home.fragment.MsgFragment;
import com.dallafen.drmtx.ui.login.view.LoginActivity;
import com.dallafen.drmtx.ui.message.view.MassageFragment1;

import org.junit.Test;
import org.robolectric.Shadows;

/** The message tab: service and system messages of the account, from the server stand-in. */
public class MessageContentJobsTest extends AppTest {

    /**
     * A logged-out visit asks for the login; then the system page shows the account's notices, newest first.
     * The stand-in files no reading (type 1) message, so the service page stays empty and no report opens.
     */
    @Test
    public void readsServiceAndSystemMessages() throws Exception {
        Activity home = launch();
        Shadows.shadowOf(home).clearNextStartedActivities();
        click(home.findViewById(R.id.btn_massage));
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home = logIn("13900003021");
        click(home.findViewById(R.id.btn_massage));
        ViewPager pager = home.findViewById(R.id.viewPager1);
        assertEquals("暂无消息", text(row(page(pager, 0), 0).findViewById(R.id.text)));
        // The page loaded at login; the profile's notice came after, and a pull down brings it.
        MassageFragment1 systemPage = (MassageFragment1) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        systemPage.onRefresh(systemPage.getView().findViewById(R.id.refreshLayout));
        quiet();
        RecyclerView system = page(pager, 1);
        assertEquals(2, system.getAdapter().getItemCount());
        MessageParam notices = new MessageParam();
        notices.messageType = 3;
        assertEquals(2, api().getMsg(notices).blockingFirst().getTotalCount());
        View newest = row(system, 0);
        assertEquals("孕期提醒", text(newest.findViewById(R.id.tv_type2)));
        assertEquals(View.GONE, newest.findViewById(R.id.viewServerMsg).getVisibility());
        assertEquals("注册成功", text(row(system, 1).findViewById(R.id.tv_type2)));
        Shadows.shadowOf(home).clearNextStartedActivities();
        click(newest.findViewById(R.id.view));
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());

        // Recreated by the system, the restored pages keep their message type.
        home = recreate(home);
        assertEquals("孕期提醒", text(row(restoredPage(home, MsgFragment.class, 1), 0).findViewById(R.id.tv_type2)));
    }

    /** Paging: a pull up on a full page appends the next page of messages below the first. */
    @Test
    public void pullUpAppendsTheNextPage() throws Exception {
        Activity home = logIn("13900003022");
        PatientInfoParam profile = new PatientInfoParam();
        profile.name = "李准妈";
        profile.dueDate = "2024-01-01";
        for (int i = 0; i < 10; i++) {
            api().patientInfo(profile).blockingFirst();
        }
        click(home.findViewById(R.id.btn_massage));
        ViewPager pager = home.findViewById(R.id.viewPager1);
        MassageFragment1 notices = (MassageFragment1) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        RecyclerView list = notices.getView().findViewById(R.id.recyclerView);
        assertEquals(10, list.getAdapter().getItemCount());
        notices.onLoadMore(notices.getView().findViewById(R.id.refreshLayout));
        settle(25);
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("注册成功", text(row(list, 11).findViewById(R.id.tv_type2)));
    }

    private static RecyclerView page(ViewPager pager, int position) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView().findViewById(R.id.recyclerView);
    }
}
