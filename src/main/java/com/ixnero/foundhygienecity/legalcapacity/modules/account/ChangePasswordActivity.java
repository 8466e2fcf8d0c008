/*
 * Lets a user set a new password. A click on the commit button reads both password fields and
 * passes them to commit, which checks them in a fixed order and shows the first failing message.
 * Only input that passes every check is sent to the password-change request, which is tied to this
 * activity's lifecycle. The request's callbacks show and hide a loading tip, report the server's
 * error message, or show success and close the screen. Views are found through findCachedViewById,
 * which remembers each one by id.
 */
package com.ixnero.foundhygienecity.legalcapacity.modules.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;

import zenrevia.kotlin.base.lower.KActivity;

import com.ixnero.foundhygienecity.legalcapacity.R;
import com.ixnero.foundhygienecity.legalcapacity.base.BaseActivity;

import api.legalcapacity.LegalCapacityApi;

import app.tip.TipToast;
import app.tip.ViewUtils;

import zenrevia.kotlin.base.init.AppHolder;
import zenrevia.kotlin.base.http.ResponseObserver;
import zenrevia.kotlin.base.http.LoadResult;
import zenrevia.kotlin.base.annotation.LayoutRes;
import zenrevia.kotlin.base.util.ResourceExt;

import zenrevia.kotlin.base.ext.ObservableHelper;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;
import java.util.regex.Pattern;

@LayoutRes(2131427358)
public final class ChangePasswordActivity extends BaseActivity {
    /**
     * Maps view ids to views; created on the first lookup.
     */
    public HashMap viewCache;

    @Override
    public void initConfig(Bundle bundle) {
        Button button = (Button) findCachedViewById(R.id.btn_commit);
        Intrinsics.checkExpressionValueIsNotNull(button, "btn_commit");
        // The fields are read at click time, so the latest text is always sent; the super(1)
        // argument gives the function's arity.
        final class CommitClickListener extends Lambda implements Function1 {
            @Override
            public Object invoke(Object view) {
                if (view != null) {
                    ChangePasswordActivity changePasswordActivity = ChangePasswordActivity.this;
                    AppCompatEditText newPasswordEdit = (AppCompatEditText) changePasswordActivity.findCachedViewById(R.id.edit_new_password);
                    Intrinsics.checkExpressionValueIsNotNull(newPasswordEdit, "edit_new_password");
                    String newPassword = String.valueOf(newPasswordEdit.getText());
                    AppCompatEditText confirmPasswordEdit = (AppCompatEditText) ChangePasswordActivity.this.findCachedViewById(R.id.edit_confirm_password);
                    Intrinsics.checkExpressionValueIsNotNull(confirmPasswordEdit, "edit_confirm_password");
                    changePasswordActivity.commit(newPassword, String.valueOf(confirmPasswordEdit.getText()));
                    return Unit.INSTANCE;
                }
                // A null view makes checkNotNullParameter throw, so the throw after it is never
                // reached.
                Intrinsics.checkNotNullParameter(view, "it");
                throw null;
            }

            CommitClickListener() {
                super(1);
            }
        }
        ViewUtils.setOnClick(button, new CommitClickListener());
    }

    /**
     * The checks run in order and the first failure shows its message and stops: empty new
     * password, empty confirmation, mismatch, then fewer than 8 characters.
     */
    public final void commit(String newPass, String confirmPass) {
        if (newPass.length() == 0) {
            ObservableHelper.showError("请输入新密码");
        } else if (confirmPass.length() == 0) {
            ObservableHelper.showError("请确认新密码");
        } else if (!Intrinsics.areEqual(newPass, confirmPass)) {
            ObservableHelper.showError("两次密码不相同，无法修改");
        } else if (newPass.length() < 8) {
            ObservableHelper.showError("密码最少8个字符");
        } else {
            boolean validFormat = false;
            // The pattern accepts 8 to 16 characters made of letters, digits and ~!@&$%^*()_#,
            // with at least one letter and one digit. Example: "abcdefgh" passes the length check
            // above but fails here for lacking a digit, "abc12345" passes, and a 17-character
            // password fails.
            if ((newPass.length() > 0) && (Pattern.matches("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d~!@&$%^*()_#]{8,16}$", newPass))) {
                validFormat = true;
            }
            if (!validFormat) {
                // A password with the wrong format gets an info toast and no request is sent.
                TipToast.instance.showInfo(ResourceExt.string(AppHolder.getApp(), 2131755094), 1);
                return;
            }
            // Binding to the lifecycle ties the request to this activity; onStart shows the
            // loading tip and onFinish hides it.
            ObservableHelper.subscribe(ObservableHelper.bindLifecycle(LegalCapacityApi.Companion.getService().changePassword(newPass), this), new ResponseObserver<Object>() {
                @Override
                public void onFinish(LoadResult error) {
                    ChangePasswordActivity.this.hideTipLoading();
                }

                @Override
                public void onStart(Disposable d) {
                    if (d == null) {
                        Intrinsics.checkNotNullParameter(d, "d");
                        throw null;
                    }
                    ChangePasswordActivity.this.showTipLoading("修改中...");
                }

                @Override
                public void onSuccess(Object result) {
                    ObservableHelper.showSuccess("修改成功");
                    // Closing the screen after success returns the user to the previous one.
                    ChangePasswordActivity.this.finish();
                }

                @Override
                public void onError(LoadResult e) {
                    if (e == null) {
                        Intrinsics.checkNotNullParameter(e, "e");
                        throw null;
                    }
                    // The message comes from the failed request's LoadResult.
                    ObservableHelper.showError(e.getErrorMessage());
                }
            });
        }
    }

    /**
     * Looks up each id with findViewById once and then serves it from the map; an id with no view
     * is stored as null and looked up again each time.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View foundView = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), foundView);
        return foundView;
    }
}
