/*
 * Robolectric tests of the paged list screens, each comparing what a screen shows with what the
 * same service call returns when made directly. The @Before method logs every test in as PHONE.
 * Several tests make the server fail page 2 of one endpoint once with failOnce before the screen
 * starts, then use retryTheFailedPage to tap the footer's retry and wait for the full row count.
 * Rows are checked either in the adapter's data or in the flattened screen text from screen(),
 * after scrolling so the row's view exists.
 */
package com.ixnero.foundhygienecity.legalcapacity;

import static com.ixnero.foundhygienecity.legalcapacity.MainTabsTest.adapter;
import static com.ixnero.foundhygienecity.legalcapacity.MainTabsTest.api;
import static com.ixnero.foundhygienecity.legalcapacity.MainTabsTest.fixAt;
import static com.ixnero.foundhygienecity.legalcapacity.MainTabsTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixnero.foundhygienecity.legalcapacity.entity.FeedbackHistoryItem;
import com.ixnero.foundhygienecity.legalcapacity.entity.LMyChuqinEntity;
import com.ixnero.foundhygienecity.legalcapacity.entity.LZhiFaRenWuEntity;
import com.ixnero.foundhygienecity.legalcapacity.entity.MPeiXunEntity;
import com.ixnero.foundhygienecity.legalcapacity.entity.MessageItem;
import com.ixnero.foundhygienecity.legalcapacity.entity.RenWuEntity;
import com.ixnero.foundhygienecity.legalcapacity.entity.SellerListEntity;
import com.ixnero.foundhygienecity.legalcapacity.modules.main.DemandActivity;
import com.ixnero.foundhygienecity.legalcapacity.modules.main.FeedbackHistoryActivity;
import com.ixnero.foundhygienecity.legalcapacity.modules.main.FeedbackHistoryFragment;
import com.ixnero.foundhygienecity.legalcapacity.modules.main.MyAttendanceActivity;
import com.ixnero.foundhygienecity.legalcapacity.modules.main.MyPeiXunActivity;
import com.ixnero.foundhygienecity.legalcapacity.modules.main.StaffManagerActivity;
import com.ixnero.foundhygienecity.legalcapacity.modules.main.TaskTypeActivity;
import com.ixnero.foundhygienecity.legalcapacity.modules.main.ViolationRecordActivity;
import com.ixnero.foundhygienecity.legalcapacity.modules.message.MessageActivity;
import com.ixnero.foundhygienecity.legalcapacity.modules.peixun.PeixunDetailActivity;
import com.ixnero.foundhygienecity.legalcapacity.modules.task.MyTaskActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import api.legalcapacity.MessageUploadApi;
import zenrevia.kotlin.base.widget.SampleCoverVideo;

/** The list screens: sellers by type, my tasks, training, attendance, messages, feedback, suggestion, staff, violations. */
public class ListsTest extends AppTestSupport {

    @Before
    public void signedIn() {
        login();
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    /** Picks an option of the filter popup shown last. */
    private static void pickFilter(String option) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("filter popup not shown", popup);
        ArrayList<View> found = new ArrayList<>();
        popup.getContentView().findViewsWithText(found, option, View.FIND_VIEWS_WITH_TEXT);
        // Clicks the first view in the latest popup whose text matches the option; a missing
        // option throws from get(0).
        found.get(0).performClick();
    }

    /**
     * Joins the sellers' names from the adapter data with a comma after each, so a single seller
     * named A gives "A,".
     */
    private static String names(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (Object seller : adapter(list).getData()) {
            out.append(((SellerListEntity) seller).getSeller_name()).append(',');
        }
        return out.toString();
    }

