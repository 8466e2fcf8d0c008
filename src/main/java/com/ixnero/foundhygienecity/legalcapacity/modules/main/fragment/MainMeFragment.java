/*
 * Builds the personal-center page: a fixed six-row menu in a non-scrolling list, header and button
 * clicks handed to MainMeFragmentClickListener by index, and a privacy-agreement link. Each time
 * the fragment resumes, it fetches profile data with getLawCenter and passes it to
 * MainMeInfoCallback. A tapped row's position selects the activity to open, so the row order in
 * initConfig and the switch in MeOnItemClickListener must stay in step. Views are cached by id,
 * and the cache is emptied when the view is destroyed.
 */
package com.ixnero.foundhygienecity.legalcapacity.modules.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zenrevia.kotlin.base.widget.CircleImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixnero.foundhygienecity.legalcapacity.R;
import com.ixnero.foundhygienecity.legalcapacity.modules.WebNoTokenActivity;
import com.ixnero.foundhygienecity.legalcapacity.modules.account.ChangePasswordActivity;
import com.ixnero.foundhygienecity.legalcapacity.modules.main.DemandActivity;
import com.ixnero.foundhygienecity.legalcapacity.modules.main.MyAttendanceActivity;
import com.ixnero.foundhygienecity.legalcapacity.modules.main.MyPeiXunActivity;
import com.ixnero.foundhygienecity.legalcapacity.modules.message.MessageActivity;
import com.ixnero.foundhygienecity.legalcapacity.modules.task.MyTaskActivity;

import api.legalcapacity.LegalCapacityApi;

import zenrevia.kotlin.base.annotation.LayoutRes;
import zenrevia.kotlin.base.ext.ObservableHelper;
import app.legal.mine.MainMeInfoCallback;
import app.legal.mine.PrivacyAgreementIntent;
import app.prefs.TokenSettingKey;
import app.prefs.UserInfoSettingKey;
import app.tip.SettingStore;
import app.tip.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * 主页 - 个人中心
 */
@LayoutRes(2131427412)
public final class MainMeFragment extends BaseMainFragment {

  /**
   * Maps boxed view ids to views for the current view hierarchy; emptied by clearViewCache.
   */
  public HashMap viewCache;
  /**
   * Value type for one menu row: a drawable resource id and a label. Equality and hash use both
   * fields.
   */
  public static final class ModulesItem {
    public final int imageResId;
    public final String name;

    public ModulesItem(int imageResId, String name) {
      this.imageResId = imageResId;
      this.name = name;
    }

    @Override
    public boolean equals(Object other) {
      if (this != other) {
        if (other instanceof MainMeFragment.ModulesItem) {
          MainMeFragment.ModulesItem modulesItem = (MainMeFragment.ModulesItem) other;
          // Objects.equals lets two items with null names compare equal.
          if (this.imageResId == modulesItem.imageResId && Objects.equals(this.name, modulesItem.name)) {
            return true;
          }
        }
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = Integer.hashCode(this.imageResId);
      String str = this.name;
      // Example: imageResId 5 with a null name gives 5 * 31 + 0 = 155.
      return (result * 31) + (str != null ? str.hashCode() : 0);
    }

    @Override
    public String toString() {
      return "ModulesItem(imageResId=" + this.imageResId + ", name=" + this.name + ")";
    }
  }

  /**
   * When true, the sign-in button (listener index 5) does nothing.
   */
  public boolean isSign;
  public double latitude;
  public double longitude;

  /**
   * Removes the stored token and user info; the sign-out click calls it before logging out and
   * opening login.
   */
  public final void clearUserInfo() {
    SettingStore.INSTANCE.remove(TokenSettingKey.INSTANCE);
    SettingStore.INSTANCE.remove(UserInfoSettingKey.INSTANCE);
  }

  @Override
  public void initConfig(Bundle savedInstanceState) {

    RecyclerView rv_me_fragment = (RecyclerView) findCachedViewById(R.id.rv_me_fragment);
    // Turning off vertical scrolling makes the short menu sit as a fixed block inside the page.
    rv_me_fragment.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    });

    RecyclerView rv_me_fragment2 = (RecyclerView) findCachedViewById(R.id.rv_me_fragment);
    // meAdapter is declared below, but field initializers run at construction, so it is already
    // set when initConfig runs.
    rv_me_fragment2.setAdapter(meAdapter);

