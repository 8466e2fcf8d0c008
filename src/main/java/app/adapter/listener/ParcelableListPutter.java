package app.adapter.listener;

import android.content.Intent;

import g.Unit;
import g.y.b.Function1;
import g.y.c.Intrinsics;
import g.y.c.Lambda;

import java.util.ArrayList;

/**
 * Puts the list on the given Intent under "extra_data". A null Intent never returns normally.
 */
public final class ParcelableListPutter extends Lambda implements Function1 {
    public final ArrayList list;

    @Override
    public Object invoke(Object obj) {
        Intent intent = (Intent) obj;
        if (intent != null) {
            intent.putParcelableArrayListExtra("extra_data", list);
            return Unit.INSTANCE;
        }
        Intrinsics.a("it");
        throw null;
    }

    public ParcelableListPutter(ArrayList list) {
        super(1);
        this.list = list;
    }
}