    @Test
    public void sellerListByTypePagesAndFilters() {
        fixAt(MainTabsTest.LAT, MainTabsTest.LNG);
        // Every seller of type 2 near the fixed location, asked with a page size of 100 so one
        // call returns the full expected list.
        List<SellerListEntity> all = api().getSellerList(1, 100, MainTabsTest.LNG, MainTabsTest.LAT, "2", 0, 0, null, "")
                .blockingFirst().getData();
        assertTrue(all.size() > 10);
        // Set before the screen starts so the screen's own page-2 request meets the failure.
        server.failOnce("msellerList", 2);
        TaskTypeActivity activity = start(TaskTypeActivity.class,
                new Intent().putExtra("type", "2").putExtra("title", "食品销售"));
        // The title extra must appear on the screen.
        assertTrue(screen(activity).contains("食品销售"));
        RecyclerView list = list(activity);
        retryTheFailedPage(list, all.size());

        // Picking an option reloads the list; the wait compares the whole name list, so exactly
        // that one seller must remain.
        activity.findViewById(R.id.btn_filter).performClick();
        pickFilter("有监控");
        waitFor(() -> "监控便利店,".equals(names(list)));
        // the row shows the server's metres in km, as the nearby list does
        assertTrue(screen(activity).contains("监控便利店 | 有监控 | 4.85km |"));
        // The chosen option also becomes the filter's label.
        assertEquals("有监控", ((TextView) activity.findViewById(R.id.tv_filter)).getText().toString());

        activity.findViewById(R.id.btn_filter).performClick();
        pickFilter("卫生不达标");
        // A filter with no match leaves the adapter empty and shows the empty-list text.
        waitFor(() -> screen(activity).contains("还没有店铺"));
        assertTrue(adapter(list).getData().isEmpty());
    }

    @Test
    public void myTasksAcceptThroughTheConfirmDialog() {
        List<LZhiFaRenWuEntity> mine = api().lzhifarenwu(1, 10, 2).blockingFirst().getData();
        // Finds the first task with get_status "0"; the loop stops as soon as row is no longer
        // negative.
        int row = -1;
        for (int i = 0; i < mine.size() && row < 0; i++) {
            row = "0".equals(mine.get(i).getGet_status()) ? i : -1;
        }
        assertTrue("no task assigned to me and not yet accepted", row >= 0);
        String renwuId = mine.get(row).getRenwu_id();
        MyTaskActivity activity = start(MyTaskActivity.class, new Intent());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);   // the pull-to-refresh animation that loads the list
        RecyclerView list = list(activity);
        // Waits until the screen holds as many tasks as the direct first-page call returned.
        waitFor(() -> adapter(list).getData().size() == mine.size());

