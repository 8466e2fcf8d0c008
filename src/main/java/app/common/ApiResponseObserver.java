/*
 * Adapts an Rx stream of BaseResponse objects to a ResponseObserver. onSubscribe hands the
 * disposable to onStart, and onNext sorts each response by its code. Failures reach the callback
 * as onError and then onFinish, both with the same LoadResult. Codes from 10000 to 19999 count as
 * success. A few codes end the session by opening login and clearing the stored token, user info
 * and chat login. Every other code becomes an error that carries the server message.
 */
package app.common;

import android.app.Activity;

import app.prefs.TokenSettingKey;
import app.prefs.UserInfoSettingKey;

import app.tip.SettingStore;

import zenrevia.kotlin.base.ext.LogUtils;
import zenrevia.kotlin.base.http.LoadResult;
import zenrevia.kotlin.base.manager.ActivityStack;
import zenrevia.kotlin.base.http.ResponseObserver;
import zenrevia.kotlin.base.http.TaskCallback;

import zenrevia.kotlin.base.http.BaseResponse;

import com.ixnero.foundhygienecity.legalcapacity.modules.account.LoginActivity;
import com.hyphenate.chat.EMClient;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

import zenrevia.kotlin.base.ext.ObservableHelper;

public final class ApiResponseObserver extends TaskCallback {
    public final ResponseObserver callback;
    /**
     * Last code seen by onNext; it stays -1 until a response arrives or when the response carries
     * no code.
     */
    public int responseCode;

    public ApiResponseObserver(ResponseObserver callback) {
        super();
        this.callback = callback;
        this.responseCode = -1;
    }

    @Override
    public void onError(Throwable error) {
        if (error != null) {
            super.onError(error);
            Object[] args = new Object[1];
            String message = error.getMessage();
            if (message == null) {
                message = "网络错误，原因未知";
            }
            args[0] = message;
            LogUtils.log(args);
            ResponseObserver callback = this.callback;
            // Both calls get a LoadResult built from the same throwable, so the callback sees the
            // error and then the end of the request.
            callback.onError(LoadResult.Companion.from(error));
            callback.onFinish(LoadResult.Companion.from(error));
            return;
        }
        Intrinsics.checkNotNullParameter(error, "e");
        throw null;
    }

    @Override
    public void onComplete() {
        // On the success path onFinish arrives here with null, while the error path above calls
        // onFinish itself.
        this.callback.onFinish(null);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        if (disposable != null) {
            this.callback.onStart(disposable);
        } else {
            Intrinsics.checkNotNullParameter(disposable, "d");
            throw null;
        }
    }

    @Override
    public void onNext(Object obj) {
        BaseResponse response = (BaseResponse) obj;
        if (response == null) {
            onError(new LoadResult(LoadResult.LoadStatus.EMPTY));
            return;
        }
        Integer code = response.getCode();
        this.responseCode = code != null ? code.intValue() : -1;
        int status = this.responseCode;
        boolean isSuccess = true;
        // The range is half-open: 10000 and 19999 succeed, while 9999 and 20000 fail.
        if (10000 > status || 20000 <= status) {
            isSuccess = false;
        }
        if (isSuccess) {
            this.callback.onSuccess(response.getData());
        } else if (status == 20021) {
            onError(new LoadResult(LoadResult.LoadStatus.EMPTY));
        } else if (status == 27 || status == 28 || status == 20065) {
            // Session is no longer valid: back to login and clear the stored account
            ObservableHelper.startActivity(ActivityStack.INSTANCE.currentActivity(), LoginActivity.class, 2);
            // Every activity except LoginActivity is finished, so back navigation cannot return to
            // screens from the ended session.
            for (Activity activity : ActivityStack.INSTANCE.activities()) {
                if (!Intrinsics.areEqual(activity.getClass(), LoginActivity.class)) {
                    activity.finish();
                }
            }
            SettingStore.INSTANCE.remove(TokenSettingKey.INSTANCE);
            SettingStore.INSTANCE.remove(UserInfoSettingKey.INSTANCE);
            EMClient.getInstance().logout(true);
        } else {
            String msg = response.getMsg();
            if (msg == null) {
                msg = "未知错误";
            }
            // Any other code, including -1 for a missing code, becomes an error with the server
            // message or a fixed fallback text.
            onError(new LoadResult(this.responseCode, msg));
        }
    }
}
