/*
 * True on API 29 (Android 10, Q) and later.
 */
package com.github.brirelor.arum.filepicker.util

import android.os.Build

fun isQVersionOrHigher() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
