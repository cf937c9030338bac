/*
 * Robolectric tests cover the lists reached from the 我的 tab: collected articles, feedback with
 * photos, and service-use records with their informed consent. Each test logs in with its own
 * number. Some state is set up directly through api(), such as collecting an article or activating
 * a card. The tests then walk the screens opened from the tab, using follow to get each newly
 * started screen, and compare what the screens show with what the server answers.
 */
package com.dallafen.drmtx.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.dallafen.drmtx.AppTest;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.net.param.ActiveParam;
import com.dallafen.drmtx.net.param.CollectParam;
import com.dallafen.drmtx.net.param.OpinionParam;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** The 我的 tab's lists: my collection, my feedback and my service-use records, against the server stand-in. */
public class MyContentJobsTest extends AppTest {

    /** A collected article shows in 我的收藏 and opens; uncollected there, it leaves the list, which then says so. */
    @Test
    public void opensAndUncollectsMyCollectedArticle() throws Exception {
        Activity home = logIn("13900003024");
        CollectParam collect = new CollectParam();
        // Article 5 is collected straight through the API, so the list has exactly one known entry
        // when the screen opens.
        collect.sciencePopularId = 5;
        collect.isCollect = true;
        api().collect(collect).blockingFirst();
        click(home.findViewById(R.id.btn_my));
        click(home.findViewById(R.id.btn_collect));
        Activity collects = follow(home);
        RecyclerView list = collects.findViewById(R.id.recyclerView);
        View article = row(list, 0);
        assertEquals("居家胎心监护的正确方法", text(article.findViewById(R.id.tv_title)));
        // The row's view child takes the click that opens the article.
        click(article.findViewById(R.id.view));
        Activity reading = follow(collects);
        assertEquals("居家胎心监护的正确方法", text(reading.findViewById(R.id.title)));
        click(reading.findViewById(R.id.btn_collect));
        // Tapping the collect button on the reading screen uncollects the article, and the
        // server's collection total drops to zero.
        assertEquals(0, api().getCollects(new HashMap<>()).blockingFirst().getTotalCount());
        // The same list object is read again, and its first row is now the empty-state row with
        // its text.
        assertEquals("暂无收藏", text(row(list, 0).findViewById(R.id.text)));
    }

    /** An empty feedback is refused; then one with a photo (a second one previewed and deleted) is sent, listed and read. */
    @Test
    public void sendsFeedbackWithPhotosAndReadsIt() throws Exception {
        Activity home = logIn("13900003025");
        click(home.findViewById(R.id.btn_my));
        click(home.findViewById(R.id.btnOpinion));
        Activity opinion = follow(home);
        click(opinion.findViewById(R.id.btnCommit));
        // An empty feedback is refused before the photo step.
        assertEquals("请输入反馈内容", toast());
        RecyclerView photos = opinion.findViewById(R.id.recyclerView1);
        // The first slot of the photo list, the only item so far, starts the photo picker.
        click(row(photos, 0).findViewById(R.id.view));
        click(dialogWith(R.id.btnAgree).findViewById(R.id.btnAgree));
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(opinion).getNextStartedActivityForResult();
        // The picker is expected to be started for a result with request code 188.
        assertEquals(188, picker.requestCode);
        Shadows.shadowOf(opinion).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(List.of(photo("kept.png"), photo("deleted.jpg")))));
        settle(10);
        // The two photos plus one more item make 3.
        assertEquals(3, photos.getAdapter().getItemCount());
        click(row(photos, 1).findViewById(R.id.view));
        // Clicking a photo opens a preview screen and leaves the count unchanged.
        assertNotNull(Shadows.shadowOf(opinion).getNextStartedActivity());
        assertEquals(3, photos.getAdapter().getItemCount());
        // Row 1 holds deleted.jpg, as the check after sending shows: only the .png is left.
        click(row(photos, 1).findViewById(R.id.delete));
        assertEquals(2, photos.getAdapter().getItemCount());
        type(opinion.findViewById(R.id.edittext), "探头的绑带有点松");
        click(opinion.findViewById(R.id.btnCommit));
        // Leaves time for the photo upload and the submit to finish before the toast is read.
        settle(25);
        assertEquals("提交成功", toast());
        // The feedback just sent is expected first in the server's list.
        OpinionParam sent = api().getOpinion(new HashMap<>()).blockingFirst().getResult().get(0);
        assertEquals("探头的绑带有点松", sent.content);
        assertEquals(1, sent.files.size());
        assertTrue(sent.files.get(0).url.endsWith(".png"));
        View listed = row(opinion.findViewById(R.id.recyclerView), 0);
        // A feedback with no reply yet is listed as 待回复.
        assertEquals("待回复", text(listed.findViewById(R.id.tv_stats)));
        click(listed.findViewById(R.id.view));
        Activity details = follow(opinion);
        assertEquals("探头的绑带有点松", text(details.findViewById(R.id.et_note)));
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.recyclerView1)).getAdapter().getItemCount());
        // view_content stays hidden for this unanswered feedback.
        assertEquals(View.GONE, details.findViewById(R.id.view_content).getVisibility());
    }

    /** No record says so; after a card's activation its record, fees and signed informed consent show. */
    @Test
    public void readsUseRecordAndInformedConsent() throws Exception {
        Activity home = logIn("13900003026");
        click(home.findViewById(R.id.btn_my));
        click(home.findViewById(R.id.btnRecord));
        Activity records = follow(home);
        // Before any card is activated, the record list shows only its empty-state row.
        assertEquals("暂无使用记录", text(row(records.findViewById(R.id.recyclerView), 0).findViewById(R.id.text)));
        ActiveParam card = new ActiveParam();
        card.pwd = "HZ8866";
        card.belongHospitalId = 1;
        card.doctorId = 101;
        // Activating the card through the API creates the record at this hospital with this
        // doctor.
        api().active(card).blockingFirst();
        // The record screen is opened again from home, so that the new list reflects the
        // activation.
        click(home.findViewById(R.id.btnRecord));
        records = follow(home);
        View record = row(records.findViewById(R.id.recyclerView), 0);
        assertEquals("杭州市妇产科医院", text(record.findViewById(R.id.tvHospitalName)));
        click(record.findViewById(R.id.view));
        Activity details = follow(records);
        assertEquals("进行中", text(details.findViewById(R.id.tvState)));
        assertEquals("王丽华", ((SuperTextView) details.findViewById(R.id.tvDoctor)).getRightString());
        assertEquals("299.00", text(details.findViewById(R.id.tvGiardianshipTotal)));
        click(details.findViewById(R.id.btnInformedConsentForm));
        Activity consent = follow(details);
        // The consent page is loaded as data with a base URL, not from a URL, so its HTML is read
        // back from the WebView's shadow.
        String page = Shadows.shadowOf((WebView) consent.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        // The page fills in her name and number and marks the form as signed.
        assertTrue(page.contains("患者李准妈（手机号13900003026）"));
        assertTrue(page.contains("患者签字：已签字"));
    }

    /** A picked photo as the picker answers it: a file on the device, compressed in place. */
    private static LocalMedia photo(String name) throws Exception {
        // The file is written into the application's cache directory with three arbitrary bytes.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setRealPath(file.getPath());
        // The real path and the compress path both point at the same file, so the screen finds it
        // whichever path it reads.
        media.setCompressPath(file.getPath());
        return media;
    }
}
