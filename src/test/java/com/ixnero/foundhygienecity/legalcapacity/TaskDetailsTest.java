/*
 * Robolectric tests of the task details screen and the screens it starts, checked against the live
 * service API. Each test either makes a fresh task through blocking LegalCapacityApi calls or uses
 * seed tasks, then opens TaskDetailsActivity with the same extras the enforcement map passes. It
 * waits for the asynchronous loads to finish, then clicks views and checks screen text, the next
 * started intent, or the task as the server re-reads it. The only shared state is myId, set before
 * each test by signing in.
 */
package com.ixnero.foundhygienecity.legalcapacity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.ixnero.foundhygienecity.legalcapacity.entity.RenWuDetailsEntity;
import com.ixnero.foundhygienecity.legalcapacity.modules.CallVideoActivity;
import com.ixnero.foundhygienecity.legalcapacity.modules.main.AdministrationActivity;
import com.ixnero.foundhygienecity.legalcapacity.modules.main.StaffManagerActivity;
import com.ixnero.foundhygienecity.legalcapacity.modules.main.ViolationRecordActivity;
import com.ixnero.foundhygienecity.legalcapacity.modules.task.HandleTaskActivity;
import com.ixnero.foundhygienecity.legalcapacity.modules.task.TaskDetailsActivity;
import com.ixnero.foundhygienecity.legalcapacity.modules.task.TaskProgressActivity;
import com.ixnero.foundhygienecity.legalcapacity.utils.NavigationUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import api.legalcapacity.LegalCapacityApi;

/** Task details (from MyTaskActivity / MainEnforcementFragment), its button's status branches and the screens it opens. */
public class TaskDetailsTest extends AppTestSupport {

    /**
     * The service is fetched from the Kotlin companion on every call rather than kept in a field,
     * so each helper sees the same service the activities use.
     */
    private static LegalCapacityApi api() {
        return LegalCapacityApi.Companion.getService();
    }

    /** A new untaken task for the seller, made through the service. */
    private static String newTask(String sellerId, String detail) {
        // blockingFirst makes creation synchronous, so the task exists before any screen opens.
        // The untyped data is read as a map, so a reply without "renwu_id" yields null here.
        Object data = api().lcreateRenwu(sellerId, detail, "", "", 3, 3).blockingFirst().getData();
        return (String) ((Map<?, ?>) data).get("renwu_id");
    }

    /**
     * Re-reads the task from the server, so assertions after a UI action check what was stored and
     * not only what the screen shows.
     */
    private static RenWuDetailsEntity task(String renwuId) {
        return api().lrenwuDetail(renwuId).blockingFirst().getData();
    }

    /**
     * Builds the extras the details screen reads: task and seller ids, the owning officer's id and
     * name (empty strings for one's own tasks), and fixed coordinates.
     */
    private static Intent intent(String renwuId, String sellerId, String ryId, String ryName) {
        return new Intent(RuntimeEnvironment.getApplication(), TaskDetailsActivity.class)
                .putExtra("renwu_id", renwuId).putExtra("seller_id", sellerId).putExtra("ry_id", ryId)
                .putExtra("ry_name", ryName).putExtra("latitude", 30.0).putExtra("longitude", 120.0);
    }

    /** TaskDetailsActivity with the extras MainEnforcementFragment passes, after its task and seller loaded. */
    private static TaskDetailsActivity open(String renwuId, String sellerId, String ryId, String ryName) {
        // The wait covers the task, the seller and the task list together, because the button
        // label and task type depend on the task while the address, phone and links need the
        // seller. Later clicks would otherwise race the loads.
        TaskDetailsActivity details = start(TaskDetailsActivity.class, intent(renwuId, sellerId, ryId, ryName));
        waitFor(() -> details.getRenWuDetailsEntity() != null && details.sellerDetailsEntity != null
                && !details.getRenWuAdapter().getData().isEmpty());
        return details;
    }

    /**
     * The view is cast to TextView, so an id that belongs to a non-text view throws
     * ClassCastException instead of returning text.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The signed-in officer's id, compared with the ry_id the server records when that officer
     * accepts a task.
     */
    private String myId;

    @Before
    public void signIn() {
        myId = login().getRy_id();
    }

