/*
 * Drives MainActivity through its bottom navigation and checks what each tab's fragment loads from
 * the server behind LegalCapacityApi, and which screen each tap starts. startMain logs in, sets
 * the last known GPS location to LAT/LNG and selects a tab. The fragment helper then finds that
 * tab's fragment in the activity's fragment manager, and tapRow and waitFor drive its lists once
 * their rows exist. Most tests first read the expected data straight from the API, so the
 * assertions follow what the server holds. The clock-in test installs StreetGeocoder so the
 * address lookup yields one known street line.
 */
package com.ixnero.foundhygienecity.legalcapacity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixnero.foundhygienecity.legalcapacity.entity.HomePageEntity;
import com.ixnero.foundhygienecity.legalcapacity.entity.LLawCenterEntity;
import com.ixnero.foundhygienecity.legalcapacity.entity.LMyChuqinEntity;
import com.ixnero.foundhygienecity.legalcapacity.entity.LZhiFaRenWuEntity;
import com.ixnero.foundhygienecity.legalcapacity.entity.SellerListEntity;
import com.ixnero.foundhygienecity.legalcapacity.modules.account.ChangePasswordActivity;
import com.ixnero.foundhygienecity.legalcapacity.modules.main.DemandActivity;
import com.ixnero.foundhygienecity.legalcapacity.modules.main.MainActivity;
import com.ixnero.foundhygienecity.legalcapacity.modules.main.MyAttendanceActivity;
import com.ixnero.foundhygienecity.legalcapacity.modules.main.MyPeiXunActivity;
import com.ixnero.foundhygienecity.legalcapacity.modules.main.TaskTypeActivity;
import com.ixnero.foundhygienecity.legalcapacity.modules.main.fragment.MainEnforcementFragment;
import com.ixnero.foundhygienecity.legalcapacity.modules.main.fragment.MainMeFragment;
import com.ixnero.foundhygienecity.legalcapacity.modules.main.fragment.MainTaskFragment;
import com.ixnero.foundhygienecity.legalcapacity.modules.message.MessageActivity;
import com.ixnero.foundhygienecity.legalcapacity.modules.task.MyTaskActivity;
import com.ixnero.foundhygienecity.legalcapacity.modules.task.SellerDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import api.legalcapacity.LegalCapacityApi;
import cn.bingoogolapple.bgabanner.BGABanner;

/** MainActivity's three tabs: enforcement (tasks, map, badge), tasks (banner, grid, nearby sellers), me. */
public class MainTabsTest extends AppTestSupport {
    /**
     * These coordinates serve both as the device location and as the query point for the test's
     * own homepage and seller-list calls, so the app and the test ask about the same spot.
     */
    static final double LAT = 30.0, LNG = 120.0;

