package com.ixnero.foundhygienecity.legalcapacity.modules;

import android.os.Bundle;

import com.ixnero.foundhygienecity.legalcapacity.R;
import com.ixnero.foundhygienecity.legalcapacity.base.BaseActivity;

import java.util.concurrent.TimeUnit;

import app.call.state.SplashNavigator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import zenrevia.kotlin.base.annotation.LayoutRes;
import zenrevia.kotlin.base.annotation.TitleBar;
import zenrevia.kotlin.base.ext.ObservableHelper;

/** The launcher: shows the logo for a second, then SplashNavigator opens the login or the main screen. */
@LayoutRes(R.layout.activity_splash)
@TitleBar(isShow = false)
public final class SplashActivity extends BaseActivity {

    @Override
    public void initConfig(Bundle bundle) {
        getWindow().getDecorView().post(new LaunchTask(this));
    }

    /** Once the splash is drawn: waits a second on the main thread (while the screen lives), then navigates. */
    public static final class LaunchTask implements Runnable {
        public final SplashActivity activity;

        public LaunchTask(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            ObservableHelper.bindLifecycle(Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()), activity)
                    .subscribe(new SplashNavigator(this));
        }
    }
}
