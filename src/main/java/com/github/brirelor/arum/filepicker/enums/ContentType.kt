/*
 * Names the four kinds of file item, each with a matching type string.
 */
package com.github.brirelor.arum.filepicker.enums

enum class ContentType(val type: String) {
    PICTURE("PICTURE"),
    AUDIO("AUDIO"),
    VIDEO("VIDEO"),
    GENERIC_FILE("GENERIC_FILE")
}
