package app.adapter.listener;

import zenrevia.kotlin.base.http.LoadResult;

public final class LoadStateSwitchMap {
    /**
     * Maps LoadStatus ordinals to switch cases: EMPTY is 1, ERROR_NETWORK is 2, and every other kind is
     * 0.
     */
    public static final int[] LOAD_STATUS = new int[LoadResult.LoadStatus.values().length];

    static {
        LOAD_STATUS[LoadResult.LoadStatus.EMPTY.ordinal()] = 1;
        LOAD_STATUS[LoadResult.LoadStatus.ERROR_NETWORK.ordinal()] = 2;
    }
}
