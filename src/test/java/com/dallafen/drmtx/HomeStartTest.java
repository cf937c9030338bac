package com.dallafen.drmtx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallafen.drmtx.net.response.TextResponse;
import com.dallafen.drmtx.ui.home.view.HomeActivity;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** The manifest's launcher opens the home screen with the banners and questions that the server serves. */
public class HomeStartTest extends AppTest {

    @Test
    public void launcherShowsTabsBannersAndQuestions() throws Exception {
        Activity activity = launch();
        assertEquals(HomeActivity.class, activity.getClass());
        RadioGroup tabs = activity.findViewById(R.id.rg_tab);
        assertEquals(5, tabs.getChildCount());
        assertEquals("监护", ((TextView) activity.findViewById(R.id.tv_guardianship)).getText().toString());

        int banners = api().getBanners().blockingFirst().getResult().size();
        assertEquals(banners, ((Banner<?, ?>) activity.findViewById(R.id.banner)).getRealCount());

        Map<String, String> page = new HashMap<>();
        page.put("pageNum", "1");
        page.put("pageSize", "4");
        List<String> served = new ArrayList<>();
        for (TextResponse question : api().getCommonQuestion(page).blockingFirst().getResult()) {
            served.add(question.title);
        }
        assertFalse(served.isEmpty());
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_text)).getText().toString());
        }
        assertEquals(served, shown);
    }
}
