/*
 * Shows a list of AbstractFile items in a RecyclerView, with one view holder class per content
 * type. addContent swaps in a whole new list and lets DiffUtil work out the row changes, matching
 * rows by id and comparing them with equals. getItemViewType turns each item's content type into
 * the hash code of its type string, and onCreateViewHolder maps that number back to a binding and
 * holder. onBindViewHolder passes each holder its item together with the single OnItemSelected
 * callback given to the constructor.
 */
package com.github.brirelor.arum.filepicker.list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.github.brirelor.arum.filepicker.databinding.ItemAudioBinding
import com.github.brirelor.arum.filepicker.databinding.ItemDocumentBinding
import com.github.brirelor.arum.filepicker.databinding.ItemPictureBinding
import com.github.brirelor.arum.filepicker.databinding.ItemVideoBinding
import com.github.brirelor.arum.filepicker.enums.ContentType
import com.github.brirelor.arum.filepicker.list.viewholder.AudioViewHolder
import com.github.brirelor.arum.filepicker.list.viewholder.FileViewHolder
import com.github.brirelor.arum.filepicker.list.viewholder.GenericFileViewHolder
import com.github.brirelor.arum.filepicker.list.viewholder.PictureViewHolder
import com.github.brirelor.arum.filepicker.list.viewholder.VideoViewHolder
import com.github.brirelor.arum.filepicker.model.AbstractFile

class FileAdapter(private val onItemSelected: OnItemSelected) :
    RecyclerView.Adapter<FileViewHolder<*, *>>() {

    /**
     * Backing list that the diff and every lookup read; only addContent changes it.
     */
    private val contentItems = mutableListOf<AbstractFile<*>>()

    /**
     * The diff is calculated while contentItems still holds the old list, because the callback
     * reads it as the old side; clearing it first would make every new item look like an
     * insertion.
     */
    fun addContent(newItems: List<AbstractFile<*>>) {
        val diffResult =
            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize() = this@FileAdapter.contentItems.size

                override fun getNewListSize() = newItems.size

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                    this@FileAdapter.contentItems[oldItemPosition].id == newItems[newItemPosition].id

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                    this@FileAdapter.contentItems[oldItemPosition] == newItems[newItemPosition]
            })
        this.contentItems.clear()
        this.contentItems += newItems
        // The list is replaced before updates are dispatched, so the adapter already returns the
        // new items when RecyclerView asks for them after the notify calls.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FileViewHolder<*, *> =
        LayoutInflater.from(parent.context)
            .run {
                when (viewType) {
                    ContentType.PICTURE.type.hashCode() -> PictureViewHolder(
                        ItemPictureBinding.inflate(
                            this,
                            parent,
                            false
                        )
                    )
                    ContentType.AUDIO.type.hashCode() -> AudioViewHolder(
                        ItemAudioBinding.inflate(
                            this,
                            parent,
                            false
                        )
                    )
                    ContentType.VIDEO.type.hashCode() -> VideoViewHolder(
                        ItemVideoBinding.inflate(
                            this,
                            parent,
                            false
                        )
                    )
                    ContentType.GENERIC_FILE.type.hashCode() -> GenericFileViewHolder(
                        ItemDocumentBinding.inflate(
                            this,
                            parent,
                            false
                        )
                    )
                    else -> throw IllegalArgumentException("No content type found with $viewType hash code")
                }
            }

    /**
     * For example, an AUDIO item gives "AUDIO".hashCode(), which onCreateViewHolder matches; a
     * type missing from that when throws IllegalArgumentException.
     */
    override fun getItemViewType(position: Int) =
        contentItems[position].contentType.type.hashCode()

    override fun getItemCount() = contentItems.size

    override fun onBindViewHolder(holder: FileViewHolder<*, *>, position: Int) {
        (holder as FileViewHolder<*, AbstractFile<*>>).bind(
            contentItems[holder.adapterPosition],
            onItemSelected
        )
    }

    interface OnItemSelected {
        fun onItemSelected(file: AbstractFile<*>)
    }
}
