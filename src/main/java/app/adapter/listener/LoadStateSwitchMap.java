package app.adapter.listener;

import zenrevia.kotlin.base.http.LoadResult;

public final class LoadStateSwitchMap {
    /**
     * Maps Kind ordinals to switch cases: EMPTY is 1, ERROR_NETWORK is 2, and every other kind is
     * 0.
     */
    public static final /* synthetic */ int[] $EnumSwitchMapping$0 = new int[LoadResult.LoadStatus.values().length];

    static {
        $EnumSwitchMapping$0[LoadResult.LoadStatus.EMPTY.ordinal()] = 1;
        $EnumSwitchMapping$0[LoadResult.LoadStatus.ERROR_NETWORK.ordinal()] = 2;
    }
}
