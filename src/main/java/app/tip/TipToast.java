/*
 * Holds the one shared toast slot and the offsets used by this class and by both tip tasks.
 * showInfo cancels any current toast at once, then schedules the build on the Android main thread.
 * There it cancels again, creates a new centred toast with the tip layout, plays the info
 * animation at 1.5 speed and shows the message.
 */
package app.tip;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import zenrevia.kotlin.base.http.TaskCallback;
import zenrevia.kotlin.base.init.AppHolder;

import zenrevia.kotlin.base.R;

import com.airbnb.lottie.LottieAnimationView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class TipToast {

    public static Toast toast;
    /**
     * Pixel offsets from the screen centre for every tip toast. They stay 0 until set elsewhere.
     */
    public static int xOffset;
    public static int yOffset;

    /**
     * A single shared object; all of its state is static, so any reference behaves the same.
     */
    public static final TipToast instance = new TipToast();

    @SuppressLint("InflateParams")
    public final void showInfo(@NonNull CharSequence message, int duration) {
        cancel();
        // The emitted -1 is ignored, because the single item only carries the work onto the main
        // thread. The Toast is therefore built and shown there, whatever thread calls showInfo.
        Observable.just(-1)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new TaskCallback() {
                    @Override
                    public void onNext(Object o) {
                        // Also here: a tip asked for before this one ran has made its toast by now.
                        cancel();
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
                        view_lottie.setAnimation(R.raw.lottie_tip_info);
                        view_lottie.setSpeed(1.5f);
                        view_lottie.playAnimation();
                        TextView tv_message = inflate.findViewById(R.id.tv_message);
                        tv_message.setText(message);
                        Toast toast4 = TipToast.toast;
                        if (toast4 != null) {
                            toast4.show();
                        }
                    }
                });
    }

    /**
     * Clears the slot after cancelling, so the null checks in the builders and in later cancels
     * skip a dismissed toast.
     */
    public final void cancel() {
        if (toast != null) {
            toast.cancel();
        }

        toast = null;
    }


    static {
        // the resolved text colour is not kept
        ViewUtils.getColor(AppHolder.context, R.color.textVital);
    }
}
