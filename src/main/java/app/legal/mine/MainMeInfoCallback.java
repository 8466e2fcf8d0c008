/*
 * Fills the profile area of the main "me" fragment from the profile entity the server returns, and
 * shows the server's error message on failure. A success sets the portrait, the name, the phone
 * line and two count labels. Each field is read through null-safe fallbacks, so a null entity
 * still gives the default portrait, empty text and zero counts.
 */
package app.legal.mine;

import android.content.Context;
import android.widget.TextView;

import zenrevia.kotlin.base.widget.CircleImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.ixnero.foundhygienecity.legalcapacity.R;
import com.ixnero.foundhygienecity.legalcapacity.entity.LLawCenterEntity;
import com.ixnero.foundhygienecity.legalcapacity.modules.main.fragment.MainMeFragment;

import zenrevia.kotlin.base.ext.ObservableHelper;

import kotlin.jvm.internal.Intrinsics;

import zenrevia.kotlin.base.http.ResponseObserver;
import zenrevia.kotlin.base.http.LoadResult;

public final class MainMeInfoCallback extends ResponseObserver {
    /**
     * The fragment whose cached views are written; its context is also needed for the Glide load.
     */
    public final MainMeFragment fragment;

    public MainMeInfoCallback(MainMeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onError(LoadResult e) {
        if (e == null) {
            Intrinsics.checkNotNullParameter(e, "e");
            throw null;
        }
        ObservableHelper.showError(e.getErrorMessage());
    }

    @Override
    public void onSuccess(Object data) {
        // A null entity is accepted here and takes the fallback value for every field below.
        final LLawCenterEntity entity = (LLawCenterEntity) data;
        // A null or zero-length logo address shows a local drawable resource instead of starting a
        // network load.
        if ((entity != null ? entity.getRy_logo_full() : null) == null || entity.getRy_logo_full().length() == 0) {
            ((CircleImageView) fragment.findCachedViewById(R.id.iv_portrait)).setImageResource(2131165363);
        } else {
            Context context = fragment.getContext();
            // Glide needs a context; for a fragment with no context this throws instead of
            // loading.
            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            RequestManager requestManager = Glide.with(context);
            String ry_logo_full = entity.getRy_logo_full();
            if (ry_logo_full == null) {
                ry_logo_full = "";
            }
            RequestBuilder requestBuilder = requestManager.asDrawable();
            // set the portrait URL as the model to load
            requestBuilder = requestBuilder.load(ry_logo_full);
            // The fallback drawable also serves as the placeholder, so the portrait shows it until
            // the download finishes.
            Intrinsics.checkNotNullExpressionValue(((RequestBuilder) requestBuilder.placeholder(2131165363)).into((CircleImageView) fragment.findCachedViewById(R.id.iv_portrait)),
                    "Glide.with(context!!).lo\u2026e_copy).into(iv_portrait)");
        }
        TextView textView = (TextView) fragment.findCachedViewById(R.id.tv_name);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_name");
        String ry_name = entity != null ? entity.getRy_name() : null;
        if (ry_name == null) {
            ry_name = "";
        }
        textView.setText(ry_name);
        TextView textView2 = (TextView) fragment.findCachedViewById(R.id.tv_info);
        Intrinsics.checkNotNullExpressionValue(textView2, "tv_info");
        String ry_phone = entity != null ? entity.getRy_phone() : null;
        if (ry_phone == null) {
            ry_phone = "";
        }
        textView2.setText(ry_phone);
        TextView textView3 = (TextView) fragment.findCachedViewById(R.id.tv_me_violation);
        Intrinsics.checkNotNullExpressionValue(textView3, "tv_me_violation");
        // Each count is shown as the number followed by a fixed suffix: weigui_num "3" gives "3次",
        // and a missing value gives "0次".
        StringBuilder sb = new StringBuilder();
        String weigui_num = entity != null ? entity.getWeigui_num() : null;
        if (weigui_num == null) {
            weigui_num = "0";
        }
        sb.append(weigui_num);
        sb.append('次');
        textView3.setText(sb.toString());
        TextView textView4 = (TextView) fragment.findCachedViewById(R.id.tv_ma_report);
        Intrinsics.checkNotNullExpressionValue(textView4, "tv_ma_report");
        // renwu_num gets the same formatting, so a null entity leaves both labels at "0次".
        StringBuilder sb2 = new StringBuilder();
        String renwu_num = entity != null ? entity.getRenwu_num() : null;
        if (renwu_num == null) {
            renwu_num = "0";
        }
        sb2.append(renwu_num);
        sb2.append('次');
        textView4.setText(sb2.toString());
    }
}
