/*
 * Applies a colour-state-list resource as a compound button's tint, resolving it against the
 * button's own context.
 */
package com.github.brirelor.arum.filepicker.util.extension

import android.widget.CompoundButton

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

// Tints the button with a colour state list, a colour for each state.
fun CompoundButton.changeStateColorWithRes(@ColorRes colorRes: Int) {
    buttonTintList = ContextCompat.getColorStateList(context, colorRes)
}