    @Test
    public void showsTaskAndSellerAndAcceptingTakesTheTask() {
        // A fresh task for seller "1" is used, so it is still untaken and shows the accept button
        // whatever earlier tests did to seed tasks.
        String id = newTask("1", "后厨油烟管道未清洗");
        TaskDetailsActivity details = open(id, "1", "", "");
        // The staff list loads separately from the task and seller, so the screen text can lack
        // the contact name until it arrives.
        waitFor(() -> !details.getSellerYuanGongAdapter().getData().isEmpty());
        String shown = screen(details);
        // The whole screen text is the failure message, so a failed match shows what was actually
        // displayed.
        assertTrue(shown, shown.contains("后厨油烟管道未清洗") && shown.contains("味道小厨") && shown.contains("刘洋"));
        assertEquals("待办任务", text(details, R.id.tv_task_type));
        assertEquals("立即接单", text(details, R.id.tv_butten));

        // Accepting needs confirmation: the click only opens a dialog, and its positive button
        // makes the accept call.
        details.findViewById(R.id.tv_butten).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The label switching to the report action is the signal that the accept call returned and
        // the screen refreshed.
        waitFor(() -> "处理结果上报".equals(text(details, R.id.tv_butten)));
        RenWuDetailsEntity taken = task(id);
        // The server must mark the task taken (get_status "1") and assign it to the signed-in
        // officer.
        assertEquals("1", taken.getGet_status());
        assertEquals(myId, taken.getRy_id());
        assertEquals("我的任务", text(details, R.id.tv_task_type));
        assertEquals("未处理", text(details, R.id.tv_task_report_type));
    }

    /** The button by task state: mine with status 0/1 opens the report screen; 2 and -1 hide it; another officer's task hides it. */
    @Test
    public void buttonFollowsTaskStatus() {
        // Each status gets its own task. "0" is accepted only, while "1", "2" and "-1" are
        // accepted and then reported with that status. So "2" reaches the done state and "-1" the
        // revoked state.
        for (String status : new String[]{"0", "1", "2", "-1"}) {
            String id = newTask("3", "状态" + status);
            api().ljiedan(id, "1").blockingFirst();
            if (!status.equals("0")) {
                api().lshangbao(id, status, "处理" + status, "").blockingFirst();
            }
            TaskDetailsActivity details = open(id, "3", "", "");
            View button = details.findViewById(R.id.tv_butten);
            // The click is made even when the button is hidden, because performClick still runs a
            // listener on a GONE view. A null next intent therefore shows the listener itself
            // starts nothing in states 2 and -1.
            button.performClick();
            Intent next = nextStarted(details);
            if (status.equals("0") || status.equals("1")) {
                assertEquals(View.VISIBLE, button.getVisibility());
                assertEquals(HandleTaskActivity.class.getName(), next.getComponent().getClassName());
                assertEquals(id, next.getStringExtra("renwu_id"));
            } else {
                assertEquals(View.GONE, button.getVisibility());
                // The report-state label tells the two hidden cases apart: status "2" shows the
                // done text and "-1" shows the revoked text.
                assertEquals(status.equals("2") ? "已整改" : "已撤销", text(details, R.id.tv_task_report_type));
                assertNull(next);
            }
        }
        // seed task 6: officer 2's, opened from the enforcement map with its ry_id / ry_name
        TaskDetailsActivity others = open("6", "2", "2", "李强");
        // The label is built from the ry_name extra, and the button hides because ry_id "2" is not
        // the signed-in officer.
        assertEquals("李强的任务", text(others, R.id.tv_task_type));
        assertEquals(View.GONE, others.findViewById(R.id.tv_butten).getVisibility());
    }

    @Test
    public void reportChangesTheServerTaskAndProgressShowsIt() {
        String id = newTask("3", "灭蝇灯损坏");
        // The task is accepted first, so the report screen has a taken task to report on.
        api().ljiedan(id, "1").blockingFirst();
        HandleTaskActivity handle = start(HandleTaskActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HandleTaskActivity.class).putExtra("renwu_id", id));
        ((RadioButton) handle.findViewById(R.id.rb_handle_done)).setChecked(true);
        ((EditText) handle.findViewById(R.id.et_handle_task)).setText("已更换灭蝇灯");
        handle.findViewById(R.id.btn_handle_task).performClick();
        // The report screen finishing is the signal that the submit call completed, so the server
        // read that follows sees the report.
        waitFor(handle::isFinishing);
        RenWuDetailsEntity reported = task(id);
        assertEquals("2", reported.getRw_status());
        assertEquals("已更换灭蝇灯", reported.getReply_content());

