@file:JvmName("ObservableHelper")

package zenrevia.kotlin.base.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.common.ApiResponseObserver
import app.tip.FailTipTask
import app.tip.SpanBuilder
import app.tip.SuccessTipTask
import app.tip.ViewUtils
import com.bumptech.glide.Glide
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import zenrevia.kotlin.base.annotation.LayoutRes
import zenrevia.kotlin.base.http.BaseResponse
import zenrevia.kotlin.base.http.ResponseObserver
import zenrevia.kotlin.base.http.TaskCallback

/** Intent extra naming how a screen started by [startActivity] animates in and out. */
const val ANIM_STYLE = "activity_anim_style"

/** [ANIM_STYLE] value for a fade in and a fade out. */
const val ANIM_STYLE_FADE = 2

// ---- text and layout ----

/** True when [s] is null or only whitespace. */
fun isSpace(s: String?): Boolean = s.isNullOrBlank()

/** The content layout named by the class's @LayoutRes, 0 when there is none. */
fun Any.layoutOf(): Int = javaClass.getAnnotation(LayoutRes::class.java)?.value ?: 0

// ---- Rx ----

/** Disposes the subscription when [owner] reaches [event] (by default, the matching end of its lifecycle). */
@JvmOverloads
fun <T> Observable<T>.bindLifecycle(owner: LifecycleOwner, event: Lifecycle.Event? = null): Observable<T> {
    val provider = AndroidLifecycle.createLifecycleProvider(owner)
    return compose(if (event == null) provider.bindToLifecycle<T>() else provider.bindUntilEvent<T>(event))
}

/**
 * Runs an API call on the I/O scheduler and delivers on the main thread through
 * app.common.ApiResponseObserver, which applies the response rules and calls [observer].
 */
@JvmName("subscribe")
fun <T> Observable<BaseResponse<T>>.request(observer: ResponseObserver<T>) {
    @Suppress("UNCHECKED_CAST")
    subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(ApiResponseObserver(observer) as Observer<Any?>)
}

/** A text/plain form part. */
fun String.toRequestBody(): RequestBody = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), this)

// ---- screens ----

/** Intent that calls [phone] at once ([isDirect], needs CALL_PHONE) or opens the dialler with it. */
fun callPhoneIntent(phone: String, isDirect: Boolean): Intent =
    Intent(if (isDirect) Intent.ACTION_CALL else Intent.ACTION_DIAL, Uri.parse("tel:$phone"))

/**
 * Adds [fragments] to [fragmentManager], each as its arguments say: container "args_id",
 * hidden when "args_is_hide", on the back stack when "args_is_add_stack".
 */
fun operateFragments(fragmentManager: FragmentManager, vararg fragments: Fragment) {
    val transaction = fragmentManager.beginTransaction()
    for (fragment in fragments) {
        val args = fragment.arguments ?: continue
        transaction.add(args.getInt("args_id"), fragment, fragment.javaClass.name)
        if (args.getBoolean("args_is_hide")) transaction.hide(fragment)
        if (args.getBoolean("args_is_add_stack")) transaction.addToBackStack(fragment.javaClass.name)
    }
    transaction.commit()
}

/** Shows fragments[index] and hides the others (all added to one FragmentManager). */
fun showFragment(index: Int, fragments: List<Fragment>) {
    if (fragments.isEmpty()) return
    val transaction = fragments[0].parentFragmentManager.beginTransaction()
    fragments.forEachIndexed { i, fragment -> if (i == index) transaction.show(fragment) else transaction.hide(fragment) }
    transaction.commit()
}

/** Starts [cls]; [block] fills the intent; [animStyle] [ANIM_STYLE_FADE] fades the screens. */
@JvmOverloads
fun Context.startActivity(cls: Class<*>, animStyle: Int = 0, block: ((Intent) -> Unit)? = null) {
    val intent = Intent(this, cls).putExtra(ANIM_STYLE, animStyle)
    block?.invoke(intent)
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
    if (this is Activity && animStyle == ANIM_STYLE_FADE) {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}

@JvmOverloads
fun Fragment.startActivity(cls: Class<*>, animStyle: Int = 0, block: ((Intent) -> Unit)? = null) {
    requireActivity().startActivity(cls, animStyle, block)
}

/** Hides the soft keyboard of [activity]. */
fun hideKeyboard(activity: Activity) {
    val view = activity.currentFocus ?: activity.window.decorView
    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

/** Calls [onChange] with true when the soft keyboard opens in [activity] and false when it closes. */
fun observe(activity: Activity, onChange: (Boolean) -> Unit) {
    val root = activity.window.decorView
    var shown = false
    root.viewTreeObserver.addOnGlobalLayoutListener {
        val visible = Rect().also { root.getWindowVisibleDisplayFrame(it) }
        val nowShown = root.height - visible.bottom > root.height / 5
        if (nowShown != shown) {
            shown = nowShown
            onChange(nowShown)
        }
    }
}

// ---- views ----

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/** Loads [url] into the view with Glide, showing [placeholder] (a drawable, 0 for none) meanwhile. */
@JvmOverloads
fun ImageView.loadImage(url: String?, placeholder: Int = 0) {
    val request = Glide.with(this).load(url)
    (if (placeholder != 0) request.placeholder(placeholder).error(placeholder) else request).into(this)
}

// ---- tips ----

/** The info tip (app.tip.TipToast, as handed to ViewUtils.initToast). */
@JvmOverloads
fun showToast(message: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
    ViewUtils.getToast().showInfo(message ?: "", duration)
}

/** The success tip (app.tip.SuccessTipTask), shown on the main thread. */
@JvmOverloads
fun showSuccess(message: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
    showTipTask(SuccessTipTask(duration, message ?: ""))
}

/** The failure tip (app.tip.FailTipTask), shown on the main thread. */
@JvmOverloads
fun showError(message: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
    showTipTask(FailTipTask(duration, message ?: ""))
}

/** This text as an info tip ([showToast]). */
fun CharSequence.show() = showToast(this)

private fun showTipTask(task: TaskCallback) {
    @Suppress("UNCHECKED_CAST")
    Observable.just(0).observeOn(AndroidSchedulers.mainThread()).subscribe(task as Observer<Int>)
}

// ---- span text (app.tip.SpanBuilder) ----

/** A SpanBuilder of this text, styled by [block] (e.g. `appendColor(..)`). */
fun CharSequence.style(block: SpanBuilder.() -> Unit): SpanBuilder = SpanBuilder(this).apply(block)

/** Shows [builder]'s texts in order, each segment with its own spans. */
fun TextView.setSpanText(builder: SpanBuilder) {
    val text = SpannableStringBuilder()
    builder.texts.forEachIndexed { i, segment ->
        val start = text.length
        text.append(segment)
        builder.spans.getOrNull(i)?.forEach { text.setSpan(it, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }
    setText(text)
}

/** Shows [text] styled by [block]: `setSpanText(text.style(block))`. */
fun TextView.setStyleString(text: CharSequence, block: SpanBuilder.() -> Unit) = setSpanText(text.style(block))
