/*
 * Clickable span for the agreement link text: a tap opens WebNoTokenActivity with the agreement
 * extras, and drawing drops the underline and applies a colour resource.
 */
package app.login.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ixnero.foundhygienecity.legalcapacity.modules.WebNoTokenActivity;

import zenrevia.kotlin.base.ext.ObservableHelper;
import app.tip.ViewUtils;

public final class AgreementSpan extends android.text.style.ClickableSpan {
    public final LoginAgreementAction host;
    
    @Override
    public void onClick(@org.jetbrains.annotations.NotNull()
    android.view.View widget) {
        // The host's activity is the launch context; the 0 and the extras setter go straight
        // through to startActivity.
        ObservableHelper.startActivity(host.activity, WebNoTokenActivity.class, 0, AgreementExtrasSetter.INSTANCE);
    }
    
    @Override
    public void updateDrawState(@org.jetbrains.annotations.NotNull()
    android.text.TextPaint ds) {
        // The base styling is applied first so the two settings below override it.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        // 2131034166 is a color resource id
        ds.setColor(ViewUtils.getColor(host.activity, 2131034166));
    }
    
    public AgreementSpan(@org.jetbrains.annotations.NotNull()
    LoginAgreementAction host) {
        super();
        this.host = host;
    }
}
