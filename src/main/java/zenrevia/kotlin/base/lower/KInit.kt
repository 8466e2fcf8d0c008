package zenrevia.kotlin.base.lower

import android.os.Bundle

/** What KActivity and KFragment do to build a screen: layouts first, then config, then content. */
interface KInit {
    /** The screen's content layout (from @LayoutRes by default). */
    fun getLayoutResources(): Int

    /** The frame the content goes into (title bar + content container). */
    fun initLayout(): Int

    fun initConfig(bundle: Bundle?)

    fun initContent(bundle: Bundle?)
}