        TaskProgressActivity progress = start(TaskProgressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskProgressActivity.class).putExtra("renwu_id", id));
        // The progress screen loads asynchronously. The wait is on the reply text, and the other
        // assertions read views filled by the same load.
        waitFor(() -> text(progress, R.id.tv_progress_reply).contains("已更换灭蝇灯"));
        assertTrue(text(progress, R.id.tv_progress_reply).contains("处理状态：已整改"));
        assertTrue(text(progress, R.id.tv_progress_dispatch).contains("灭蝇灯损坏"));
    }

    @Test
    public void progressRowOpensProgressOfThisTask() {
        // Seed task 1 belongs to seller 1. The progress row must forward the task id, not the
        // seller id.
        TaskDetailsActivity details = open("1", "1", "", "");
        details.findViewById(R.id.ll_task_describe_details).performClick();
        Intent next = nextStarted(details);
        assertEquals(TaskProgressActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("renwu_id"));
    }

    /**
     * Clicking the address row shows a bottom sheet fragment tagged "NavigationDialog". The wait
     * covers the fragment being added and then its list laying out at least one row.
     */
    private static RecyclerView navigationList(TaskDetailsActivity details) {
        details.findViewById(R.id.ll_seller_details_address).performClick();
        waitFor(() -> details.getSupportFragmentManager().findFragmentByTag("NavigationDialog") != null);
        NavigationUtils.NavigationSelectBottomDialog sheet = (NavigationUtils.NavigationSelectBottomDialog)
                details.getSupportFragmentManager().findFragmentByTag("NavigationDialog");
        waitFor(() -> sheet.recyclerView != null && sheet.recyclerView.getChildCount() > 0);
        return sheet.recyclerView;
    }

    /**
     * Depth-first search that checks the view before its children and returns the first TextView
     * whose text contains the string, or null when none does.
     */
    private static View childWithText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = childWithText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void navigationOffersInstalledMapAppsAndStartsTheChosenOne() {
        TaskDetailsActivity details = open("1", "1", "", "");
        // With no map app installed in the shadow package manager, the list shows only the no-app
        // message row.
        RecyclerView none = navigationList(details);
        assertTrue(childWithText(none, "没有支持的地图App") != null);
        // commitNow removes the old sheet at once, so the next click adds a new sheet that reads
        // the package list again after the AMap install.
        details.getSupportFragmentManager().beginTransaction()
                .remove(details.getSupportFragmentManager().findFragmentByTag("NavigationDialog")).commitNow();

        PackageInfo amap = new PackageInfo();
        amap.packageName = NavigationUtils.AUTONAVI_PACKAGENAME;
        // Registering a package with AMap's package name is enough for the sheet to offer AMap as
        // a route option.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        RecyclerView list = navigationList(details);
        View row = childWithText(list, "高德地图");
        // The search finds the inner label, so the loop climbs to the RecyclerView's direct child
        // and the click goes to the list item itself.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent nav = nextStarted(details);
        assertEquals(NavigationUtils.AUTONAVI_PACKAGENAME, nav.getPackage());
        String uri = nav.getData().toString();
        // The URI must use AMap's route-plan scheme and carry the destination longitude and
        // latitude the test expects.
        assertTrue(uri, uri.startsWith("amapuri://route/plan/") && uri.contains("dlon=120.0015") && uri.contains("dlat=30.0012"));
    }

    @Test
    public void navigationSheetKeepsItsAppsWhenTheScreenIsRecreated() {
        PackageInfo amap = new PackageInfo();
        amap.packageName = NavigationUtils.AUTONAVI_PACKAGENAME;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        // An ActivityController is used instead of start so the same screen can be recreated
        // later.
        ActivityController<TaskDetailsActivity> screen = Robolectric.buildActivity(TaskDetailsActivity.class, intent("1", "1", "", "")).setup();
        waitFor(() -> screen.get().sellerDetailsEntity != null);
        navigationList(screen.get());
        // recreate destroys and rebuilds the activity. The sheet comes back from the fragment
        // manager by its tag, and it must still list AMap rather than the no-app message.
        screen.recreate();
        // screen.get() now returns the rebuilt activity, so the sheet is looked up in its fragment
        // manager and not the old one.
        NavigationUtils.NavigationSelectBottomDialog sheet = (NavigationUtils.NavigationSelectBottomDialog)
                screen.get().getSupportFragmentManager().findFragmentByTag("NavigationDialog");
        waitFor(() -> sheet.recyclerView != null && sheet.recyclerView.getChildCount() > 0);
        assertNull(childWithText(sheet.recyclerView, "没有支持的地图App"));
        assertTrue(childWithText(sheet.recyclerView, "高德地图") != null);
    }

    @Test
    public void phoneCallsTheSellerContact() {
        TaskDetailsActivity details = open("1", "1", "", "");
        details.findViewById(R.id.tv_seller_people_phone).performClick();
        Intent call = nextStarted(details);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call intent dials the seed seller's contact number directly with ACTION_CALL.
        assertEquals("tel:13900000001", call.getDataString());
    }

    @Test
    public void moreLinksOpenStaffAndViolationListsOfTheSeller() {
        TaskDetailsActivity details = open("1", "1", "", "");
        details.findViewById(R.id.tv_staff_information_more).performClick();
        Intent staff = nextStarted(details);
        assertEquals(StaffManagerActivity.class.getName(), staff.getComponent().getClassName());
        assertEquals("1", staff.getStringExtra("seller_id"));
        details.findViewById(R.id.tv_violation_record_more).performClick();
        Intent records = nextStarted(details);
        assertEquals(ViolationRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("1", records.getStringExtra("seller_id"));
    }

    @Test
    public void rulesAndPlansRowsShowTheSellersRules() {
        TaskDetailsActivity details = open("1", "1", "", "");
        details.findViewById(R.id.ll_seller_people_guanli).performClick();
        Intent rulesIntent = nextStarted(details);
        // file_cat tells AdministrationActivity which documents to load: "1" for rules, shown as
        // text, and "2" for plans.
        assertEquals("1", rulesIntent.getStringExtra("file_cat"));
        AdministrationActivity rules = start(AdministrationActivity.class, rulesIntent);
        waitFor(() -> text(rules, R.id.tv_context).contains("从业人员持健康证上岗"));
        assertEquals("管理制度", text(rules, R.id.tv_title));

        details.findViewById(R.id.ll_seller_people_yingji).performClick();
        Intent plansIntent = nextStarted(details);
        assertEquals("2", plansIntent.getStringExtra("file_cat"));
        AdministrationActivity plans = start(AdministrationActivity.class, plansIntent);
        // The seed data gives seller 1 two plans. They appear as a list, and the text view used
        // for rules is hidden.
        waitFor(() -> plans.adapter.getData().size() == 2);
        assertEquals("应急预案", text(plans, R.id.tv_title));
        assertEquals(View.GONE, plans.findViewById(R.id.tv_context).getVisibility());
    }

    @Test
    public void videoCallRingsTheSellerAndHangsUp() {
        // The chat client is signed in as the officer before the call is placed, and logged out in
        // finally so later tests start signed out even when an assertion fails.
        EMClient.getInstance().login("ry_1", PASSWORD, null);
        try {
            TaskDetailsActivity details = open("1", "1", "", "");
            details.findViewById(R.id.tv_button_video).performClick();
            Intent intent = nextStarted(details);
            assertEquals("seller_1", intent.getStringExtra("username"));
            CallVideoActivity call = start(CallVideoActivity.class, intent);
            assertEquals("seller_1", EMClient.getInstance().callManager().getPeer());
            // remoteAnswer acts as the seller answering, which moves the screen to its in-call
            // state.
            EMClient.getInstance().callManager().remoteAnswer();
            waitFor(() -> "通话中".equals(text(call, R.id.tv_call_state)));
            call.findViewById(R.id.tv_hang_up).performClick();
            waitFor(call::isFinishing);
            // Hanging up must both finish the call screen and leave the call manager disconnected.
            assertEquals(EMCallStateChangeListener.CallState.DISCONNECTED, EMClient.getInstance().callManager().getCallState());
        } finally {
            EMClient.getInstance().logout(true);
        }
    }
}
