/*
 * Binds a Picture to its row. The check box is tinted and always reset to unchecked, and it is
 * checked again only in a posted step when file.selected is true, so a recycled holder never keeps
 * the previous file's check. Taps on the box and on the whole row both report the file to the
 * listener.
 */
package com.github.brirelor.arum.filepicker.list.viewholder

import android.graphics.BitmapFactory

import com.github.brirelor.arum.filepicker.R
import com.github.brirelor.arum.filepicker.databinding.ItemPictureBinding
import com.github.brirelor.arum.filepicker.list.FileAdapter
import com.github.brirelor.arum.filepicker.model.Picture
import com.github.brirelor.arum.filepicker.util.extension.changeStateColorWithRes

class PictureViewHolder(viewDataBinding: ItemPictureBinding) :
    FileViewHolder<ItemPictureBinding, Picture>(viewDataBinding) {

    override fun bind(file: Picture, onItemSelectListener: FileAdapter.OnItemSelected) {
        mDataBinding.cbSelectedItem.apply {
            changeStateColorWithRes(R.color.tab_state_selector)
            isChecked = false
            // The tap only reports the file; the checked state shown after the next bind comes
            // from selected in the caller's new list.
            setOnClickListener {
                onItemSelectListener.onItemSelected(file)
            }
            post {
                // The isChecked test keeps a second posted run from toggling the box back off.
                if (file.selected && !mDataBinding.cbSelectedItem.isChecked) {
                    mDataBinding.cbSelectedItem.apply { toggle() }
                }
            }
        }

        // A null path or an unreadable file clears the thumbnail.
        mDataBinding.ivThumbnail.setImageBitmap(file.physicalPath?.let { BitmapFactory.decodeFile(it) })

        mDataBinding.clContainer.setOnClickListener { onItemSelectListener.onItemSelected(file) }
    }
}
