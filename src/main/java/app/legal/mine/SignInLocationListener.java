/*
 * Turns a location fix into a sign-in request for the main "me" fragment. On a good fix the
 * coordinates are stored on the fragment and sent with the address to the signing API, bound to
 * the fragment's lifecycle. The reply either marks the fragment as signed and updates the sign-in
 * button, or shows the server error. Every outcome, including a failed fix, hides the fragment's
 * loading tip.
 */
package app.legal.mine;

import android.content.Context;
import android.widget.TextView;

import api.legalcapacity.LegalCapacityApi;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.ixnero.foundhygienecity.legalcapacity.R;
import com.ixnero.foundhygienecity.legalcapacity.modules.main.fragment.MainMeFragment;

import zenrevia.kotlin.base.ext.ObservableHelper;

import kotlin.jvm.internal.Intrinsics;

import app.tip.ViewUtils;
import zenrevia.kotlin.base.http.ResponseObserver;
import zenrevia.kotlin.base.http.LoadResult;

public final class SignInLocationListener implements AMapLocationListener {
    public final MainMeFragment fragment;

    public SignInLocationListener(MainMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLocationChanged(AMapLocation it) {

        Intrinsics.checkNotNullExpressionValue(it, "it");
        // The location library reports success as error code 0; any other code skips the request
        // and asks the user to refresh.
        if (it.getErrorCode() == 0) {
            // The coordinates are written to the fragment first and then read back for the
            // request, so the fragment keeps the fix that was used for signing.
            this.fragment.longitude = it.getLongitude();
            this.fragment.latitude = it.getLatitude();
            LegalCapacityApi companion = LegalCapacityApi.Companion.getService();
            MainMeFragment mainFragment = this.fragment;
            double d = mainFragment.latitude;
            double d2 = mainFragment.longitude;
            String address = it.getAddress();
            Intrinsics.checkNotNullExpressionValue(address, "it.address");
            ObservableHelper.subscribe(ObservableHelper.bindLifecycle(companion.signing(d, d2, address), this.fragment), new ResponseObserver<Object>() {
                @Override
                public void onSuccess(Object data) {
                    MainMeFragment mainFragment = SignInLocationListener.this.fragment;
                    // isSign is set before the UI changes, so the fragment records the signed
                    // state even if the button update below throws.
                    mainFragment.isSign = true;
                    mainFragment.hideTipLoading();
                    ObservableHelper.showSuccess("打卡成功");
                    TextView tv_sign_in = (TextView) SignInLocationListener.this.fragment.findCachedViewById(R.id.btn_sign_in);
                    Intrinsics.checkNotNullExpressionValue(tv_sign_in, "btn_sign_in");
                    tv_sign_in.setText("已打卡");
                    TextView textView = (TextView) SignInLocationListener.this.fragment.findCachedViewById(R.id.btn_sign_in);
                    // The button colour needs a context; for a fragment with no context this
                    // throws after the button text has already changed.
                    Context context = SignInLocationListener.this.fragment.getContext();
                    if (context != null) {
                        Intrinsics.checkNotNullExpressionValue(context, "context!!");
                        textView.setTextColor(ViewUtils.getColor(context, 2131034417));
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }

                @Override
                public void onError(LoadResult e) {
                    if (e == null) {
                        Intrinsics.checkNotNullParameter(e, "e");
                        throw null;
                    }
                    SignInLocationListener.this.fragment.hideTipLoading();
                    ObservableHelper.showError(e.getErrorMessage());
                }
            });
            return;
        }
        this.fragment.hideTipLoading();
        ObservableHelper.showToast("请刷新重新获取您的位置");
    }
}
