/*
 * Fills a document row for a GenericFile with the same checkbox, position, name and click handling
 * as the audio row, but shows a file type as its description. When isQVersionOrHigher() is false,
 * the type is the extension of the physical path; otherwise it comes from the file's mime type
 * through the platform MimeTypeMap or CustomMimeTypeMap.
 */
package com.github.brirelor.arum.filepicker.list.viewholder

import android.webkit.MimeTypeMap

import com.github.brirelor.arum.filepicker.R
import com.github.brirelor.arum.filepicker.databinding.ItemDocumentBinding
import com.github.brirelor.arum.filepicker.list.FileAdapter
import com.github.brirelor.arum.filepicker.model.GenericFile
import com.github.brirelor.arum.filepicker.util.CustomMimeTypeMap
import com.github.brirelor.arum.filepicker.util.extension.changeStateColorWithRes
import com.github.brirelor.arum.filepicker.util.isQVersionOrHigher

import java.io.File

class GenericFileViewHolder(viewDataBinding: ItemDocumentBinding) :
    FileViewHolder<ItemDocumentBinding, GenericFile>(viewDataBinding) {

    override fun bind(file: GenericFile, onItemSelectListener: FileAdapter.OnItemSelected) {
        mDataBinding.cbSelectedItem.apply {
            changeStateColorWithRes(R.color.tab_state_selector)
            // Cleared because a recycled holder may keep an old check; the posted task then checks
            // it for selected files.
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

        // adapterPosition counts from zero, so the first row shows 1.
        mDataBinding.tvPosition.apply { text = (adapterPosition + 1).toString() }

        mDataBinding.tvFileName.apply { text = file.name }

        if (!isQVersionOrHigher()) {
            // For a path like /files/report.pdf this shows pdf; a null physicalPath leaves the
            // text null.
            mDataBinding.tvDescription.apply { text = file.physicalPath?.let { File(it).extension } }
        } else {
            val mimeTypeMap = MimeTypeMap.getSingleton()
            // The platform map is checked first and CustomMimeTypeMap only as a fallback; when
            // neither knows the type, tvDescription is cleared.
            when {
                // A null mimeType is passed to the platform check as an empty string.
                mimeTypeMap.hasMimeType(file.mimeType ?: "") -> mDataBinding.tvDescription.apply {
                    text = mimeTypeMap.getExtensionFromMimeType(file.mimeType)
                }
                CustomMimeTypeMap.hasMimeType(file.mimeType) -> mDataBinding.tvDescription.apply {
                    text = CustomMimeTypeMap.getExtensionFromMimeType(file.mimeType!!)
                }
                else -> mDataBinding.tvDescription.apply { text = null }
            }
        }

        mDataBinding.clContainer.setOnClickListener { onItemSelectListener.onItemSelected(file) }
    }
}
