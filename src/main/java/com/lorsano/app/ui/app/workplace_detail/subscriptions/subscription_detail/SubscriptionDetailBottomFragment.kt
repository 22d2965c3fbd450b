/*
 * Runs a bottom sheet for creating or editing a subscription. It reads the workplace and
 * subscription ids from navigation arguments, asks the view model to load data, and fills a type
 * spinner and a list of sender rows as the view model's live data emit. On save it walks each
 * sender row, maps the spinner labels back to ids through the view model state, and builds one
 * request. That request goes out as an edit when selectedId is set, or as a creation otherwise.
 * Loading, error, message and refresh events all reset the activity-wide subscriptionId to an
 * empty string.
 */
package com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_detail

import app.navigation.centralmap.FragmentCheckedChangeListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.subscriptions.model.TypeSender
import com.lorsano.app.standalone.R
import app.model.subscription.SubscriptionDetail
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import com.lorsano.app.utils.createSpinnerAdapter
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.setOnDebouncedClick
import com.lorsano.app.utils.show
import com.lorsano.app.utils.showMaterialDialogWithDefaults
import databinding.SubscriptionDetailBottomSheetBinding
import extensions.observe
import api.subscription.ApiCreateSubscriptionRequest
import api.subscription.ApiCreateSubscriptionRequest.Person as CreateSubscriptionPerson
import api.subscription.ApiCreateSubscriptionRequest.Role as CreateSubscriptionRole
import api.subscription.ApiCreateSubscriptionRequest.Sender as CreateSubscriptionSender
import app.subscriptions.navigation.SubscriptionSharedViewModel
import app.subscription.SubscriptionDetailBottomFragmentArgs
import app.subscription.SubscriptionDetailViewModel
import subscriptionsenders.addSenderRow
import javax.inject.Inject

class SubscriptionDetailBottomFragment : BaseDataBottomSheetFragment() {

    /**
     * The factory is used twice: in onCreate and again in initViews. Both calls pass this fragment
     * as owner, so they resolve to the same view model instance.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: SubscriptionDetailViewModel
    /**
     * This view model is scoped to the activity, so writes to subscriptionId are visible to other
     * screens hosted by the same activity.
     */
    private lateinit var sharedViewModel: SubscriptionSharedViewModel
    private val args by navArgs<SubscriptionDetailBottomFragmentArgs>()
    private var _binding: SubscriptionDetailBottomSheetBinding? = null
    /**
     * Reading this throws between onDestroyView and the next onCreateView, because _binding is
     * null then.
     */
    private val binding get() = _binding!!

    /**
     * Builds the adapter from the event descriptions in the current state and preselects typeName
     * only when the adapter finds it. getPosition returns -1 for a missing name, so the default
     * selection stays in that case. Save is enabled only when at least one type exists, and a null
     * state disables it.
     */
    private fun fillSubscriptionTypeSpinner(typeName: String?) {
        val types = viewModel.state.value?.typeEvents?.map { it.eventDescription }
        if (types != null) {
            val spinnerTypeAdapter = createSpinnerAdapter(
                binding.subscriptionTypesSpinner,
                types,
                { binding.subscriptionTypesSpinner.selectedItemPosition },
            )
            binding.subscriptionTypesSpinner.adapter = spinnerTypeAdapter
            typeName?.let { name ->
                val position = spinnerTypeAdapter.getPosition(name)
                if (position >= 0) {
                    binding.subscriptionTypesSpinner.setSelection(position)
                }
            }
        }
        binding.saveSubscriptionButton.isEnabled = (types != null && types.isNotEmpty())
    }

    /**
     * The image is visible only when the switch is on and a workplace id is present. For example,
     * if the switch is on but the workplace id is empty, the image stays hidden.
     */
    internal fun updateAllConstructionsImage() {
        if (binding.forAllWorkplacesSwitch.isChecked) {
            if (viewModel.searchQuery.isNullOrEmpty())
                hide(binding.imageAllConstructions)
            else
                show(binding.imageAllConstructions)
        } else {
            hide(binding.imageAllConstructions)
        }
    }

