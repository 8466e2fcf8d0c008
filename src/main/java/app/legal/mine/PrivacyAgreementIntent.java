/*
 * A Kotlin single-argument lambda, shared through INSTANCE, that puts fixed title and url extras
 * on the Intent it receives and returns Unit.
 */
package app.legal.mine;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PrivacyAgreementIntent extends Lambda implements Function1 {
    public static final PrivacyAgreementIntent INSTANCE = new PrivacyAgreementIntent();

    public PrivacyAgreementIntent() {
        // Arity 1 tells the Kotlin Lambda base class that invoke takes one argument.
        super(1);
    }

    @Override
    public Object invoke(Object it) {

        Intent receiver = (Intent) it;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(receiver, "it");
            throw null;
        }
        receiver.putExtra("title", "用户协议与隐私政策");
        receiver.putExtra("url", "https://www.policy-pages.example/h5/xieyi.html");
        return Unit.INSTANCE;
    }
}
