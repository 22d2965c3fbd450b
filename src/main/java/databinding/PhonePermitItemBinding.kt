/*
 * Inflates one phone permit row and looks up, once at construction, the texts for person, role,
 * phone, validity range, PIN, box lock, creator and note, plus five action icons. Only inflate
 * creates it.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R

/** Binding of phone_permit_item.xml: one phone permit row. */
class PhonePermitItemBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * dividerView is the row's root view itself, not a separate child, so anything applied to it
     * affects the whole row.
     */
    val dividerView: View = rootView
    val nameText: TextView = rootView.findViewById(R.id.nameText)
    val roleNameText: TextView = rootView.findViewById(R.id.roleNameText)
    val contactPhoneText: TextView = rootView.findViewById(R.id.contactPhoneText)
    val datetimeFromText: TextView = rootView.findViewById(R.id.datetimeFromText)
    val datetimeToText: TextView = rootView.findViewById(R.id.datetimeToText)
    val pinText: TextView = rootView.findViewById(R.id.pinText)
    val boxLockNameText: TextView = rootView.findViewById(R.id.boxLockNameText)
    val createdByText: TextView = rootView.findViewById(R.id.createdByText)
    /**
     * noteLayout and noteText are separate lookups, so the note area as a whole can be handled
     * apart from its text.
     */
    val noteLayout: View = rootView.findViewById(R.id.noteLayout)
    val noteText: TextView = rootView.findViewById(R.id.noteText)
    val keyButton: ImageView = rootView.findViewById(R.id.keyButton)
    val lockButton: ImageView = rootView.findViewById(R.id.lockButton)
    val showLogsButton: ImageView = rootView.findViewById(R.id.showLogsButton)
    val callButton: ImageView = rootView.findViewById(R.id.callButton)
    val permitDeleteButton: ImageView = rootView.findViewById(R.id.permitDeleteButton)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PhonePermitItemBinding {
            val root = inflater.inflate(R.layout.phone_permit_item, parent, false)
            // When parent is null, attaching is skipped without error.
            if (attachToParent) parent?.addView(root)
            return PhonePermitItemBinding(root)
        }
    }
}
