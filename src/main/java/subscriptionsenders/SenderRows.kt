/*
 * Inflates one sender row and wires its controls. The type spinner's listener decides which value
 * control shows: a text field for e-mail and SMS, a value spinner for app persons and roles, and
 * neither for other types. The stored type is selected after the listener is attached, so the
 * listener fills the value control from the sender's saved data. The row is added to the layout
 * last.
 */
package subscriptionsenders

import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import api.subscription.SubscriptionOptions
import api.subscription.SubscriptionPerson
import app.model.subscription.SubscriptionDetail
import app.model.subscription.SubscriptionIdBase
import com.lorsano.app.services.subscriptions.model.TypeSender
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.createSpinnerAdapter
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show

/**
 * Adds one sender row to [sendersLayout]: the sender type, then its contact (e-mail, SMS) or the
 * person or role it goes to; the row's delete button hands the row to [onDeleteSenderClicked].
 */
fun addSenderRow(
    sender: SubscriptionDetail.Sender,
    subscriptionInfo: SubscriptionOptions,
    employees: List<SubscriptionPerson>,
    assistantSenders: List<SubscriptionIdBase>?,
    sendersLayout: LinearLayout,
    onDeleteSenderClicked: (View) -> Unit,
) {
    val row = LayoutInflater.from(sendersLayout.context).inflate(R.layout.item_subscription_sender, sendersLayout, false)
    row.findViewById<TextView>(R.id.idValue).text = sender.id
    val typeSpinner = row.findViewById<Spinner>(R.id.senderTypeSpinner)
    val valueInput = row.findViewById<EditText>(R.id.senderValueTextInput)
    val valueSpinner = row.findViewById<Spinner>(R.id.senderValueSpinner)
    // A null list of sender types becomes an empty list, which leaves the type spinner with no
    // entries.
    val types = subscriptionInfo.typeSenders.orEmpty()
    typeSpinner.adapter = createSpinnerAdapter(typeSpinner, types.map { it.senderDescription }) { typeSpinner.selectedItemPosition }

    // Swaps the text field for the value spinner and selects the stored label. A null label, or
    // one not in the list (getPosition gives -1), leaves the spinner on its default row.
    fun showValue(labels: List<String>, selected: String?) {
        valueInput.hide()
        valueSpinner.show()
        val adapter = createSpinnerAdapter(valueSpinner, labels) { valueSpinner.selectedItemPosition }
        valueSpinner.adapter = adapter
        selected?.let { adapter.getPosition(it) }?.takeIf { it >= 0 }?.let { valueSpinner.setSelection(it) }
    }

    typeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            when (TypeSender.fromIdentifier(types[position].senderIdentifier)) {
                TypeSender.EMAIL, TypeSender.SMS -> {
                    valueSpinner.hide()
                    valueInput.show()
                    val own = if (types[position].senderIdentifier == TypeSender.EMAIL.identifier) subscriptionInfo.email else subscriptionInfo.phone
                    // The field is filled only while it is empty, so typed text survives a switch
                    // between types. The sender's stored contact is used first, and when that is
                    // null or empty the options' own e-mail or phone is used instead.
                    if (valueInput.text.isNullOrEmpty()) valueInput.setText(sender.contact.takeUnless { it.isNullOrEmpty() } ?: own)
                }
                TypeSender.APP_PERSON -> showValue(employees.map { it.label }, sender.person?.label)
                TypeSender.APP_ROLE -> showValue(subscriptionInfo.typeRoles.orEmpty().map { it.roleLabel }, sender.role?.label)
                else -> {
                    valueInput.hide()
                    valueSpinner.hide()
                }
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }
    // Finds the stored type by senderId so that the listener sees it when the spinner reports its
    // selection. An unknown type leaves the spinner on its default row.
    types.indexOfFirst { it.senderId == sender.typeSender }.takeIf { it >= 0 }?.let { typeSpinner.setSelection(it) }
    row.findViewById<View>(R.id.deleteSenderImage).setOnClickListener { onDeleteSenderClicked(row) }
    sendersLayout.addView(row)
}
