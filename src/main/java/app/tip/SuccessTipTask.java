/*
 * Shows a centred success tip when the item arrives. A new Toast goes into the shared
 * TipToast.toast slot and gets the tip layout, this duration and TipToast's offsets. The message
 * then shows under a clip of the shared tip animation.
 */
package app.tip;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import zenrevia.kotlin.base.http.TaskCallback;
import zenrevia.kotlin.base.init.AppHolder;

import zenrevia.kotlin.base.R;

import com.airbnb.lottie.LottieAnimationView;

public final class SuccessTipTask extends TaskCallback {

    public final int duration;

    public final CharSequence message;

    public SuccessTipTask(int duration, CharSequence message) {
        super();
        this.duration = duration;
        this.message = message;
    }

    @Override
    public void onNext(Object o) {
        // Storing the new toast in TipToast.toast is what lets TipToast.cancel or a later showInfo
        // close it.
        TipToast.toast = new Toast(AppHolder.context);
        View inflate = LayoutInflater.from(AppHolder.context).inflate(R.layout.view_tip, null);
        Toast toast = TipToast.toast;
        if (toast != null) {
            toast.setView(inflate);
        }
        Toast toast2 = TipToast.toast;
        if (toast2 != null) {
            toast2.setDuration(duration);
        }
        Toast toast3 = TipToast.toast;
        if (toast3 != null) {
            toast3.setGravity(Gravity.CENTER, TipToast.xOffset, TipToast.yOffset);
        }
        LottieAnimationView view_lottie = inflate.findViewById(R.id.view_lottie);
        view_lottie.setAnimation(R.raw.lottie_tip);
        // Frames 239 to 400 play, 161 frames in all, at twice normal speed. FailTipTask plays
        // frames 649 to 810 of the same file.
        view_lottie.setMinAndMaxFrame(239, 400);
        view_lottie.setSpeed(2);
        view_lottie.playAnimation();
        TextView tv_message = inflate.findViewById(R.id.tv_message);
        tv_message.setText(message);
        Toast toast4 = TipToast.toast;
        if (toast4 != null) {
            toast4.show();
        }
    }
}