    // The order here fixes the positions 0–5 that MeOnItemClickListener switches on; inserting or
    // moving a row changes which activity a tap opens.
    ArrayList<MainMeFragment.ModulesItem> items = new ArrayList<>();
    items.add(new MainMeFragment.ModulesItem(2131165379, "消息通知"));
    items.add(new MainMeFragment.ModulesItem(2131165381, "我的任务"));
    items.add(new MainMeFragment.ModulesItem(2131165380, "政策学习"));
    items.add(new MainMeFragment.ModulesItem(2131165377, "我的出勤"));
    items.add(new MainMeFragment.ModulesItem(2131165366, "需求改进"));
    items.add(new MainMeFragment.ModulesItem(2131165376, "修改密码"));
    meAdapter.setNewData(items);

    ((AppCompatImageView) findCachedViewById(R.id.iv_me_edit)).setOnClickListener(new MainMeFragmentClickListener(0, this));

    ((CircleImageView) findCachedViewById(R.id.iv_portrait)).setOnClickListener(new MainMeFragmentClickListener(1, this));

    ((TextView) findCachedViewById(R.id.tv_name)).setOnClickListener(new MainMeFragmentClickListener(2, this));

    ((TextView) findCachedViewById(R.id.tv_info)).setOnClickListener(new MainMeFragmentClickListener(3, this));

    MainMeFragment.MeAdapter meAdapter = this.meAdapter;
    // Row taps go to the position-based switch in MeOnItemClickListener.
    meAdapter.setOnItemClickListener(new MeOnItemClickListener());

    ((TextView) findCachedViewById(R.id.tv_sign_out)).setOnClickListener(new MainMeFragmentClickListener(4, this));

    ((LinearLayout) findCachedViewById(R.id.btn_replenish_info)).setOnClickListener(new MainMeFragmentClickListener(5, this));

    TextView tv_agreement = (TextView) findCachedViewById(R.id.tv_agreement);
    // Adapts the agreement click to the Kotlin Function1 that ViewUtils.setOnClick takes. It
    // ignores its argument, opens WebNoTokenActivity with PrivacyAgreementIntent, and returns
    // Unit.
    final class AgreementClickAction extends Lambda implements Function1 {
      AgreementClickAction() {
        super(1);
      }

      @Override
      public Object invoke(Object it) {
        ObservableHelper.startActivity(MainMeFragment.this, WebNoTokenActivity.class, 0, PrivacyAgreementIntent.INSTANCE);
        return Unit.INSTANCE;
      }
    }
    ViewUtils.setOnClick(tv_agreement, new AgreementClickAction());

  }

  @Override
  public void reShowClick() {
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, including a return from screens opened here. The request is bound to
    // the fragment's lifecycle.
    ObservableHelper.subscribe(ObservableHelper.bindLifecycle(LegalCapacityApi.Companion.getService().getLawCenter(), this), new MainMeInfoCallback(this));
  }

  public final MainMeFragment.MeAdapter meAdapter = new MainMeFragment.MeAdapter();

  /**
   * Binds each ModulesItem's image and label into the row layout.
   */
  public static final class MeAdapter extends BaseQuickAdapter<MainMeFragment.ModulesItem, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, MainMeFragment.ModulesItem item) {
      ((AppCompatImageView) helper.getView(R.id.iv_image)).setImageResource(item.imageResId);
      helper.setText(R.id.tv_name, item.name);
    }

    public MeAdapter() {
      super(2131427429);
    }
  }

  private final class MeOnItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      // Positions follow the list built in initConfig; any position outside 0–5 does nothing.
      switch (position) {
        case 0:
          ObservableHelper.startActivity(MainMeFragment.this, MessageActivity.class);
          break;
        case 1:
          ObservableHelper.startActivity(MainMeFragment.this, MyTaskActivity.class);
          break;
        case 2:
          ObservableHelper.startActivity(MainMeFragment.this, MyPeiXunActivity.class);
          break;
        case 3:
          ObservableHelper.startActivity(MainMeFragment.this, MyAttendanceActivity.class);
          break;
        case 4:
          ObservableHelper.startActivity(MainMeFragment.this, DemandActivity.class);
          break;
        case 5:
          ObservableHelper.startActivity(MainMeFragment.this, ChangePasswordActivity.class);
          break;
      }
    }

    private MeOnItemClickListener() {
    }
  }

  /**
   * Returns null without caching while the fragment has no view, that is, before its view is
   * created or after it is destroyed.
   */
  public View findCachedViewById(int i) {
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    View view = (View) viewCache.get(Integer.valueOf(i));
    if (view == null) {
      View view2 = getView();
      if (view2 == null) {
        return null;
      }
      view = view2.findViewById(i);
      viewCache.put(Integer.valueOf(i), view);
    }
    return view;
  }

  @Override
  public void clearViewCache() {
    // Does nothing if no lookup has created the cache yet.
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Emptying the cache after the view goes away keeps a recreated view from being served views
    // from the old hierarchy.
    clearViewCache();
  }
}
