/*
 * Fills the user info screen from the profile response: portrait, unit name, age and phone each
 * fall back to an empty string when the response or any field on its path is null; a failed
 * request shows its error message.
 */
package app.main.callbacks;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import zenrevia.kotlin.base.widget.CircleImageView;

import com.ixnero.foundhygienecity.legalcapacity.R;
import com.ixnero.foundhygienecity.legalcapacity.entity.LLawCenterEntity;
import com.ixnero.foundhygienecity.legalcapacity.modules.main.UserInfoActivity;

import zenrevia.kotlin.base.ext.ObservableHelper;
import zenrevia.kotlin.base.http.ResponseObserver;
import zenrevia.kotlin.base.http.LoadResult;

public final class UserInfoDataCallback extends ResponseObserver<LLawCenterEntity> {
    public final UserInfoActivity activity;
    
    @Override
    public void onError(@org.jetbrains.annotations.NotNull()
    LoadResult e) {
        ObservableHelper.showError(e.getErrorMessage());
    }
    
    @Override
    public void onSuccess(@org.jetbrains.annotations.Nullable()
    LLawCenterEntity value) {
        CircleImageView portraitView = (CircleImageView) activity.findCachedViewById(R.id.iv_portrait);
        String portraitUrl;
        // The assignment inside the condition reads the field only when value is non-null; a null
        // value or null URL leaves portraitUrl as "".
        if (value == null || (portraitUrl = value.getRy_logo_full()) == null) {
            portraitUrl = "";
        }
        ObservableHelper.loadImage(portraitView, portraitUrl);
        TextView unitView = (TextView) activity.findCachedViewById(R.id.tv_unit);
        LLawCenterEntity.Danwei danwei;
        String unitName;
        // Three levels can be null here: a response whose danwei is null, or a danwei with no
        // dw_name, both show an empty unit name.
        if (value == null || (danwei = value.getDanwei()) == null || (unitName = danwei.getDw_name()) == null) {
            unitName = "";
        }
        unitView.setText(unitName);
        // Age and phone are set on AppCompatEditText fields with the same null-to-empty fallback.
        EditText ageEdit = (AppCompatEditText) activity.findCachedViewById(R.id.edit_age);
        String age;
        if (value == null || (age = value.getRy_age()) == null) {
            age = "";
        }
        ageEdit.setText(age);
        EditText phoneEdit = (AppCompatEditText) activity.findCachedViewById(R.id.edit_phone);
        String phone;
        if (value == null || (phone = value.getRy_phone()) == null) {
            phone = "";
        }
        phoneEdit.setText(phone);
    }
    
    public UserInfoDataCallback(@org.jetbrains.annotations.NotNull()
    UserInfoActivity activity) {
        super();
        this.activity = activity;
    }
}