    /** The device's geocoder: the real one answers with the street of the fix (Robolectric's answers nothing). */
    @Implements(Geocoder.class)
    public static class StreetGeocoder {
        /**
         * Reporting a geocoder as present lets code that checks Geocoder.isPresent() go on to ask
         * for an address.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, "城东路1号");
            return Collections.singletonList(address);
        }
    }

    static LegalCapacityApi api() {
        return LegalCapacityApi.Companion.getService();
    }

    /** The GPS fix the location stand-ins read. */
    static void fixAt(double latitude, double longitude) {
        Context app = RuntimeEnvironment.getApplication();
        // The location permissions are granted before the location is set, so the app's permission
        // checks pass when it reads the location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // Stamped with the current time, so the location is as new as the test run.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    private static MainActivity startMain(int tab) {
        // Order matters: login and the location are set before the activity is created, so
        // whatever it requests at start already sees both.
        login();
        fixAt(LAT, LNG);
        MainActivity main = start(MainActivity.class, new Intent());
        ((BottomNavigationView) main.findViewById(R.id.navigation_view)).setSelectedItemId(tab);
        return main;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> cls) {
        // Returns the first attached fragment of the requested class. Throwing when there is none
        // keeps a missing tab from surfacing later as a NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    /** Taps row {@code position} of a laid-out list. */
    static void tapRow(RecyclerView list, int position) {
        // Scrolling first makes the RecyclerView lay out the row. waitFor then polls until its
        // view holder exists, since a position that was never laid out has none and the click
        // would hit null.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static int badgeNumber(MainActivity main) throws Exception {
        // Reads the activity's private qBadgeView and then that view's private badgeNumber by
        // reflection; a badge that was never created counts as 0.
        Field badge = MainActivity.class.getDeclaredField("qBadgeView");
        badge.setAccessible(true);
        Object view = badge.get(main);
        if (view == null) {
            return 0;
        }
        Field number = view.getClass().getDeclaredField("badgeNumber");
        number.setAccessible(true);
        return (int) number.get(view);
    }

    @Test
    public void enforcementTabListsTasksMarksSellersAndBadgesUntakenTasks() throws Exception {
        login();
        api().lcreateRenwu("2", "巡查发现：垃圾未清运", "", "", 1, 1).blockingFirst();   // one untaken task at least
        // Fetches up to 1000 tasks in one page, so counting get_status "0" gives the number the
        // badge must show; for example, statuses 0, 1, 0 give untaken = 2.
        List<LZhiFaRenWuEntity> tasks = api().lzhifarenwu(1, 1000, 1).blockingFirst().getData();
        int untaken = 0;
        for (LZhiFaRenWuEntity t : tasks) {
            untaken += "0".equals(t.getGet_status()) ? 1 : 0;
        }
        MainActivity main = startMain(R.id.menu_navigation_bottom_enforcement);
        MainEnforcementFragment enforcement = fragment(main, MainEnforcementFragment.class);
        RecyclerView list = enforcement.requireView().findViewById(R.id.rv_main_enforcement);
        // The list must hold exactly as many tasks as the API returned before the created task's
        // text is looked for on screen.
        waitFor(() -> adapter(list).getData().size() == tasks.size());
        assertTrue(screen(main).contains("巡查发现：垃圾未清运"));
        // Copied into a final local so the lambda below can capture it.
        final int expected = untaken;
        waitFor(() -> {
            // badgeNumber throws checked reflection exceptions; the lambda rethrows them as an
            // AssertionError, so the test fails instead of polling on.
            try {
                return badgeNumber(main) == expected;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // The fix moves the camera; the sellers around it become markers, each opening its seller.
        AMap map = ((TextureMapView) enforcement.requireView().findViewById(R.id.map_view)).getMap();
        // The sellers around LAT/LNG yield ten markers. The first is seller 1, whose click must
        // start SellerDetailsActivity with seller_id "1".
        waitFor(() -> map.getMarkers().size() == 10);
        Marker nearest = map.getMarkers().get(0);
        assertEquals("味道小厨", nearest.getTitle());
        assertTrue(map.clickMarker(nearest));
        Intent details = nextStarted(main);
        assertEquals(SellerDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("seller_id"));

        // the map goes with the tab's view
        main.getSupportFragmentManager().beginTransaction().remove(enforcement).commitNow();
        assertTrue(map.getMarkers().isEmpty());
    }

    @Test
    public void tasksTabShowsBannerFunctionGridAndNearbySellersPageByPage() {
        // Arranges one failed msellerList request, so the paging below has to go through a retry.
        server.failOnce("msellerList", 2);
        MainActivity main = startMain(R.id.menu_navigation_bottom_task);
        HomePageEntity home = api().getHomepage(LAT, LNG, "1").blockingFirst().getData();
        // A single 100-row page returns every seller. More than 20 are needed so the tab, which
        // pages 20 at a time, has a second page to load.
        List<SellerListEntity> all = api().getSellerList(1, 100, LNG, LAT, null, 0, 0, null, "").blockingFirst().getData();
        assertTrue(all.size() > 20);
        MainTaskFragment tasks = fragment(main, MainTaskFragment.class);
        ViewPager banner = (ViewPager) ((BGABanner) tasks.requireView().findViewById(R.id.banner_view)).getChildAt(0);
        RecyclerView grid = tasks.requireView().findViewById(R.id.rv_main_task_type);
        RecyclerView sellers = tasks.requireView().findViewById(R.id.rv_main_task);
        // The banner's first child is its ViewPager. Its page count and the grid's row count must
        // both match the homepage data.
        waitFor(() -> banner.getAdapter().getCount() == home.getTop_banner().size()
                && adapter(grid).getData().size() == home.getSys_function().size());
        assertTrue(screen(main).contains(home.getSys_function().get(0).getName()));

        // 20 a page: the second page comes with load more, at the end of the list (and again on retry).
        retryTheFailedPage(sellers, all.size());
        // The last seller of the full list must sit at the same index in the adapter, showing both
        // pages arrived in order with no row lost or doubled by the retry.
        assertEquals(all.get(all.size() - 1).getSeller_id(),
                ((SellerListEntity) adapter(sellers).getData().get(all.size() - 1)).getSeller_id());

        // The first grid cell must start TaskTypeActivity, carrying that function's type and name
        // as extras.
        tapRow(grid, 0);
        Intent type = nextStarted(main);
        assertEquals(TaskTypeActivity.class.getName(), type.getComponent().getClassName());
        assertEquals(home.getSys_function().get(0).getType(), type.getStringExtra("type"));
        assertEquals(home.getSys_function().get(0).getName(), type.getStringExtra("title"));
    }

    @Test
    public void meTabShowsProfileAndMenuRowsOpenTheirScreens() {
        login();
        LLawCenterEntity me = api().getLawCenter().blockingFirst().getData();
        MainActivity main = startMain(R.id.menu_navigation_bottom_user);
        MainMeFragment fragment = fragment(main, MainMeFragment.class);
        TextView name = fragment.requireView().findViewById(R.id.tv_name);
        // The profile loads asynchronously, so the test waits on the name first. Then the phone
        // and task count are checked, the count with a 次 suffix, so 5 shows as 5次.
        waitFor(() -> me.getRy_name().equals(name.getText().toString()));
        assertEquals(me.getRy_phone(), ((TextView) fragment.requireView().findViewById(R.id.tv_info)).getText().toString());
        assertEquals(me.getRenwu_num() + "次", ((TextView) fragment.requireView().findViewById(R.id.tv_ma_report)).getText().toString());

        RecyclerView menu = fragment.requireView().findViewById(R.id.rv_me_fragment);
        // Menu rows 0 to 5 in order and the screen each must start; reordering the menu means
        // reordering this array.
        Class<?>[] screens = {MessageActivity.class, MyTaskActivity.class, MyPeiXunActivity.class,
                MyAttendanceActivity.class, DemandActivity.class, ChangePasswordActivity.class};
        for (int i = 0; i < screens.length; i++) {
            tapRow(menu, i);
            assertEquals(screens[i].getName(), nextStarted(main).getComponent().getClassName());
        }
    }

    /** Clock-in sends the fix and its street; the server records it and the button says so. */
    @Test
    @Config(shadows = StreetGeocoder.class)
    public void clockInRecordsTheFixWithItsAddress() {
        login();
        // Attendance records before clocking in; a null list means none and is counted as 0.
        List<LMyChuqinEntity> before = api().getMyChuqin(1, 1000).blockingFirst().getData();
        MainActivity main = startMain(R.id.menu_navigation_bottom_user);
        MainMeFragment fragment = fragment(main, MainMeFragment.class);
        TextView button = fragment.requireView().findViewById(R.id.btn_sign_in);
        // Clicking btn_replenish_info is what clocks in here. Success shows 已打卡 on btn_sign_in and
        // sets isSign.
        fragment.requireView().findViewById(R.id.btn_replenish_info).performClick();
        waitFor(() -> "已打卡".equals(button.getText().toString()));
        assertTrue(fragment.isSign);

        List<LMyChuqinEntity> after = api().getMyChuqin(1, 1000).blockingFirst().getData();
        // Exactly one new record must appear, and the newest one (index 0) carries the street
        // StreetGeocoder returned.
        assertEquals((before == null ? 0 : before.size()) + 1, after.size());
        assertEquals("城东路1号", after.get(0).getChuqin_address());
    }
}
