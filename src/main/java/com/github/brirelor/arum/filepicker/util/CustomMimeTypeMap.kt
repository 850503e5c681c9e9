/*
 * Looks up the extensions of a few document MIME types that are listed here by hand.
 */
package com.github.brirelor.arum.filepicker.util

/**
 * Document MIME types that the platform MimeTypeMap lacks, with their extensions.
 */
object CustomMimeTypeMap {
    private val extensions = mapOf(
        "application/x-iwork-pages-sffpages" to "pages",
        "application/x-fictionbook+xml" to "fb2",
        "application/vnd.amazon.ebook" to "azw",
        "application/x-ibooks+zip" to "ibooks",
        "application/x-tex" to "tex"
    )

    /**
     * An unlisted or null type finds no entry, so hasMimeType(null) is false.
     */
    fun hasMimeType(mimeType: String?) = extensions[mimeType] != null

    /**
     * Returns null for any type that is not listed.
     */
    fun getExtensionFromMimeType(mimeType: String) = extensions[mimeType]
}
