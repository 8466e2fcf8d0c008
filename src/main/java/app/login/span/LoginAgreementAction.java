package app.login.span;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.ixnero.foundhygienecity.legalcapacity.modules.account.LoginActivity;

/**
 * Puts the agreement sentence into the login screen's agreement view, its 《用户协议与隐私政策》 part a
 * link (AgreementSpan) to the agreement page.
 */
public final class LoginAgreementAction {
    public final LoginActivity activity;

    public LoginAgreementAction(LoginActivity activity) {
        this.activity = activity;
    }

    public void apply(TextView view) {
        String link = "《用户协议与隐私政策》";
        SpannableString text = new SpannableString("我已阅读并同意" + link);
        text.setSpan(new AgreementSpan(this), text.length() - link.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(text);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
