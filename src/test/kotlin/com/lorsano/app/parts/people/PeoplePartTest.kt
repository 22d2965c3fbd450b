package com.lorsano.app.parts.people

import android.graphics.drawable.BitmapDrawable
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.google.android.material.textfield.TextInputLayout
import com.lorsano.app.standalone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs J34 (find a person), J40 (edit my contacts) and J42 (my QR badge). */
@RunWith(RobolectricTestRunner::class)
class PeoplePartTest : AppTest() {

    @Test
    fun personsTabListsAndSearchesThePersons() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.PersonsFragment)
        val list = { main.findViewById<RecyclerView>(R.id.personsRecyclerView) }
        assertTrue(waitFor { (list()?.adapter?.itemCount ?: 0) == 2 })
        list().measure(0, 0); list().layout(0, 0, 1080, 1920)
        val name = list().findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.personFullName)
        assertEquals("Tomas Novak", name.text.toString())
        main.findViewById<EditText>(R.id.searchInput).setText("Novak")
        assertTrue(waitFor { backend.requests().any { it.path().endsWith("person/list/") && it.query()["q"] == "Novak" } })
    }

    @Test
    fun qrBadgeShowsTheCodeOfTheProfile() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.ProfileQrFragment)
        val image = { main.findViewById<ImageView>(R.id.qrCodeImage) }
        assertTrue(waitFor { (image()?.drawable as? BitmapDrawable)?.bitmap != null })
        assertTrue(backend.received("GET", "person/profile/qr/").isNotEmpty())
    }

    private fun openContacts(): com.lorsano.app.ui.app.AppActivity {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.ProfileContactsFragment)
        assertTrue(waitFor { main.findViewById<EditText>(R.id.emailEditText)?.text.toString() == "dana.demo@example.com" })
        return main
    }

    @Test
    fun savedContactsReachTheServer() {
        val main = openContacts()
        main.findViewById<EditText>(R.id.emailEditText).setText("dana@example.com")
        main.findViewById<android.view.View>(R.id.savePhonesButton).performClick()
        assertTrue(waitFor { backend.received("PUT", "person/profile/contacts/").any { it.contains("dana@example.com") } })
    }

    @Test
    fun emptyEmailIsRefusedWithAnError() {
        val main = openContacts()
        backend.clearReceived()
        main.findViewById<EditText>(R.id.emailEditText).setText("")
        main.findViewById<android.view.View>(R.id.savePhonesButton).performClick()
        assertTrue(waitFor { main.findViewById<TextInputLayout>(R.id.emailEditTextLayout).error != null })
        assertTrue(backend.received("PUT", "person/profile/contacts/").isEmpty())
    }
}
