package com.ixnero.foundhygienecity.legalcapacity.modules.main.fragment

import com.ixnero.foundhygienecity.legalcapacity.base.BaseFragment

/** A tab of MainActivity. */
open class BaseMainFragment : BaseFragment() {

    /** MainActivity calls this when the user taps the tab that is already selected. */
    fun onReselected() {
        reShowClick()
    }

    /** What the tab does on a repeated tap (nothing by default). */
    open fun reShowClick() {}
}
