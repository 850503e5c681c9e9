/*
 * Models the four kinds of file the list shows, each tagged with a fixed ContentType. The id
 * identifies the same file across lists, while data class equality compares every constructor
 * field. So picture.copy(selected = true) keeps its id but is not equal to picture, which tells a
 * list diff that the row's content changed.
 */
package com.github.brirelor.arum.filepicker.model

import com.github.brirelor.arum.filepicker.enums.ContentType

/**
 * T is the type of the id, which identifies the same row across lists.
 */
abstract class AbstractFile<T> {
    abstract val id: T
    abstract val name: String
    abstract val contentType: ContentType
}

data class Picture(
    override val id: Long,
    override val name: String,
    val physicalPath: String?,
    val selected: Boolean = false
) : AbstractFile<Long>() {
    /**
     * contentType is a getter and not a constructor field, so it takes no part in equals, hashCode
     * or copy.
     */
    override val contentType get() = ContentType.PICTURE
}

data class Audio(
    override val id: Long,
    override val name: String,
    val physicalPath: String?,
    val selected: Boolean = false
) : AbstractFile<Long>() {
    override val contentType get() = ContentType.AUDIO
}

data class Video(
    override val id: Long,
    override val name: String,
    val physicalPath: String?,
    val selected: Boolean = false
) : AbstractFile<Long>() {
    override val contentType get() = ContentType.VIDEO
}

data class GenericFile(
    override val id: Long,
    override val name: String,
    val physicalPath: String?,
    val mimeType: String?,
    val selected: Boolean = false
) : AbstractFile<Long>() {
    override val contentType get() = ContentType.GENERIC_FILE
}
