package com.ixnero.foundhygienecity.legalcapacity.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.ixnero.foundhygienecity.legalcapacity.R

class ItemRefreshAction(
    private val index: Int,
    private val adapter: MediaSelectorAdapter,
    private val holder
    : BaseViewHolder, private val item: MediaSelectorAdapter.MediaSelectorItem
) : () -> Unit {
    /**
     * Index 0 only refreshes the status view. Index 1 also shows the delete button while the item
     * is in DEFAULT status and hides it otherwise. Any other index throws.
     */
    override fun invoke() {
        when (index) {
            0 -> {
                //上传更新
                MediaSelectorAdapter.updateStatusViewFor(adapter, holder, item)
            }

            1 -> {
                MediaSelectorAdapter.updateStatusViewFor(adapter, holder, item)
                //隐藏或显示删除
                if (item.status == MediaSelectorAdapter.MediaSelectorItem.SelectorStatus.DEFAULT) {
                    holder.setGone(R.id.ib_delete, true)
                } else {
                    holder.setGone(R.id.ib_delete, false)
                }
            }

            else -> throw NullPointerException()
        }
    }
}
