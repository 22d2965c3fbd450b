package com.lorsano.app.parts.locks

import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import com.lorsano.app.AppTest
import com.lorsano.app.ui.app.AppActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** N3 NFC tag reading: a tag that the main screen's foreground dispatch receives is sent as a checkpoint visit. */
@RunWith(RobolectricTestRunner::class)
class NfcTagScanTest : AppTest() {

    @Test
    fun scannedTagIsSentAsCheckpointVisit() {
        val main = Robolectric.buildActivity(AppActivity::class.java, nextStarted(logInFromLauncher("demo", "demo123"))).setup()
        val id = byteArrayOf(0x12, 0x34, 0x56, 0x78)
        val tag = Tag::class.java.getMethod("createMockTag", ByteArray::class.java, IntArray::class.java, Array<Bundle>::class.java, Long::class.java)
            .invoke(null, id, intArrayOf(), arrayOf<Bundle>(), 0L) as Tag
        // as Android delivers a tag to the resumed activity that asked for foreground dispatch
        main.newIntent(Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag))
        val sent = { backend.received("POST", "security-tours/checkpoint-visit/") }
        assertTrue(waitFor { sent().isNotEmpty() })
        // the ID's first three bytes reversed, 0x563412
        assertTrue(sent().single(), sent().single().contains("\"rfid\":\"5649426\""))
    }
}
