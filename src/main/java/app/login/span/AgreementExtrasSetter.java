/*
 * Writes the fixed "title" and "url" extras for the user agreement and privacy policy page onto a
 * given Intent; AgreementSpan passes the shared INSTANCE to ObservableHelper.startActivity.
 */
package app.login.span;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AgreementExtrasSetter extends Lambda<Unit> implements Function1<Intent, Unit> {
    public static final AgreementExtrasSetter INSTANCE = new AgreementExtrasSetter();
    
    @Override
    public Unit invoke(Intent intent) {
        intent.putExtra("title", "用户协议与隐私政策");
        intent.putExtra("url", "https://www.appvendor.example/h5/xieyi.html");
        return Unit.INSTANCE;
    }
    
    public AgreementExtrasSetter() {
        // Arity 1: the single Intent argument.
        super(1);
    }
}
