package zenrevia.kotlin.base.lower

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import zenrevia.kotlin.base.R
import zenrevia.kotlin.base.annotation.ActivityFlag
import zenrevia.kotlin.base.annotation.PageMode
import zenrevia.kotlin.base.annotation.TitleBar
import zenrevia.kotlin.base.ext.ANIM_STYLE
import zenrevia.kotlin.base.ext.ANIM_STYLE_FADE
import zenrevia.kotlin.base.ext.layoutOf
import zenrevia.kotlin.base.widget.toolbar.KTitleBar

/**
 * Base activity: inflates [initLayout] (title bar + content container), puts the content layout
 * into the container, shows or hides the title bar per @TitleBar, then calls [configTitleBar],
 * [initConfig] and [initContent].
 */
open class KActivity : AppCompatActivity(), KInit {

    private var kTitleBar: KTitleBar? = null
    private var loadingDialog: ProgressDialog? = null

    override fun getLayoutResources(): Int = layoutOf()

    override fun initLayout(): Int = R.layout.activity_defined

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        javaClass.getAnnotation(ActivityFlag::class.java)?.let { if (it.value != 0) window.addFlags(it.value) }
        javaClass.getAnnotation(PageMode::class.java)?.let { window.setSoftInputMode(it.value) }
        setContentView(initLayout())
        val bar = findViewById<KTitleBar>(R.id.defined_title_bar)!!
        if (javaClass.getAnnotation(TitleBar::class.java)?.isShow == false) {
            bar.visibility = View.GONE
        } else {
            kTitleBar = bar
            bar.title = title
            bar.setNavigation(androidx.appcompat.R.drawable.abc_ic_ab_back_material) { onBackPressed() }
            configTitleBar(bar)
        }
        layoutInflater.inflate(getLayoutResources(), findViewById<ViewGroup>(R.id.defined_content), true)
        initConfig(savedInstanceState)
        initContent(savedInstanceState)
    }

    /** The title bar, or null when the screen is annotated @TitleBar(isShow = false). */
    fun getTitleBar(): KTitleBar? = kTitleBar

    open fun configTitleBar(titleBar: KTitleBar) {}

    override fun initConfig(bundle: Bundle?) {}

    override fun initContent(bundle: Bundle?) {}

    /** Shows the modal loading dialog; [isClickable] lets the user dismiss it. */
    @JvmOverloads
    fun showTipLoading(message: CharSequence? = null, isClickable: Boolean = false) {
        val dialog = loadingDialog ?: ProgressDialog(this).also { loadingDialog = it }
        dialog.setMessage(message ?: "加载中...")
        dialog.setCancelable(isClickable)
        dialog.setCanceledOnTouchOutside(isClickable)
        if (!dialog.isShowing && !isFinishing) dialog.show()
    }

    fun hideTipLoading() {
        loadingDialog?.dismiss()
    }

    override fun finish() {
        super.finish()
        // Screens started with the fade style (startActivity(.., animStyle = 2, ..)) fade out too.
        if (intent?.getIntExtra(ANIM_STYLE, 0) == ANIM_STYLE_FADE) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    override fun onDestroy() {
        loadingDialog?.dismiss()
        super.onDestroy()
    }
}
