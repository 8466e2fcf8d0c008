/*
 * Keeps one preview fragment visible at a time: when a page is selected, the fragment at that
 * index is shown and every other one is hidden. The list order must therefore match the pager's
 * page order. Scroll callbacks are ignored.
 */
package com.ixnero.foundhygienecity.legalcapacity.adapter

import androidx.viewpager.widget.ViewPager

class PageChangeListener(private val list: ArrayList<MediaSelectorAdapter.MediaPreviewFragment>) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        list.forEachIndexed { index, mediaPreviewFragment ->
            if (index == position) {
                mediaPreviewFragment.show()
            } else {
                mediaPreviewFragment.hide()
            }
        }
    }
}
