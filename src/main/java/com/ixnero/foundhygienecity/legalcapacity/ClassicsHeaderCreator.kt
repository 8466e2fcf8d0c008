package com.ixnero.foundhygienecity.legalcapacity

import android.content.Context
import app.tip.ViewUtils
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import e.q.a.a.b.b
import e.q.a.a.b.f
import e.q.a.a.b.i_2

/**
 * Stateless singleton handed to SmartRefreshLayout as the default header creator.
 */
object ClassicsHeaderCreator : b {

    override fun a(context: Context, layout: i_2): f {
        return createClassicsHeader(context, layout)
    }

    /**
     * Configures the passed layout first, then returns a header showing the app logo.
     */
    fun createClassicsHeader(context: Context, layout: i_2): ClassicsHeader {
        layout.a(ViewUtils.getInteger(context, android.R.integer.config_longAnimTime))
        layout.a(k.p.a.a.b())
        return ClassicsHeader(context).b(R.drawable.ic_app_logo)
    }
}
