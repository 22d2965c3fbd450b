/*
 * Robolectric tests of a workplace's cameras section: the grouped list and its photos, the photo
 * detail screen, sharing a downloaded photo, and talking to a camera's speaker over a socket. The
 * companion starts one SpeakerStub for the whole class and publishes its URL in a system property
 * before any test runs, then stops it after all tests. Each test opens the Cameras section, waits
 * for four rows, and works on the row at position 1. The speaker test also feeds the microphone
 * through Robolectric's AudioRecord shadow and checks the row's tint and snackbar across a call, a
 * hang-up and a busy speaker.
 */
package com.lorsano.app.parts.locks

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.services.speaker.SpeakerService
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_detail.cameras.PhotoDetailActivity
import io.socket.client.IO
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAudioRecord
import stub.speaker.SpeakerStub

/** Job J29, a workplace's cameras: the section as the workplace's section switcher opens it; a camera's photo opens
 * in PhotoDetailActivity, and its download button shares it. N11: a camera's WebSocket speaker is spoken to. */
@RunWith(RobolectricTestRunner::class)
class CamerasTest : AppTest() {
    companion object {
        lateinit var speaker: SpeakerStub

        /** The speaker stand-in; the backend stand-in's camera data gives the gate camera's loudspeaker its address. */
        @JvmStatic
        @BeforeClass
        fun startSpeaker() {
            // The URL goes into the system property lorsano.speaker.url, so it is set before any
            // test runs.
            speaker = SpeakerStub.start(0)
            System.setProperty("lorsano.speaker.url", speaker.url())
        }

        @JvmStatic
        @AfterClass
        fun stopSpeaker() = speaker.stop()
    }

    @Test
    fun camerasSectionShowsTheGroupsAndTheCamerasPhotos() {
        val main = startMainScreen()
        val nav = main.findNavController(R.id.app_nav_host_fragment)
        openWorkplaceSection(main, "Cameras")
        assertTrue(waitFor { nav.currentDestination?.id == R.id.CamerasFragment })

        val rows = { main.findViewById<RecyclerView?>(R.id.camerasRecyclerView) }
        // the open "Entrance" group with its two cameras, then the ungrouped camera
        assertTrue(waitFor { rows()?.adapter?.itemCount == 4 })
        // Checked without a wait once the rows are in: the list must have come from the v3 cameras
        // route of workplace 1.
        assertTrue(backend.requests().any { it.method() == "GET" && it.path() == "workplace/1/cameras/v3/" })
        // Three distinct pictures paths are awaited, one per listed camera; distinct ignores
        // repeated fetches for the same camera.
        assertTrue(waitFor { backend.requests().filter { it.path().startsWith("workplace/1/cameras/") && it.path().endsWith("/pictures/") }.map { it.path() }.distinct().size == 3 })
        // text lays out the list and reads a TextView from the row at a position. Positions are 0
        // for the group, 1 and 2 for its cameras, and 3 for the ungrouped camera.
        fun text(position: Int, id: Int) =
            laidOut(rows())!!.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()
        assertEquals("Entrance", text(0, R.id.groupNameValue))
        assertEquals("Main gate camera", text(1, R.id.titleText))
        assertEquals("Car park camera", text(3, R.id.titleText))
        // the main gate camera shows its first photo from the pictures route (the default picture is of the day before)
        assertTrue(waitFor { text(1, R.id.detailValue).startsWith("13.12.2026") })

        // a tap on the photo opens it in PhotoDetailActivity
        laidOut(rows())!!.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.bodyIcon).performClick()
        // nextStarted yields the intent the activity started; it must name PhotoDetailActivity and
        // carry the picture URL under imageUrl.
        val started = nextStarted(main)
        assertEquals(PhotoDetailActivity::class.java.name, started.component?.className)
        val url = started.getStringExtra("imageUrl")!!
        assertTrue(url, url.endsWith("media/cameras/7/0815.jpg"))
        // The started intent is used to build and set up PhotoDetailActivity, whose photo must be
        // an ImageView attached to a parent.
        val detail = Robolectric.buildActivity(PhotoDetailActivity::class.java, started).setup().get()
        assertTrue(detail.photo is ImageView && detail.photo.parent != null)

