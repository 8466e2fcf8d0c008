package app.main.callbacks;

import app.ext.ObservableHelper;
import app.net.ResponseObserver;
import app.result.LoadResult;

/**
 * The result body is ignored. Any success shows the same message, and a failure shows the result's
 * error message.
 */
public final class ModifySuccessCallback extends ResponseObserver<java.lang.Object> {
    
    @java.lang.Override()
    public void onError(@org.jetbrains.annotations.NotNull()
    LoadResult e) {
        ObservableHelper.showError(e.getErrorMessage(), 0, 2);
    }
    
    @java.lang.Override()
    public void onSuccess(@org.jetbrains.annotations.Nullable()
    java.lang.Object value) {
        ObservableHelper.showSuccess("修改成功", 0, 2);
    }
    
    public ModifySuccessCallback() {
        super(null, 1);
    }
}
