package app.adapter.listener;

import common.helper.ObservableHelper;

import lib.base.core.observer.ResponseObserver;
import lib.base.core.result.LoadResult;

public final class CreateSuccessCallback extends ResponseObserver<Object> {
    public final CreateTaskHolder host;

    public CreateSuccessCallback(CreateTaskHolder host) {
        super(null, 1);
        this.host = host;
    }

    @Override
    public void onError(LoadResult e) {
        if (e == null) {
            kotlin.jvm.internal.Intrinsics.a("e");
            throw null;
        }
        ObservableHelper.showError(e.getErrorMessage(), 0, 2);
    }

    @Override
    public void onSuccess(Object data) {
        ObservableHelper.showSuccess("创建成功", 0, 2);
        // Only success closes the host's activity. On error the screen stays open and only the
        // message is shown.
        host.activity.finish();
    }
}