        // a tap on the group closes it
        laidOut(rows())!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Closing the group hides its two cameras, leaving the header and the ungrouped camera: 4
        // - 2 = 2 rows.
        assertTrue(waitFor { rows()?.adapter?.itemCount == 2 })
    }

    /** J29: a camera's download button fetches the photo shown (ion) and offers it to share. */
    @Test
    fun downloadButtonSharesTheCamerasPhoto() {
        val main = startMainScreen()
        openWorkplaceSection(main, "Cameras")
        val rows = { main.findViewById<RecyclerView?>(R.id.camerasRecyclerView) }
        val row = { laidOut(rows())!!.findViewHolderForAdapterPosition(1)!!.itemView }
        // The test waits until the row shows its first photo from the pictures route, so the
        // download acts on that picture and not the default one.
        assertTrue(waitFor { rows()?.adapter?.itemCount == 4 && row().findViewById<TextView>(R.id.detailValue).text.startsWith("13.12.2026") })
        // The click on statusIcon must fetch exactly the media path of the shown photo.
        row().findViewById<View>(R.id.statusIcon).performClick()

        assertTrue(waitFor { backend.requests().any { it.method() == "GET" && it.path() == "media/cameras/7/0815.jpg" } })
        val chooser = nextStarted(main)
        // The share goes through a chooser that wraps an ACTION_SEND intent; that intent's
        // EXTRA_STREAM URI must end with the photo's file name.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString().endsWith("0815.jpg"))
    }

    /** N11: the gate camera's loudspeaker, picked on the camera's actions sheet, is logged and spoken to: the speaker gets
     * the record id, then the microphone's sound, and the row shows the speaking state; tapped again, the call ends. While
     * another client speaks, the speaker is busy. */
    @Test
    fun aCamerasWebSocketSpeakerIsSpokenTo() {
        // the microphone: a tone of sevens, a chunk every 100 ms
        ShadowAudioRecord.setSourceProvider {
            object : ShadowAudioRecord.AudioRecordSource {
                /**
                 * Each read sleeps 100 ms and fills the requested range with the byte 7, so the
                 * speaker receives a steady stream whose JSON data begins 7,7,7.
                 */
                override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                    Thread.sleep(100)
                    audioData.fill(7, offsetInBytes, offsetInBytes + sizeInBytes)
                    // Returning the full size reports that every requested byte was delivered.
                    return sizeInBytes
                }
            }
        }
        // SpeakerService is made bindable before the app starts; the returned instance is not
        // needed here.
        bindableService<SpeakerService>()
        val main = startMainScreen()
        openWorkplaceSection(main, "Cameras")
        val rows = { main.findViewById<RecyclerView?>(R.id.camerasRecyclerView) }
        val row = { laidOut(rows())!!.findViewHolderForAdapterPosition(1)!!.itemView }
        assertTrue(waitFor { rows()?.adapter?.itemCount == 4 })
        // This is a local copy of the button search: every Button under a view, depth first.
        fun buttons(view: View): List<Button> = when (view) {
            is Button -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
            else -> emptyList()
        }
        // Each call reopens the row's actions sheet and taps the loudspeaker button by its text;
        // the same step serves for the call, the hang-up and the busy attempt.
        fun tapLoudspeaker() {
            row().findViewById<View>(R.id.extraIcon).performClick()
            val loudspeaker = { shown(main)?.view?.findViewById<View>(R.id.cameraSpeakers)?.let(::buttons)?.firstOrNull { it.text == "Gate loudspeaker" } }
            assertTrue(waitFor { loudspeaker() != null })
            loudspeaker()!!.performClick()
        }
        // The row's timeIcon filter shows the call state: green while speaking, null after the
        // hang-up, and red when busy, as the checks below expect.
        fun speakerColor() = row().findViewById<ImageView>(R.id.timeIcon).colorFilter
        fun snackbar() = snackbarText(main)

        tapLoudspeaker()
        assertTrue(waitFor { backend.received("POST", "workplace/1/cameras/call-speaker/sp-8/").isNotEmpty() })
        // The record id is read from the last entry the backend stored in speaker_calls, and the
        // speaker must have received exactly that one id.
        val recordId = backend.collection("speaker_calls").last().asJsonObject["record_id"].asString
        assertTrue(waitFor { speaker.recordIds() == listOf(recordId) })
        assertTrue(waitFor { speaker.audio().isNotEmpty() })
        // The first audio message must contain the microphone's sevens as a JSON data array; the
        // message itself serves as the failure text.
        assertTrue(speaker.audio().first(), speaker.audio().first().contains("\"data\":[7,7,7"))
        assertTrue(waitFor { speakerColor() == PorterDuffColorFilter(main.getColor(R.color.md_green_400), PorterDuff.Mode.SRC_ATOP) })
        assertTrue(waitFor { snackbar() == "Ready to speak" })

        // tapped again, the call ends: the speaker is free for another client, which then speaks
        tapLoudspeaker()
        // After the hang-up the filter is cleared and the speaker reports that it is no longer
        // busy.
        assertTrue(waitFor { speakerColor() == null && !speaker.busy() })
        // A second socket client takes the speaker: on connect it sends its own record id, and the
        // first argument of the speaker's message reply is kept; ok means that it now holds the
        // speaker.
        val other = IO.socket(speaker.url())
        var answer: Any? = null
        other.on("message") { answer = it[0] }
        other.on("connect") { other.emit("message", "record_id=other") }
        other.connect()
        assertTrue(waitFor { answer == "ok" })

        tapLoudspeaker()
        // While the other client holds the speaker, the app's attempt must show the busy message
        // and turn the icon red.
        assertTrue(waitFor { snackbar() == "The speaker is busy: another user is speaking" })
        assertTrue(speakerColor() == PorterDuffColorFilter(main.getColor(R.color.red), PorterDuff.Mode.SRC_ATOP))
        // The other client disconnects, so the class-wide speaker is not left held by it.
        other.disconnect()
    }
}
