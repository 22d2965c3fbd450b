/*
 * Binds one subscription sender row: a sender-type spinner, a value area and two delete buttons.
 * bind keeps the binding so the spinner adapters' position lambdas can read the live selection,
 * fills the type spinner, then calls bindSenderValue with the sender's stored type.
 * bindSenderValue picks the value layout for each TypeSender. It shows a disabled field, an
 * editable field filled from the sender's contact or a profile fallback, or a spinner of persons
 * or roles preselected by id.
 */
package com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_detail.sender_row

import android.view.View
import android.widget.Spinner
import androidx.core.content.ContextCompat
import api.subscription.SubscriptionOptions
import api.subscription.SubscriptionPerson
import com.lorsano.app.services.subscriptions.model.TypeSender
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.createSpinnerAdapter
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.setOnDebouncedClick
import com.lorsano.app.utils.show
import app.ui.binding.EventDetailBinding
import listeners.SpinnerSelectionListener
import app.model.subscription.SubscriptionDetail
import profile.api.ProfileContacts

class SubscriptionSenderRowView(
    private val sender: SubscriptionDetail.Sender,
    private val senderData: SubscriptionOptions,
    private val persons: List<SubscriptionPerson>?,
    private val fallback: ProfileContacts?,
    private val onDeleteClick: (view: View) -> Unit
) {

    /**
     * Null until bind runs; the adapter lambdas then report position 0.
     */
    private var binding: EventDetailBinding? = null

    fun bind(v: EventDetailBinding) = with(v) {

        binding = this

        secondView.setText(sender.id)
        val senderDescriptions = senderData.typeSenders?.map { it.senderDescription }

        val senderIdentifier = sender.typeSenderIdentifier

        // With no sender types in the options, the type spinner gets no adapter or listener, but
        // the value area is still bound.
        senderDescriptions?.let {
            (fourthView as Spinner).adapter = root.createSpinnerAdapter(it, {
                (binding?.fourthView as Spinner?)?.selectedItemPosition ?: 0
            })

            val spinner = fourthView as Spinner
            val selectionPairs = senderData.typeSenders?.map { Pair(it.senderIdentifier, it.senderDescription) }
            // The identifier is mapped to its description, which is then located by text, so
            // duplicate descriptions resolve to the first match. For identifiers [A, B, C] and
            // sender B, the index is 1 and setSelection(1) runs.
            val selectedItem = selectionPairs?.firstOrNull { it.first == senderIdentifier }?.second
            val index = senderDescriptions.indexOf(selectedItem)
            // An unmatched identifier gives -1 and is skipped. Index 0 is also skipped, since a
            // new adapter already sits at 0.
            if (index > 0) spinner.setSelection(index)
            spinner.onItemSelectedListener = SpinnerSelectionListener(senderDescriptions, this@SubscriptionSenderRowView, this)
        }
        // The value area follows the sender's stored type, not the spinner's current position; a
        // null type falls to the empty else branch.
        bindSenderValue(this, TypeSender.fromIdentifier(senderIdentifier))
        // Both delete buttons pass the row's root view to the same callback.
        deleteButton.setOnDebouncedClick { onDeleteClick(this.root) }
        deleteButton1.setOnDebouncedClick { onDeleteClick(this.root) }
    }

    private fun bindSenderValue(
        binding: EventDetailBinding,
        selectedItemDescription: TypeSender?
    ) = with(binding) {

        // Hides the text input layout, shows the spinner layout and clears the text, so no earlier
        // contact stays behind.
        fun showTextInput(): Unit = with(binding) {
            inputField.setText("")
            senderValueTextInputLayout.hide()
            senderValueSpinnerLayout.show()
        }

        // Differs from the disabled state in focusability and background, and it keeps any text
        // already set.
        fun showEditableState(): Unit = with(binding) {

            senderValueTextInputLayout.show()
            senderValueSpinnerLayout.hide()

            with(inputField) {
                isClickable = true
                isFocusableInTouchMode = true
                isFocusable = true
                background = ContextCompat.getDrawable(binding.root.context, R.drawable.rounded_edittext_focused)
            }
        }

        fun showDisabledState(): Unit = with(binding) {

            senderValueTextInputLayout.show()
            senderValueSpinnerLayout.hide()

            with(inputField) {
                setText("")
                isClickable = false
                isFocusableInTouchMode = false
                isFocusable = false
                background = ContextCompat.getDrawable(binding.root.context, R.drawable.rounded_edittext_disabled)
            }
        }
        
        // Cleared first, so every branch that sets no text leaves the field empty.
        inputField.setText("")
        when (selectedItemDescription) {
            TypeSender.APPLICATION -> {
                showDisabledState()
            }
            TypeSender.APP_PERSON -> {
                showTextInput()
                val personNameArray = persons?.map { it.label }
                personNameArray?.let { adapterArray ->
                    (fifthView as Spinner).adapter = root.createSpinnerAdapter(adapterArray, {
                        (this@SubscriptionSenderRowView.binding?.fifthView as Spinner?)?.selectedItemPosition ?: 0
                    })
                    val spinner = fifthView as Spinner
                    val selectionMap = persons.map { Pair(it.personId, it.label) }
                    val role = sender.person
                    // The person is matched by personId against the sender's person id, then
                    // located by label with the same index rule as the type spinner.
                    val selectedItemId = selectionMap.firstOrNull { it.first == role?.id }?.second

                    val index = adapterArray.indexOf(selectedItemId)

                    if (index > 0) spinner.setSelection(index)
                }
            }
            TypeSender.PUSH_NOTIFICATION -> {
                showDisabledState()
            }
            TypeSender.EMAIL -> {
                val selectedItemIdentifierFromSender = TypeSender.fromIdentifier(sender.typeSenderIdentifier)
                if (selectedItemIdentifierFromSender == TypeSender.EMAIL) {
                    val contact = sender.contact
                    inputField.setText(contact)
                }
                // Without a contact of its own, the sender falls back to the profile's e-mail
                if (sender.contact.isNullOrBlank())
                    inputField.setText(fallback?.email)

                showEditableState()
            }
            TypeSender.APP_ROLE -> {
                showTextInput()
                val roles = senderData.typeRoles?.map { it.roleLabel }
                roles?.let {
                    (fifthView as Spinner).adapter = root.createSpinnerAdapter(it, {
                        (this@SubscriptionSenderRowView.binding?.fifthView as Spinner?)?.selectedItemPosition ?: 0
                    })

                    val spinner = fifthView as Spinner
                    // Roles are matched by roleId against the sender's role id, then located by
                    // label.
                    val selectionMap = senderData.typeRoles?.map { Pair(it.roleId, it.roleLabel) }
                    val role = sender.role
                    val selectedItemId = selectionMap?.firstOrNull { it.first == role?.id }?.second

                    val index = it.indexOf(selectedItemId)

                    if (index > 0) spinner.setSelection(index)
                }
            }
            TypeSender.SMS -> {
                val selectedItemIdentifierFromSender = TypeSender.fromIdentifier(sender.typeSenderIdentifier)
                if (selectedItemIdentifierFromSender == TypeSender.SMS) inputField.setText(sender.contact)
                // Without a contact of its own, the sender falls back to the profile's mobile numbers
                if (sender.contact.isNullOrBlank())
                    // Takes the first non-null of mobile, secondaryMobile and "". A blank but
                    // non-null mobile still wins, because ?: tests only for null.
                    inputField.setText(fallback?.mobile ?: fallback?.secondaryMobile ?: "")
                // Applied after the text is set; the editable state does not clear it.
                showEditableState()
            }
            else -> {}
        }
    }


}
