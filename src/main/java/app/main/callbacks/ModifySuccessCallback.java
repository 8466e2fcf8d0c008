/*
 * Response handler for a modify request: success shows the fixed "修改成功" (changed successfully)
 * message, failure shows the error message carried by the LoadResult.
 */
package app.main.callbacks;

import zenrevia.kotlin.base.ext.ObservableHelper;
import zenrevia.kotlin.base.http.ResponseObserver;
import zenrevia.kotlin.base.http.LoadResult;

public final class ModifySuccessCallback extends ResponseObserver<java.lang.Object> {
    
    @Override
    public void onError(@org.jetbrains.annotations.NotNull()
    LoadResult e) {
        ObservableHelper.showError(e.getErrorMessage());
    }
    
    @Override
    public void onSuccess(@org.jetbrains.annotations.Nullable()
    java.lang.Object value) {
        // The response value is not read.
        ObservableHelper.showSuccess("修改成功");
    }
    
    public ModifySuccessCallback() {
        super();
    }
}
