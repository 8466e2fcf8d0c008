/*
 * Handles the reply to a create request: a failure shows the server's error message, and a success
 * shows a confirmation toast and then closes the activity held by the holder.
 */
package app.adapter.listener;

import zenrevia.kotlin.base.ext.ObservableHelper;

import zenrevia.kotlin.base.http.ResponseObserver;
import zenrevia.kotlin.base.http.LoadResult;

public final class CreateSuccessCallback extends ResponseObserver<Object> {
    public final CreateTaskHolder host;

    public CreateSuccessCallback(CreateTaskHolder host) {
        this.host = host;
    }

    @Override
    public void onError(LoadResult e) {
        if (e == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(e, "e");
            throw null;
        }
        ObservableHelper.showError(e.getErrorMessage());
    }

    @Override
    public void onSuccess(Object data) {
        ObservableHelper.showSuccess("创建成功");
        // The activity is closed only after the success message has been queued.
        host.activity.finish();
    }
}