    /**
     * Appends a blank sender row for the user to fill in. It does nothing while the state has not
     * loaded.
     */
    private fun addNewEmptySender() {
        viewModel.state.value?.let {
            addSenderRow(
                sender = SubscriptionDetail.Sender(),
                subscriptionInfo = it,
                employees = viewModel.items.value ?: listOf(),
                assistantSenders = viewModel.subscriptionList.value,
                sendersLayout = binding.sendersLayout,
                onDeleteSenderClicked = ::onDeleteSenderClicked
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before viewModelFactory is read on the next lines.
        LorsaNoApplication.graph.inject(this)

        viewModel = ViewModelProvider(
            this,
            viewModelFactory,
        )[SubscriptionDetailViewModel::class.java]

        sharedViewModel = ViewModelProvider(requireActivity())[SubscriptionSharedViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SubscriptionDetailBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the binding keeps the fragment from holding views after they are destroyed.
        _binding = null
        super.onDestroyView()
    }

    override fun getHeaderBinding() = binding.headerRootLayout
    override fun initViews() {
        // searchQuery holds the workplace id, and updateAllConstructionsImage later tests it.
        viewModel.searchQuery = args.workplaceId
        viewModel.selectedId = args.subscriptionId
        // Without a workplace id there is no single workplace to widen from, so the all-workplaces
        // switch is hidden.
        if (viewModel.searchQuery.isNullOrEmpty()) {
            hide(binding.forAllWorkplacesLayout)
        }
        binding.headerRootLayout.headerTitle.text = getString(R.string.subscription_detail_title)

        with(ViewModelProvider(this, viewModelFactory)[SubscriptionDetailViewModel::class.java]) {
            // This only shows the root layout when loading starts and never hides it here.
            observe(isLoading) { isLoading ->
                if (isLoading == true) {
                    show(binding.rootLayout)
                }
            }

            observe(resultEvent) { result -> onLoadingResultChanged(result) }

            observe(navigationEvent) {
                // With no subscription id, the sheet is a new subscription. It gets no preselected
                // type, no header info and one blank sender row.
                if (viewModel.selectedId == null) {
                    fillSubscriptionTypeSpinner(null)
                    val headerInfo = binding.headerInfoLayout
                    hide(headerInfo)
                    addSenderRow(
                        sender = SubscriptionDetail.Sender(),
                        subscriptionInfo = viewModel.state.value!!,
                        employees = viewModel.items.value ?: listOf(),
                        assistantSenders = viewModel.subscriptionList.value,
                        sendersLayout = binding.sendersLayout,
                        onDeleteSenderClicked = ::onDeleteSenderClicked
                    )
                }
            }
            // Rebuilds the whole form each time a detail is emitted, including after a reload
            // triggered by a message event.
            observe(subscriptionDetail) { detail: SubscriptionDetail? ->
                fillSubscriptionTypeSpinner(detail?.typeEventName)
                if (detail?.description != null) {
                    show(binding.infoTextLayout)
                }
                // On the first emission the checked state is set before any listener is attached,
                // so this programmatic change does not reach FragmentCheckedChangeListener.
                binding.forAllWorkplacesSwitch.isChecked = detail?.allConstructions ?: false
                updateAllConstructionsImage()
                binding.forAllWorkplacesSwitch.setOnCheckedChangeListener(FragmentCheckedChangeListener(1, this@SubscriptionDetailBottomFragment))

                // Clearing the rows before adding them again keeps reloads from duplicating
                // senders.
                binding.sendersLayout.removeAllViews()
                binding.typeEventNameValue.text = detail?.typeEventName
                binding.sendersOverviewValue.text = detail?.sendersOverview
                updateContentViews()
                // Sender rows are added only when the state is present, because each row needs it.
                viewModel.state.value?.let { subscriptionInfo ->
                    detail?.senders?.forEach { sender ->
                        addSenderRow(
                            sender = sender,
                            subscriptionInfo = subscriptionInfo,
                            employees = viewModel.items.value ?: listOf(),
                            assistantSenders = viewModel.subscriptionList.value,
                            sendersLayout = binding.sendersLayout,
                            onDeleteSenderClicked = ::onDeleteSenderClicked
                        )
                    }
                }
                onContentLoaded()
                // Only an existing subscription can be deleted, so the button is hidden for new
                // ones.
                if (viewModel.selectedId == null) {
                    hide(binding.deleteSubscriptionButton)
                } else {
                    show(binding.deleteSubscriptionButton)
                    binding.deleteSubscriptionButton.setOnClickListener { showDeleteSubscriptionDialog() }
                }
            }
            observe(loadingEvent) {
                sharedViewModel.subscriptionId.value = ""
                dismiss()
            }
            observe(errorEvent) {
                sharedViewModel.subscriptionId.value = ""
                // The sheet closes on error only when no sender rows exist; otherwise it stays
                // open with the user's input.
                val canDelete = binding.sendersLayout.children.toList().isEmpty()
                if (canDelete) {
                    dismiss()
                }
            }
            // The id carried by this event becomes selectedId before reloading. For example, after
            // a creation returns id "x", the next save goes through saveEditedSubscription instead
            // of createNewSubscription.
            observe(messageEvent) { id: String? ->
                sharedViewModel.subscriptionId.value = ""
                viewModel.selectedId = id
                viewModel.loadData()
            }
            observe(refreshEvent) {
                sharedViewModel.subscriptionId.value = ""
                dismiss()
            }
        }
        binding.infoTextLayout.setOnClickListener { hide(binding.infoTextLayout) }
        binding.saveSubscriptionButton.setOnDebouncedClick {
            val apiCreateSubscriptionRequest = ApiCreateSubscriptionRequest()
            // An empty id marks the request as a new subscription.
            apiCreateSubscriptionRequest.id = viewModel.selectedId ?: ""
            apiCreateSubscriptionRequest.allConstructions = binding.forAllWorkplacesSwitch.isChecked
            val typeName = binding.subscriptionTypesSpinner.selectedItem.toString()
            // Maps the selected description back to its event id. For example, if the spinner
            // shows "Alarm" and an event has that description, its eventId is used; with no match,
            // typeEvent becomes an empty string.
            val typeId = viewModel.state.value?.typeEvents?.firstOrNull { it.eventDescription == typeName }?.eventId ?: ""
            apiCreateSubscriptionRequest.typeEvent = typeId

            val sendersLayout = binding.sendersLayout
            // Each child of sendersLayout is expected to be a row built by addSenderRow,
            // containing the spinner, id and value views looked up below.
            sendersLayout.children.forEach { view: View ->
                val spinner = view.findViewById<Spinner>(R.id.senderTypeSpinner)
                val senderName = spinner.selectedItem.toString()
                val createSubscriptionSender = CreateSubscriptionSender()
                val senderType = viewModel.state.value?.typeSenders?.firstOrNull { it.senderDescription == senderName }
                // When the sender description matches no sender type, the sender is still added at
                // the end of this loop, with none of its fields set.
                if (senderType != null) {
                    createSubscriptionSender.typeSender = senderType.senderId
                    val id = view.findViewById<TextView>(R.id.idValue).text.toString()
                    // A blank id means the row was never saved, so the id field is left unset.
                    if (id.isNotBlank()) {
                        createSubscriptionSender.id = id
                    }
                    // The identifier decides which field carries the target: contact text, a
                    // person, a role, or nothing. An unknown identifier gives null and leaves the
                    // fields unset.
                    when (TypeSender.fromIdentifier(senderType.senderIdentifier)) {
                        TypeSender.PUSH_NOTIFICATION -> {}
                        TypeSender.EMAIL,
                        TypeSender.SMS -> {
                            createSubscriptionSender.contact = view.findViewById<EditText>(R.id.senderValueTextInput).text.toString()
                        }

                        TypeSender.APP_PERSON -> {
                            val employeeSpinner = view.findViewById<Spinner>(R.id.senderValueSpinner)
                            val employeeName = employeeSpinner.selectedItem.toString()
                            // The employee is matched by display label. If no label matches, the
                            // person is sent with an empty id but keeps the shown name.
                            val employeeId = viewModel.items.value?.firstOrNull { it.label == employeeName }?.personId
                            createSubscriptionSender.person = CreateSubscriptionPerson(
                                employeeId ?: "",
                                employeeName,
                            )
                        }

                        TypeSender.APP_ROLE -> {
                            val roleSpinner = view.findViewById<Spinner>(R.id.senderValueSpinner)
                            val roleName = roleSpinner.selectedItem.toString()
                            // Roles are matched by label in the same way, falling back to an empty
                            // id.
                            val roleId = viewModel.state.value?.typeRoles?.firstOrNull { it.roleLabel == roleName }?.roleId
                            createSubscriptionSender.role = CreateSubscriptionRole(
                                roleId ?: "",
                                roleName,
                            )
                        }

                        TypeSender.APPLICATION -> {
                            createSubscriptionSender.contact = null
                        }

                        null -> {}
                    }
                }
                apiCreateSubscriptionRequest.senders.add(createSubscriptionSender)
            }
            // The same request shape serves both paths, and selectedId alone picks between edit
            // and create.
            if (viewModel.selectedId != null) {
                viewModel.saveEditedSubscription(apiCreateSubscriptionRequest)
            } else {
                viewModel.createNewSubscription(apiCreateSubscriptionRequest)
            }
        }
        binding.addSenderButton.setOnClickListener { addNewEmptySender() }
    }

    private fun updateContentViews() = show(binding.headerInfoLayout)

    private fun onContentLoaded() = hideLoading()

    private fun showDeleteSubscriptionDialog() {
        requireActivity().showMaterialDialogWithDefaults(
            title = getString(R.string.subscription_detail_delete_subscription_dialog_title),
            message = getString(R.string.subscription_detail_delete_subscription_dialog_description),
            positiveText = getString(R.string.dialog_ok),
            positiveAction = { viewModel.deleteSubscription() },
            focusPositiveButton = true,
        )
    }

    /**
     * Rows with a saved id are deleted through the view model as well as removed. New rows are
     * only removed from the layout.
     */
    private fun onDeleteSenderClicked(view: View) {
        val id = view.findViewById<TextView>(R.id.idValue).text.toString()
        if (id.isNotBlank()) {
            viewModel.deleteSender(id)
        }
        binding.sendersLayout.removeView(view)
    }

    override fun initObservers() {
        // Starting the load here produces the emissions that the observers set up in initViews
        // react to.
        viewModel.loadData()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
