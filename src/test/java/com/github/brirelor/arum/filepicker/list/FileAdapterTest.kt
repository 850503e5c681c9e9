/*
 * These Robolectric tests run a FileAdapter inside a real RecyclerView that is the content of a
 * real activity. Each test gives the adapter lists through addContent and idles the main looper
 * before reading rows back by adapter position. Taps reach a listener that records every reported
 * file in taps. Native graphics mode gives real pixels, so bitmaps written to PNG, decoded and
 * drawn can be checked colour by colour.
 */
package com.github.brirelor.arum.filepicker.list

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Looper
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.brirelor.arum.filepicker.R
import com.github.brirelor.arum.filepicker.model.*

import java.io.File

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FileAdapterTest {

    /**
     * Records each file in the order the listener receives it; duplicates are kept.
     */
    private val taps = mutableListOf<AbstractFile<*>>()
    private val adapter = FileAdapter(object : FileAdapter.OnItemSelected {
        override fun onItemSelected(file: AbstractFile<*>) {
            taps += file
        }
    })
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val recyclerView = RecyclerView(activity).also {
        it.layoutManager = LinearLayoutManager(activity)
        it.adapter = adapter
        // Setting the RecyclerView as the content view lets it be measured and lay out its rows,
        // so that findViewHolderForAdapterPosition can return them.
        activity.setContentView(it)
    }

    private val picture = Picture(1, "cat.png", null)
    private val audio = Audio(2, "song.mp3", null)
    private val video = Video(3, "clip.mp4", null)
    private val document = GenericFile(4, "report.pdf", null, "application/pdf")

    private fun show(vararg files: AbstractFile<*>) {
        adapter.addContent(files.toList())
        // Idling the looper runs the posted work, including the holders' posted check-box steps,
        // before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun row(position: Int) = recyclerView.findViewHolderForAdapterPosition(position)!!.itemView

    private fun text(position: Int, id: Int) = row(position).findViewById<TextView>(id)!!.text.toString()

    private fun checkBoxes() = (0 until adapter.itemCount).map { row(it).findViewById<CheckBox>(R.id.cbSelectedItem)!! }

    /**
     * The source bitmap is 8×6 pixels, so (4, 3) is its centre. A solid colour makes any sampled
     * pixel show which image was drawn.
     */
    private fun solid(color: Int) = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    /**
     * Writes a real red PNG into the cache so that BitmapFactory.decodeFile has real pixels to
     * decode.
     */
    private fun redPicture() = picture.copy(physicalPath = File(activity.cacheDir, "cat.png").apply {
        outputStream().use { solid(Color.RED).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }.path)

    private fun thumbnail(position: Int) = row(position).findViewById<ImageView>(R.id.ivThumbnail)!!

    @Test
    fun showsOneRowPerFileInTheHolderOfItsKind() {
        val videoPath = "/sdcard/clip.mp4"
        // The shadow retriever serves this size, a 2000 ms duration and a blue frame at 1_000_000
        // µs (one second) for a path with no file, so the video thumbnail comes out blue.
        ShadowMediaMetadataRetriever.addMetadata(videoPath, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "8")
        ShadowMediaMetadataRetriever.addMetadata(videoPath, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "6")
        ShadowMediaMetadataRetriever.addMetadata(videoPath, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000")
        ShadowMediaMetadataRetriever.addFrame(videoPath, 1_000_000, solid(Color.BLUE))

        show(redPicture(), audio, video.copy(physicalPath = videoPath), document)

        assertEquals(
            listOf("PictureViewHolder", "AudioViewHolder", "VideoViewHolder", "GenericFileViewHolder"),
            (0..3).map { recyclerView.findViewHolderForAdapterPosition(it)!!.javaClass.simpleName }
        )
        // Rows 0 and 2 hold the picture and the video, the two rows that have thumbnails.
        assertEquals(listOf(Color.RED, Color.BLUE), listOf(0, 2).map { (thumbnail(it).drawable as BitmapDrawable).bitmap.getPixel(4, 3) })
        // Rows 1 and 3 hold the audio file and the document, the two rows that have text fields.
        assertEquals(
            listOf("2", "song.mp3", "AUDIO", "4", "report.pdf", "pdf"),
            listOf(1, 3).flatMap { listOf(text(it, R.id.tvPosition), text(it, R.id.tvFileName), text(it, R.id.tvDescription)) }
        )
        val checked = intArrayOf(android.R.attr.state_checked)
        // The fallback 0 is used only if no state matches. The test compares each box's
        // checked-state tint with the tint the tab_state_selector resource itself gives.
        val checkedTint = activity.getColorStateList(R.color.tab_state_selector).getColorForState(checked, 0)
        assertEquals(List(4) { checkedTint }, checkBoxes().map { it.buttonTintList!!.getColorForState(checked, 0) })
    }

    @Test
    fun thumbnailsAreDrawnClippedToRoundedCorners() {
        show(redPicture())
        // Draws the view at its own size into a bitmap. The corner pixel must be transparent,
        // because it is clipped by the rounded corners, while the centre pixel must be red.
        val drawn = thumbnail(0).run { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) } }
        assertEquals(listOf(Color.TRANSPARENT, Color.RED), listOf(drawn.getPixel(0, 0), drawn.getPixel(drawn.width / 2, drawn.height / 2)))
    }

    @Test(expected = IllegalArgumentException::class)
    fun refusesAnUnknownViewType() {
        // 42 is not a view type the adapter creates, so the test expects an
        // IllegalArgumentException.
        adapter.onCreateViewHolder(recyclerView, 42)
    }

    @Test
    fun aTapReportsTheFileAndTheCallersNewListShowsItChecked() {
        // Four row taps and then four box taps each report one file, so taps holds the four files
        // twice, in row order.
        show(picture, audio, video, document)
        (0..3).forEach { row(it).performClick() }
        checkBoxes().forEach { it.performClick() }
        assertEquals(listOf(picture, audio, video, document).let { it + it }, taps)

        // Copies with the same ids but selected = true change only content, and each rebound box
        // ends up checked.
        show(picture.copy(selected = true), audio.copy(selected = true), video.copy(selected = true), document.copy(selected = true))
        assertEquals(List(4) { true }, checkBoxes().map { it.isChecked })

        show(picture, audio, video, document)
        // Rebinding first clears each box, so the unselected list shows every box unchecked.
        assertEquals(List(4) { false }, checkBoxes().map { it.isChecked })
    }

    @Test
    fun aNewListIsDiffedIntoExactlyItsRows() {
        show(picture, audio, video, document)
        // Compared with the previous list, the document moves to the front, the audio file is
        // renamed, a new selected audio file (id 5) appears, the picture moves to the end and the
        // video is dropped.
        show(document, audio.copy(name = "renamed.mp3"), Audio(5, "new.mp3", null, selected = true), picture)

        // Only rows 0 to 2 are read, because the picture row in position 3 has no tvFileName.
        assertEquals(listOf("report.pdf", "renamed.mp3", "new.mp3"), (0..2).map { text(it, R.id.tvFileName) })
        assertEquals(listOf(false, false, true, false), checkBoxes().map { it.isChecked })
        // Four children means the dropped video left no row behind.
        assertEquals(4, recyclerView.childCount)
    }

    @Test
    fun labelsADocumentByItsMimeTypeFromQOnAndByItsPathBelowQ() {
        // The path's extension (txt) and the MIME type's extension (pages) differ. This shows
        // which source labels the row, and the type is one that only CustomMimeTypeMap knows.
        val customOnly = GenericFile(6, "notes", "/x/notes.txt", "application/x-iwork-pages-sffpages")
        val unknown = GenericFile(7, "blob", null, null)
        show(customOnly)
        // An empty list removes every row.
        show()
        // Row 0 reuses the "pages" holder.
        show(unknown, customOnly)
        // With neither a MIME type nor a path the label is empty, while the custom type gives
        // "pages".
        assertEquals(listOf("", "pages"), (0..1).map { text(it, R.id.tvDescription) })

        // Robolectric resets SDK_INT after each test.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        // The new ids make these new items, so they are bound again while SDK_INT is set to P.
        show(customOnly.copy(id = 8), unknown.copy(id = 9))
        // Below Q the label comes from the path's extension, and a null path again gives an empty
        // label.
        assertEquals(listOf("txt", ""), (0..1).map { text(it, R.id.tvDescription) })
    }
}
