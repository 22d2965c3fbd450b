/*
 * Reads NFC tags while this activity is in the foreground and logs a numeric ID built from the
 * first three bytes of each tag's ID. onCreate creates the q5.a_2 object and passes it this
 * activity. onResume passes the activity to it again and turns foreground dispatch on through its
 * b and a members, and onPause turns dispatch off. Discovered tags arrive in onNewIntent, which
 * converts the ID bytes using the object's c table.
 */
package com.lorsano.app

import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle

import com.lorsano.app.standalone.R

import androidx.appcompat.app.AppCompatActivity

import okhttp3.internal.and

class NfcActivity : AppCompatActivity() {
    var nfc: q5.a_2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nfc)
        nfc = q5.a_2().apply {
            a(this@NfcActivity)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        timber.log.Timber.tag("Foreground dispatch").d("Discovered tag with intent: %s", intent)
        nfc?.also {
            when (intent.action) {
                NfcAdapter.ACTION_TAG_DISCOVERED,
                NfcAdapter.ACTION_TECH_DISCOVERED -> {
                    // Both handled actions carry the tag in EXTRA_TAG, and the !! throws if that
                    // extra is missing.
                    val tag: Tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG)!!
                    val raw = try {
                        // A null ID, or any exception while reading it, ends the handling without
                        // logging an ID.
                        tag.id ?: return
                    } catch (e: Exception) {
                        if (timber.log.Timber.treeCount > 0) timber.log.Timber.e(null as Throwable?, e.message!!)
                        return
                    }
                    // The first three ID bytes in reverse order, read as one hexadecimal number
                    val swapped = byteArrayOf(
                        raw[2],
                        raw[1],
                        raw[0]
                    )
                    // Each byte gives two characters: its high nibble and then its low nibble are
                    // used as indexes into it.c, so three bytes fill all six slots.
                    val hexChars = ByteArray(6)
                    var j = 0
                    for ((i, v) in swapped.withIndex()) {
                        if (i >= 3) break
                        val x = v and 0xFF
                        hexChars[j++] = it.c[x ushr 4]
                        hexChars[j++] = it.c[x and 0xF]
                    }
                    // Six base-16 digits are at most 0xFFFFFF, which fits in an Int.
                    val id = String(hexChars).toInt(16)
                    if (timber.log.Timber.treeCount > 0) timber.log.Timber.d("TAG ID: $id")
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        nfc?.let { nfc ->
            nfc.b?.apply {
                // Foreground dispatch must be switched off before the activity leaves the
                // foreground, so this happens on every pause.
                disableForegroundDispatch(this@NfcActivity)
                if (timber.log.Timber.treeCount > 0) timber.log.Timber.i("NFC RFID Listening stopped")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        nfc?.let { nfc ->
            nfc.a(this)
            nfc.b?.apply {
                nfc.a?.let {
                    // With null filters and tech lists, every discovered tag is sent to this
                    // activity. Nothing is enabled if nfc.b or nfc.a is null.
                    enableForegroundDispatch(
                        this@NfcActivity,
                        it,
                        null,
                        null
                    )
                    if (timber.log.Timber.treeCount > 0) timber.log.Timber.i("NFC RFID Listening started")
                }
            }
        }
    }
}
