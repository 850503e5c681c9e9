/*
 * Binds a Video to its row in the same way as a picture row, except that the thumbnail is a frame
 * taken from the video. The box starts unchecked and is checked in a posted step only for selected
 * files. Both the box and the row report taps to the listener.
 */
package com.github.brirelor.arum.filepicker.list.viewholder

import android.media.ThumbnailUtils
import android.provider.MediaStore

import com.github.brirelor.arum.filepicker.R
import com.github.brirelor.arum.filepicker.databinding.ItemVideoBinding
import com.github.brirelor.arum.filepicker.list.FileAdapter
import com.github.brirelor.arum.filepicker.model.Video
import com.github.brirelor.arum.filepicker.util.extension.changeStateColorWithRes

class VideoViewHolder(viewDataBinding: ItemVideoBinding) :
    FileViewHolder<ItemVideoBinding, Video>(viewDataBinding) {

    override fun bind(file: Video, onItemSelectListener: FileAdapter.OnItemSelected) {
        mDataBinding.cbSelectedItem.apply {
            changeStateColorWithRes(R.color.tab_state_selector)
            isChecked = false
            setOnClickListener {
                onItemSelectListener.onItemSelected(file)
            }
            post {
                // Toggling only while the box is unchecked makes this step idempotent, so a
                // selected file always ends up checked.
                if (file.selected && !mDataBinding.cbSelectedItem.isChecked) {
                    mDataBinding.cbSelectedItem.apply { toggle() }
                }
            }
        }

        // A frame of the video; a null path or an unreadable file clears the thumbnail.
        mDataBinding.ivThumbnail.setImageBitmap(file.physicalPath?.let {
            // A MINI_KIND request asks for a small frame. If no frame can be read, the result is
            // null, which also clears the image.
            ThumbnailUtils.createVideoThumbnail(it, MediaStore.Images.Thumbnails.MINI_KIND)
        })

        // A tap anywhere on the row reports the same file as a tap on the box.
        mDataBinding.clContainer.setOnClickListener { onItemSelectListener.onItemSelected(file) }
    }
}
