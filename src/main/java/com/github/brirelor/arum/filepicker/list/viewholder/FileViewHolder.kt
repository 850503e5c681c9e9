/*
 * Base for the list's holders: the binding's root becomes the item view, its context is kept, and
 * each subclass binds one AbstractFile subtype with the selection callback.
 */
package com.github.brirelor.arum.filepicker.list.viewholder

import android.content.Context

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.github.brirelor.arum.filepicker.list.FileAdapter
import com.github.brirelor.arum.filepicker.model.AbstractFile

abstract class FileViewHolder<DB : ViewDataBinding, F : AbstractFile<*>>(val mDataBinding: DB) :
    RecyclerView.ViewHolder(mDataBinding.root) {

    protected val mContext: Context = mDataBinding.root.context

    abstract fun bind(file: F, onItemSelectListener: FileAdapter.OnItemSelected)

}
