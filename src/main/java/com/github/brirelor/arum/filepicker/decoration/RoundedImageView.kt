/*
 * Clips an image view's drawing to a rounded rectangle the size of the view. The corner radius
 * sits in the companion object, so one value serves every instance.
 */
package com.github.brirelor.arum.filepicker.decoration

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

/**
 * Takes an ImageView and clips its drawing to the shape of a RoundedRect.
 */
class RoundedImageView : AppCompatImageView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int
    ) : super(context, attrs, defStyle)


    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        val path = Path()
        val rect = RectF(0f, 0f, this.width.toFloat(), this.height.toFloat())
        path.addRoundRect(rect, radius, radius, Path.Direction.CW)
        // Clipping before super.onDraw confines the image to the rounded shape; clipping
        // afterwards would not affect what has already been drawn.
        canvas.clipPath(path)
        super.onDraw(canvas)
    }

    companion object {
        var radius = 18.0f
    }
}
