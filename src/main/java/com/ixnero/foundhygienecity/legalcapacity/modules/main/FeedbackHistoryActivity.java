/*
 * Shows feedback history in two tabs, unreplied and replied. Each tab is backed by a
 * FeedbackHistoryFragment that receives its index as the "type" argument. initConfig builds both
 * fragments, serves them from a ViewPager, and links the TabLayout so the tab labels come from
 * getPageTitle.
 */
package com.ixnero.foundhygienecity.legalcapacity.modules.main;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixnero.foundhygienecity.legalcapacity.R;
import com.ixnero.foundhygienecity.legalcapacity.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;

import zenrevia.kotlin.base.annotation.LayoutRes;
import zenrevia.kotlin.base.annotation.PageMode;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

import androidx.fragment.app.FragmentPagerAdapter;

/**
 * 意见反馈历史记录
 */
@LayoutRes(2131427362)
@PageMode(0)
public final class FeedbackHistoryActivity extends BaseActivity {

    /**
     * Kept as a field so the same fragment instances back the pager; index 0 holds type 0 and
     * index 1 holds type 1.
     */
    public final ArrayList<FeedbackHistoryFragment> fragments = new ArrayList<>();

    @Override
    public void initConfig(Bundle bundle) {
        // Fragments are built only while the list is empty, so a repeat initConfig on the same
        // instance reuses them instead of appending duplicates.
        if (fragments.isEmpty()) {
            for (int i = 0; i <= 1; i++) {
                Fragment f = new FeedbackHistoryFragment();
                Bundle b = new Bundle();
                b.putInt("type", i);
                f.setArguments(b);
                fragments.add((FeedbackHistoryFragment) f);
            }
        }
        ViewPager view_pager = (ViewPager) findCachedViewById(R.id.view_pager);
        Intrinsics.checkExpressionValueIsNotNull(view_pager, "view_pager");
        // Setting the offscreen limit to the list size (2) keeps the other tab's fragment alive
        // while swiping.
        view_pager.setOffscreenPageLimit(fragments.size());
        ViewPager view_pager1 = (ViewPager) findCachedViewById(R.id.view_pager);
        Intrinsics.checkExpressionValueIsNotNull(view_pager1, "view_pager");
        // Behavior value 1 is FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only
        // the visible fragment is resumed.
        view_pager1.setAdapter(new FragmentPagerAdapter(this.getSupportFragmentManager(), 1) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = fragments.get(position);
                Intrinsics.checkExpressionValueIsNotNull(fragment, "fragments[position]");
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                switch (position) {
                    case 0:
                        return "未回复";
                    case 1:
                        return "已回复";
                    default:
                        return null;
                }
            }

            @Override
            public int getCount() {
                // Fixed at 2 to match both the fragments list and the two titles, so changing the
                // tab count means updating all three.
                return 2;
            }
        });

        TabLayout tab_layout = (TabLayout) this.findCachedViewById(R.id.tab_layout);
        ViewPager view_pager2 = (ViewPager) this.findCachedViewById(R.id.view_pager);
        // setupWithViewPager creates one tab per pager page, labelled by getPageTitle.
        tab_layout.setupWithViewPager((ViewPager) view_pager2);
    }

    /**
     * Checks viewCache first; on a miss it calls findViewById and stores the result for later
     * calls.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }


    public HashMap viewCache;
}
