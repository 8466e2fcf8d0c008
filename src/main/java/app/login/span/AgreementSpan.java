package app.login.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ixnero.foundhygienecity.legalcapacity.modules.WebNoTokenActivity;

import zenrevia.kotlin.base.ext.ObservableHelper;
import app.tip.ViewUtils;

import kotlin.Metadata;

@Metadata(d1 = "\0\u001f\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\u0016J\u0010\u0010\u0006\u001a\u00020\u00032\u0006\u0010\u0007\u001a\u00020\bH\u0016\u00a8\u0006\t", d2 = {"com/ixnero/foundhygienecity/legalcapacity/modules/account/LoginActivity$initConfig$5$2$1", "Landroid/text/style/ClickableSpan;", "onClick", "", "widget", "Landroid/view/View;", "updateDrawState", "ds", "Landroid/text/TextPaint;", "legalCapacity_release"}, mv = {1, 1, 16})
public final class AgreementSpan extends android.text.style.ClickableSpan {
    public final LoginAgreementAction host;
    
    @java.lang.Override()
    public void onClick(@org.jetbrains.annotations.NotNull()
    android.view.View widget) {
        ObservableHelper.startActivity(host.this$1.this$0, WebNoTokenActivity.class, 0, AgreementExtrasSetter.INSTANCE);
    }
    
    @java.lang.Override()
    public void updateDrawState(@org.jetbrains.annotations.NotNull()
    android.text.TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        // 2131034166 is a color resource id
        ds.setColor(ViewUtils.getColor(host.this$1.this$0, 2131034166));
    }
    
    public AgreementSpan(@org.jetbrains.annotations.NotNull()
    LoginAgreementAction host) {
        super();
        this.host = host;
    }
}
