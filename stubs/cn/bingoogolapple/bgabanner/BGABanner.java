// Stand-in for BGABanner (cn.bingoogolapple.bgabanner.BGABanner; the served 2.1.7 is built on the old
// support library and cannot run beside AndroidX): a FrameLayout holding an AndroidX ViewPager with one
// page per model, each page inflated from the given layout and filled by the Adapter; a tap on a page
// calls the Delegate; with more than one page it turns to the next page every 3 s while attached.
// Tips are not drawn (the app passes none); no XML attributes are read.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BGABanner extends FrameLayout {

    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }

    private static final long AUTO_PLAY_INTERVAL = 3000;

    private final ViewPager viewPager;
    private final List<View> views = new ArrayList<>();
    private List<?> models = Collections.emptyList();
    private Adapter<View, Object> adapter;
    private Delegate<View, Object> delegate;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (views.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % views.size(), true);
            }
            postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setAdapter(new Pages());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(Adapter<View, Object> adapter) {
        this.adapter = adapter;
        fillAll();
    }

    public void setDelegate(Delegate<View, Object> delegate) {
        this.delegate = delegate;
    }

    /** One page per model, each inflated from layoutResId; null models mean no pages. */
    public void setData(int layoutResId, List<?> models, List<String> tips) {
        this.models = models == null ? Collections.emptyList() : models;
        views.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < this.models.size(); i++) {
            final int position = i;
            final View view = inflater.inflate(layoutResId, viewPager, false);
            view.setOnClickListener(v -> {
                if (delegate != null) {
                    delegate.onBannerItemClick(this, view, this.models.get(position), position);
                }
            });
            views.add(view);
        }
        fillAll();
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        restartAutoPlay();
    }

    private void fillAll() {
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < views.size(); i++) {
            adapter.fillBannerItem(this, views.get(i), models.get(i), i);
        }
    }

    private void restartAutoPlay() {
        removeCallbacks(autoPlay);
        if (isAttachedToWindow() && views.size() > 1) {
            postDelayed(autoPlay, AUTO_PLAY_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    private final class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            int index = views.indexOf(object);
            return index < 0 ? POSITION_NONE : index;
        }
    }
}