        final int position = row;
        list.scrollToPosition(position);
        // The row's view exists only once it is scrolled into place and laid out.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        assertTrue(screen(activity).contains(mine.get(row).getRw_detail()));
        TextView label = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_task_type);
        // An unaccepted task's label reads the accept text; tapping it opens a confirm dialog
        // whose positive button accepts the task.
        assertEquals("接单", label.getText().toString());
        label.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The adapter's item must switch to status "1" after the server answers.
        waitFor(() -> "1".equals(((LZhiFaRenWuEntity) adapter(list).getData().get(position)).getGet_status()));
        // Reads the tasks again from the server to check the acceptance was stored with a time.
        for (LZhiFaRenWuEntity task : api().lzhifarenwu(1, 10, 2).blockingFirst().getData()) {
            if (task.getRenwu_id().equals(renwuId)) {
                assertEquals("1", task.getGet_status());
                assertFalse(task.getGet_time().isEmpty());
            }
        }
    }

    @Test
    public void trainingListOpensTheDetailWithHtmlAndVideo() {
        List<MPeiXunEntity> training = api().getPeiXun(1, 100, "1", "1").blockingFirst().getData();
        server.failOnce("mpeixun", 2);
        MyPeiXunActivity activity = start(MyPeiXunActivity.class, new Intent());
        RecyclerView list = list(activity);
        retryTheFailedPage(list, training.size());
        // The first training item with a video URL; the detail screen's player is checked against
        // it.
        int withVideo = -1;
        for (int i = 0; i < training.size() && withVideo < 0; i++) {
            withVideo = training.get(i).getVideo_url_full().isEmpty() ? -1 : i;
        }
        MPeiXunEntity item = training.get(withVideo);
        tapRow(list, withVideo);
        assertTrue(screen(activity).contains(item.getPeixun_title()));

        // The tap starts PeixunDetailActivity, which is then started by hand with that intent.
        Intent next = nextStarted(activity);
        assertEquals(PeixunDetailActivity.class.getName(), next.getComponent().getClassName());
        PeixunDetailActivity detail = start(PeixunDetailActivity.class, next);
        assertEquals(item.getPeixun_title(), ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        // The HTML content is loaded into the WebView as data, not as a URL.
        assertEquals(item.getPeixun_content(), shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data);
        // The player must be shown and hold the item's full video URL.
        SampleCoverVideo player = detail.findViewById(R.id.video_player);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(item.getVideo_url_full(), player.getUrl());
    }

    @Test
    public void attendanceListsMyClockIns() {
        List<LMyChuqinEntity> mine = api().getMyChuqin(1, 10).blockingFirst().getData();
        MyAttendanceActivity activity = start(MyAttendanceActivity.class, new Intent());
        // Waits until the screen shows as many clock-ins as the direct call for the first ten.
        waitFor(() -> adapter(list(activity)).getData().size() == mine.size());
        assertTrue(screen(activity).contains(mine.get(0).getChuqin_address()));
        assertTrue(screen(activity).contains(mine.get(0).getCreate_time()));
    }

    @Test
    public void messagesListTheOfficersNotices() {
        // Notices come from MessageUploadApi rather than the api() service.
        List<MessageItem> notices = MessageUploadApi.Companion.getService().getMessageList(1, 100, 1, 0, 0).blockingFirst().getData();
        server.failOnce("mtonzhiList", 2);
        MessageActivity activity = start(MessageActivity.class, new Intent());
        RecyclerView list = list(activity);
        retryTheFailedPage(list, notices.size());
        // After the retry the list sits at its end, so it scrolls back to the first row before
        // reading it.
        list.scrollToPosition(0);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertTrue(screen(activity).contains(notices.get(0).getTz_title()));
        // the body goes to the row's WebView as it is, not read as a URL
        WebView body = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.web_view);
        // The notice body is compared with the data loaded into the row's WebView.
        assertEquals(notices.get(0).getTz_content(), shadowOf(body).getLastLoadDataWithBaseURL().data);
    }

    /** The second officer's own lists and seller 21's staff and records run past one page. */
    @Test
    public void aFailedPageIsAskedForAgainOnRetry() {
        // Stores OTHER_PHONE's token over the one from the @Before login, since its lists run past
        // one page.
        login(OTHER_PHONE);
        // Each block breaks page 2 of one endpoint, opens the screen that reads it, and expects,
        // after the retry, the total from a direct call with page size 100.
        server.failOnce("lzhifarenwu", 2);
        MyTaskActivity tasks = start(MyTaskActivity.class, new Intent());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);   // the pull-to-refresh animation that loads the list
        retryTheFailedPage(list(tasks), api().lzhifarenwu(1, 100, 2).blockingFirst().getData().size());

        server.failOnce("lmyChuqin", 2);
        retryTheFailedPage(list(start(MyAttendanceActivity.class, new Intent())), api().getMyChuqin(1, 100).blockingFirst().getData().size());

        server.failOnce("getFankui", 2);
        FeedbackHistoryActivity feedback = start(FeedbackHistoryActivity.class, new Intent());
        // The fragment's view exists only after the activity creates the fragment, so its list is
        // looked up after this wait.
        waitFor(() -> feedback.fragments.get(0).getView() != null);
        retryTheFailedPage(feedback.fragments.get(0).requireView().findViewById(R.id.recycler_view),
                api().getFeedback(0, 1, 100).blockingFirst().getData().size());

        server.failOnce("mrenwu", 2);
        // Seller 21's records and staff screens share this intent.
        Intent seller = new Intent().putExtra("seller_id", "21");
        retryTheFailedPage(list(start(ViolationRecordActivity.class, seller)), api().getTaskList("21", 1, 100).blockingFirst().getData().size());

        server.failOnce("sellerYuanGong", 2);
        retryTheFailedPage(list(start(StaffManagerActivity.class, seller)), api().getSellerYuanGong("21", 1, 100).blockingFirst().getData().size());
    }

    /**
     * Opens feedback history and waits until each tab, types 0 and 1, holds as many rows as the
     * direct first-page call for that type.
     */
    private static FeedbackHistoryActivity feedbackHistory() {
        FeedbackHistoryActivity activity = start(FeedbackHistoryActivity.class, new Intent());
        for (int type = 0; type <= 1; type++) {
            List<FeedbackHistoryItem> items = api().getFeedback(type, 1, 10).blockingFirst().getData();
            FeedbackHistoryFragment tab = activity.fragments.get(type);
            // tab.adapter stays null until the fragment sets it up, hence the null check before
            // reading its data.
            waitFor(() -> tab.adapter != null && tab.adapter.getData().size() == items.size());
        }
        return activity;
    }

    @Test
    public void feedbackHistoryHasAnUnrepliedAndARepliedTab() {
        FeedbackHistoryActivity activity = feedbackHistory();
        String shown = screen(activity);
        assertTrue(shown.contains("未回复") && shown.contains("已回复"));
        FeedbackHistoryItem replied = api().getFeedback(1, 1, 10).blockingFirst().getData().get(0);
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        // After switching to tab 1, the replied feedback must show both its reply and its original
        // text.
        waitFor(() -> screen(activity).contains(replied.getReply_content()));
        assertTrue(screen(activity).contains(replied.getFk_content()));
        // Every row in tab 0 must have an empty reply.
        for (Object item : activity.fragments.get(0).adapter.getData()) {
            assertTrue(((FeedbackHistoryItem) item).getReply_content().isEmpty());
        }
    }

    @Test
    public void suggestionNeedsTextAndThenShowsAsUnrepliedFeedback() {
        DemandActivity activity = start(DemandActivity.class, new Intent());
        // An empty suggestion is refused with a tip and the screen stays open.
        activity.findViewById(R.id.tv_button).performClick();
        waitFor(() -> "请告诉我们您对我们有什么需求和改进".equals(tip()));
        assertFalse(activity.isFinishing());

        // The nanoTime suffix keeps the text from matching a suggestion sent by an earlier test to
        // the same server.
        String text = "希望支持离线地图" + System.nanoTime() % 1000;
        ((EditText) activity.findViewById(R.id.et_found_task)).setText(text);
        activity.findViewById(R.id.tv_button).performClick();
        // A suggestion with text is sent and the screen finishes.
        waitFor(activity::isFinishing);

        FeedbackHistoryActivity history = feedbackHistory();
        boolean listed = false;
        for (Object item : history.fragments.get(0).adapter.getData()) {
            // The new suggestion must be listed in tab 0, as it has no reply yet.
            listed |= text.equals(((FeedbackHistoryItem) item).getFk_content());
        }
        assertTrue(listed);
    }

    @Test
    public void staffListShowsTheSellersEmployees() {
        StaffManagerActivity activity = start(StaffManagerActivity.class, new Intent().putExtra("seller_id", "1"));
        // Seller 1 must list exactly two employees, and the row text must show the expected phone
        // and number labels.
        waitFor(() -> adapter(list(activity)).getData().size() == 2);
        String shown = screen(activity);
        assertTrue(shown, shown.contains("厨师 手机号：13700000001"));
        assertTrue(shown, shown.contains("身份证号：330100199505050066"));
    }

    @Test
    public void violationRecordsShowTheSellersTasksWithTheirStatus() {
        List<RenWuEntity> records = api().getTaskList("3", 1, 10).blockingFirst().getData();
        ViolationRecordActivity activity = start(ViolationRecordActivity.class, new Intent().putExtra("seller_id", "3"));
        RecyclerView list = list(activity);
        waitFor(() -> adapter(list).getData().size() == records.size());
        // Status codes paired by index with the labels the row must show: "0" shows the first
        // label, "-1" the last.
        String[] codes = {"0", "1", "2", "-1"};
        String[] labels = {"未处理", "处理中", "已整改", "已撤销"};
        for (int i = 0; i < records.size(); i++) {
            final int position = i;
            list.scrollToPosition(position);
            waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(records.get(i).getRw_detail(), ((TextView) row.findViewById(R.id.tv_mission_content)).getText().toString());
            // Maps the record's rw_status to its label; a code not in the list gives index -1 and
            // an out-of-bounds exception.
            String label = labels[Arrays.asList(codes).indexOf(records.get(i).getRw_status())];
            assertEquals(label, ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        }
    }
}
