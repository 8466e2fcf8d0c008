/*
 * Implements a one-argument Kotlin lambda (arity 1 goes to Lambda's constructor) that puts the
 * captured list into an Intent as a parcelable list extra under "extra_data" and returns Unit; a
 * null Intent makes checkNotNullParameter throw.
 */
package app.adapter.listener;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class ExtraDataPutter extends Lambda implements Function1 {
    public final ArrayList list;

    @Override
    public Object invoke(Object obj) {
        Intent intent = (Intent) obj;
        if (intent != null) {
            intent.putParcelableArrayListExtra("extra_data", list);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(intent, "it");
        throw null;
    }

    public ExtraDataPutter(ArrayList list) {
        super(1);
        this.list = list;
    }
}
