/*
 * Supplies the default pull-to-refresh header. Each call builds a new classic header that uses the
 * app logo as its arrow. As a side effect, it sets the calling layout's rebound to the system long
 * animation time with a fast-out-slow-in curve.
 */
package com.ixnero.foundhygienecity.legalcapacity

import android.content.Context
import app.tip.ViewUtils
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator

object ClassicsHeaderCreator : DefaultRefreshHeaderCreator {

    override fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
        return createClassicsHeader(context, layout)
    }

    fun createClassicsHeader(context: Context, layout: RefreshLayout): ClassicsHeader {
        layout.setReboundDuration(ViewUtils.getInteger(context, android.R.integer.config_longAnimTime))
        layout.setReboundInterpolator(FastOutSlowInInterpolator())
        return ClassicsHeader(context).setArrowResource(R.drawable.ic_app_logo)
    }
}
