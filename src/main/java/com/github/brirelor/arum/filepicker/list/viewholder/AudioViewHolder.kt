/*
 * Fills an audio row with a tinted checkbox, the one-based position, the file name and a fixed
 * AUDIO label. Clicks on the checkbox or on the row container go to the shared OnItemSelected
 * callback.
 */
package com.github.brirelor.arum.filepicker.list.viewholder

import com.github.brirelor.arum.filepicker.R
import com.github.brirelor.arum.filepicker.databinding.ItemAudioBinding
import com.github.brirelor.arum.filepicker.list.FileAdapter
import com.github.brirelor.arum.filepicker.model.Audio
import com.github.brirelor.arum.filepicker.util.extension.changeStateColorWithRes

class AudioViewHolder(viewDataBinding: ItemAudioBinding) :
    FileViewHolder<ItemAudioBinding, Audio>(viewDataBinding) {

    override fun bind(file: Audio, onItemSelectListener: FileAdapter.OnItemSelected) {
        mDataBinding.cbSelectedItem.apply {
            changeStateColorWithRes(R.color.tab_state_selector)
            // A recycled holder may keep an old check, so the box is cleared here; the posted task
            // then applies the item's selected flag, toggling only when the box is still
            // unchecked.
            isChecked = false
            setOnClickListener {
                onItemSelectListener.onItemSelected(file)
            }
            post {
                if (file.selected && !mDataBinding.cbSelectedItem.isChecked) {
                    mDataBinding.cbSelectedItem.apply { toggle() }
                }
            }
        }

        mDataBinding.tvPosition.apply { text = (adapterPosition + 1).toString() }

        mDataBinding.tvFileName.apply { text = file.name }

        mDataBinding.tvDescription.apply { text = "AUDIO" }

        mDataBinding.clContainer.setOnClickListener { onItemSelectListener.onItemSelected(file) }
    }
}
