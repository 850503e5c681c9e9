/*
 * Inflates each picker row layout and wraps its root in a binding whose fields are the row's child
 * views, looked up once. Each concrete binding's companion object extends RowInflater with its own
 * layout and constructor, so calling ItemAudioBinding.inflate(...) inflates item_audio and passes
 * the root to ::ItemAudioBinding. TextRowBinding and ThumbnailRowBinding declare the views shared
 * by the text rows and by the thumbnail rows. Every lookup ends in !!, so a layout missing any of
 * these ids throws a NullPointerException when its binding is built, not when a view is first
 * used.
 */
package com.github.brirelor.arum.filepicker.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding

import com.github.brirelor.arum.filepicker.R
import com.github.brirelor.arum.filepicker.decoration.RoundedImageView

// Written by hand in place of the data binding compiler's output: each binding inflates its row layout and finds
// the views that the view holders bind.

open class RowInflater<B>(private val layout: Int, private val bind: (View) -> B) {
    /**
     * The layout is always inflated with attach set to false, so the inflated row, not the parent,
     * is what bind receives. When attachToParent is true the row is added afterwards, and parent
     * must then be non-null or !! throws.
     */
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
        bind(inflater.inflate(layout, parent, false).also { if (attachToParent) parent!!.addView(it) })
}

/**
 * Audio and document rows use this binding: a check box, a position, a name and a description.
 */
open class TextRowBinding(root: View) : ViewDataBinding(root) {
    val clContainer = root.findViewById<ConstraintLayout>(R.id.clContainer)!!
    val cbSelectedItem = root.findViewById<CheckBox>(R.id.cbSelectedItem)!!
    val tvPosition = root.findViewById<TextView>(R.id.tvPosition)!!
    val tvFileName = root.findViewById<TextView>(R.id.tvFileName)!!
    val tvDescription = root.findViewById<TextView>(R.id.tvDescription)!!
}

/**
 * Picture and video rows use this binding: only a check box and a rounded thumbnail.
 */
open class ThumbnailRowBinding(root: View) : ViewDataBinding(root) {
    val clContainer = root.findViewById<ConstraintLayout>(R.id.clContainer)!!
    val cbSelectedItem = root.findViewById<CheckBox>(R.id.cbSelectedItem)!!
    val ivThumbnail = root.findViewById<RoundedImageView>(R.id.ivThumbnail)!!
}

class ItemAudioBinding(root: View) : TextRowBinding(root) {
    /**
     * Because the companion is the inflater, the class name serves as the factory, as in
     * ItemAudioBinding.inflate(inflater, parent, false).
     */
    companion object : RowInflater<ItemAudioBinding>(R.layout.item_audio, ::ItemAudioBinding)
}

class ItemDocumentBinding(root: View) : TextRowBinding(root) {
    companion object : RowInflater<ItemDocumentBinding>(R.layout.item_document, ::ItemDocumentBinding)
}

class ItemPictureBinding(root: View) : ThumbnailRowBinding(root) {
    companion object : RowInflater<ItemPictureBinding>(R.layout.item_picture, ::ItemPictureBinding)
}

class ItemVideoBinding(root: View) : ThumbnailRowBinding(root) {
    companion object : RowInflater<ItemVideoBinding>(R.layout.item_video, ::ItemVideoBinding)
}
