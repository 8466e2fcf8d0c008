/*
 * Fills the launch Intent for HandleTaskActivity from a TaskDetailsActivity. It copies that
 * screen's renwu_id extra into the new Intent, uses an empty string when the extra is absent, and
 * returns Unit. The which field picks a branch, but 0 and 1 perform the same copy and any other
 * value throws.
 */
package com.ixnero.foundhygienecity.legalcapacity.modules.task;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RenWuIntentInitializer extends Lambda implements Function1 {
    public final int which;
    public final Object target;

    @Override
    public final Object invoke(Object obj) {
        // Both accepted branches read the target's Intent each time they run, so they pick up the
        // renwu_id extra as it stands at launch.
        int i = this.which;
        if (i != 0) {
            if (i == 1) {
                Intent intent = (Intent) obj;
                if (intent != null) {
                    String renwuId = ((TaskDetailsActivity) this.target).getIntent().getStringExtra("renwu_id");
                    if (renwuId == null) {
                        renwuId = "";
                    }
                    intent.putExtra("renwu_id", renwuId);
                    return Unit.INSTANCE;
                }
                Intrinsics.checkNotNullParameter(intent, "it");
                throw null;
            } else {
                throw null;
            }
        } else {
            Intent intent = (Intent) obj;
            if (intent != null) {
                String renwuId = ((TaskDetailsActivity) this.target).getIntent().getStringExtra("renwu_id");
                if (renwuId == null) {
                    renwuId = "";
                }
                intent.putExtra("renwu_id", renwuId);
                return Unit.INSTANCE;
            }
            Intrinsics.checkNotNullParameter(intent, "it");
            throw null;
        }
    }

    /**
     * target is cast to TaskDetailsActivity on every call, so it must be that activity. super(1)
     * marks this as a one-argument function.
     */
    public RenWuIntentInitializer(int which, Object target) {
        super(1);
        this.which = which;
        this.target = target;
    }
}
