/*
 * A single click listener serves several MainMeFragment views and picks its action from an index
 * fixed at construction. The target must be a MainMeFragment, since each branch casts to it.
 * Indices 0 to 3 open UserInfoActivity. Index 4 clears the stored login, logs out of the chat
 * client and opens LoginActivity. Index 5 starts a one-time location-based sign-in unless the
 * fragment's isSign flag is set.
 */
package com.ixnero.foundhygienecity.legalcapacity.modules.main.fragment;

import android.view.View;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.ixnero.foundhygienecity.legalcapacity.modules.account.LoginActivity;
import com.ixnero.foundhygienecity.legalcapacity.modules.main.UserInfoActivity;
import com.hyphenate.chat.EMClient;

import zenrevia.kotlin.base.ext.ObservableHelper;
import app.legal.mine.SignInLocationListener;

public final class MainMeFragmentClickListener implements View.OnClickListener {
  /**
   * Selects the branch in onClick; any value outside 0–5 throws when the view is clicked.
   */
  public final int index;
  public final Object target;

  public MainMeFragmentClickListener(final int n, final Object target) {
    this.index = n;
    this.target = target;
  }

  @Override
  public final void onClick(final View view) {
    switch (index) {
      case 0:
        ObservableHelper.startActivity((MainMeFragment) target, UserInfoActivity.class);
        return;
      case 1:
        ObservableHelper.startActivity((MainMeFragment) target, UserInfoActivity.class);
        return;
      case 2:
        ObservableHelper.startActivity((MainMeFragment) target, UserInfoActivity.class);
        return;
      case 3:
        ObservableHelper.startActivity((MainMeFragment) target, UserInfoActivity.class);
        return;
      case 4:
        ((MainMeFragment) target).clearUserInfo();
        // Runs after the local token and user info are cleared, and before the login screen opens.
        EMClient.getInstance().logout(true);
        ObservableHelper.startActivity((MainMeFragment) target, LoginActivity.class);
        return;
      case 5:
        MainMeFragment fragment = (MainMeFragment) target;
        // Sign in only once: locate the device a single time, then hand the result to the listener
        if (!fragment.isSign) {
          fragment.showTipLoading("打卡中", false);
          final AMapLocationClient client = new AMapLocationClient(fragment.getContext());
          final SignInLocationListener signIn = new SignInLocationListener(fragment);
          // A single high-accuracy fix is taken, preferring the most recent one;
          // SignInLocationListener receives it while the loading dialog is shown, and the client
          // is released once it has delivered.
          client.setLocationOption(new AMapLocationClientOption()
              .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
              .setOnceLocation(true).setOnceLocationLatest(true));
          client.setLocationListener(location -> {
            // The client is destroyed before the fix is handed on, so each click uses and releases
            // its own client.
            client.onDestroy();
            signIn.onLocationChanged(location);
          });
          client.startLocation();
        }
        return;
      default:
        // An unknown index fails loudly on click.
        throw new NullPointerException();
    }
  }
}
