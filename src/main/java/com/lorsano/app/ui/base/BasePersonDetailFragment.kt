/*
 * Abstract base for person detail screens that fills a shared header with a person's data, a
 * screen-type spinner and workplace and date filters. Subclasses supply the person view model, the
 * header binding and the current screen type. An activity-scoped GalriTixViewModel links this
 * screen to the workplace selector: initViews posts the screen's workplace into it, and the
 * observer added in setListeners reloads data when it changes. Results from loading the person and
 * the available bookmarks arrive through onPersonLoaded and onAvailableBookmarksLoaded.
 * galriTixViewModel is set in onCreate, so initViews and setListeners must run after it.
 */
package com.lorsano.app.ui.base

import android.os.Bundle
import androidx.activity.j_2
import androidx.lifecycle.ViewModelProvider
import adapters.CountedLabelSpinnerAdapter
import app.documents.GalriTixBottomFragmentArgs
import com.lorsano.app.services.workplaces.model.detail.PersonDetailScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.dialPhone
import com.lorsano.app.utils.loadImage
import com.lorsano.app.utils.loadProfilePhoto
import com.lorsano.app.utils.sendEmail
import com.lorsano.app.utils.sendSms
import com.jaredrummler.materialspinner.MaterialSpinner
import com.lorsano.app.utils.show
import databinding.HeaderBinding
import app.datepicker.result.DatePickerSelectedResult
import app.ui.common.BaseDateSelectFragment
import app.ui.common.TabSelectListener
import navigation.navigateToPersonDetail
import app.person.api.AvailableBookmark
import app.person.api.Person
import app.vehicle.personScreens
import galritix.GalriTixViewModel

abstract class BasePersonDetailFragment : BaseDateSelectFragment() {

    /**
     * Scoped to the activity, so other fragments of the same activity see the same workplace
     * value; reading it before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var galriTixViewModel: GalriTixViewModel

    abstract fun getPersonDetailViewModel(): BasePersonDetailViewModel

    abstract fun getHeaderBinding(): HeaderBinding

    abstract fun getSelectedScreenType(): PersonDetailScreenType

    companion object {
        /**
         * Slot where the default AvailableBookmark is inserted, and the fallback spinner index.
         */
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        galriTixViewModel =
            ViewModelProvider(requireActivity()).get(GalriTixViewModel::class.java)
    }

    /**
     * Final, so every subclass uses the header's date filter layout as the date selection binding.
     */
    final override fun getBinding() = getHeaderBinding().dateFilterTopLayout

    /**
     * The person view model also serves as the date view model, so date results and person data
     * live in one object.
     */
    override fun getDateSelectViewModel(): BaseDateSelectViewModel = getPersonDetailViewModel()

    override fun initViews() {
        // push this screen's workplace to the shared workplace selector
        galriTixViewModel.workplace.postValue(getPersonDetailViewModel().workplaceDescriptor)
    }

    /**
     * A null list means nothing to show yet and returns at once; an empty list means no screen is
     * allowed, so the screen is left with a back press and j_2.W0 gets the access-denied text.
     */
    fun setScreenTypes(availableBookmarks: List<AvailableBookmark>?) {
        if (availableBookmarks == null) {
            return
        }

        if (availableBookmarks.isEmpty()) {
            requireActivity().onBackPressed()
            j_2.W0(requireActivity(), getString(R.string.person_detail_access_denied))

        } else {
            val newAvailableBookmarks = availableBookmarks.toMutableList()
            // The list grows by one at the front: input [A, B] becomes [default, A, B], so names,
            // types and spinner indices all count the default item.
            newAvailableBookmarks.add(DEFAULT_INDEX, AvailableBookmark())
            val names = newAvailableBookmarks.map { it.getLabel() }
            val types = newAvailableBookmarks.map { it.tab }

            // when the selected screen is not available, switch to the last available known screen
            if (!types.contains(getSelectedScreenType().value)) {
                // The input is non-empty here, so the last entry always comes from the caller's
                // list, never from the inserted default; for [default, A, B] it is B's tab.
                val selectedTypeString = types.last()
                val selectedType = personScreens.find{it.value == selectedTypeString}
                // When no entry of personScreens matches, the code falls through and builds the
                // spinner for the current screen.
                if (selectedType != null) {
                    navigateToPersonDetail(
                        this,
                        getPersonDetailViewModel().workplaceDescriptor,
                        getPersonDetailViewModel().personId,
                        selectedTypeString
                    )
                    // Navigation opens another detail screen, so the spinner setup below is
                    // skipped.
                    return
                }
            }
            with(getHeaderBinding()) {
                availableScreenTypesLayout.show()
                // index of the shown screen, the first item when it is not in the list
                val typeIndex = newAvailableBookmarks
                    .indexOfFirst { it.getTitle() == getSelectedScreenType().value }
                    .takeIf { it >= DEFAULT_INDEX } ?: DEFAULT_INDEX

                val spinner = spinner.contentHolder as MaterialSpinner
                spinner.setOnClickListener { }
                spinner.setAdapter(
                    CountedLabelSpinnerAdapter(
                        context,
                        names,
                        newAvailableBookmarks,
                        typeIndex
                    )
                )
                // The spinner's text is set by hand to the label at typeIndex, the same index
                // given to the adapter and the listener.
                spinner.text = newAvailableBookmarks[typeIndex].getLabel()
                // The listener gets its own ArrayList copy of the bookmarks, so it holds the list
                // in the same order as the adapter.
                spinner.setOnItemSelectedListener(TabSelectListener(typeIndex, this@BasePersonDetailFragment, ArrayList(newAvailableBookmarks), 0))
            }
        }
    }

    /**
     * The change-photo image is hidden for any input; with a null person the name, position and
     * photo views keep their previous state.
     */
    fun bindPerson(person: Person?) {
        with(getHeaderBinding()) {
            personInnerHeader.changePhotoImage.hide()


            if (person != null) {
                personInnerHeader.nameValue.show()
                personInnerHeader.nameValue.text = "${person.firstName} ${person.lastName}"
                val companyText = person.company
                // A blank position is treated like a missing one and hides the view.
                val position = person.position?.takeIf { it.isNotBlank() }
                if (position != null) {
                    personInnerHeader.positionValue.show()
                    personInnerHeader.positionValue.text = position
                } else {
                    personInnerHeader.positionValue.hide()
                }
                // A null company shows as empty text.
                personInnerHeader.workplaceNameValue.text = companyText ?: ""
                if (person.blocked) {
                    personInnerHeader.blockedStatus.show()
                } else {
                    personInnerHeader.blockedStatus.hide()
                }
                // A null or blank photo sets the placeholder directly; otherwise loadImage is
                // given the same placeholder.
                if (person.personPhoto.isNullOrBlank()) {
                    personInnerHeader.photoImage.setImageResource(R.drawable.no_photo_man)
                } else {
                    personInnerHeader.photoImage.loadImage(
                        person.personPhoto,
                        R.drawable.no_photo_man
                    )
                }
                // Opens the photo, as the person case of CallClickListener does.
                personInnerHeader.photoImage.setOnClickListener {
                    loadProfilePhoto(requireActivity(), person.personPhoto.toString())
                }

            }

            // send email button
            if (person?.email != null) {
                // These buttons are only switched on here; no branch in this method hides them.
                sendEmailButton.show()
                sendEmailButton.setOnClickListener {
                    sendEmail(requireActivity(), person?.email)
                }
            }
            // phone call and sms buttons
            val mobil = person?.mobil
            // mobil is copied into a val, so both click lambdas use the value that passed this
            // null check.
            if (mobil != null) {
                phoneCallButton.show()
                phoneCallButton.setOnClickListener {
                    dialPhone(requireActivity(), mobil)
                }
                sendSMSButton.show()
                sendSMSButton.setOnClickListener {
                    sendSms(requireActivity(), mobil)
                }
            }
        }
    }

    /**
     * Entry point for the loaded person; only forwards to bindPerson.
     */
    fun onPersonLoaded(person: Person?) = bindPerson(person)

    /**
     * Entry point for the loaded bookmarks; only forwards to setScreenTypes.
     */
    fun onAvailableBookmarksLoaded(availableBookmarks: List<AvailableBookmark>?) = setScreenTypes(availableBookmarks)

    fun onSuccessDateCheck(result: DatePickerSelectedResult) = handleUpdateResult(result)

    /**
     * The date is applied first so the silent reload uses the new range.
     */
    fun handleUpdateResult(result: DatePickerSelectedResult) {
        applyDateResult(result)
        getPersonDetailViewModel().loadData(silent = true)
    }

    open fun setListeners() {
        // Bound to viewLifecycleOwner, so the observer is dropped with the view; the value posted
        // in initViews is delivered here too.
        galriTixViewModel.workplace.observe(viewLifecycleOwner) { workplace ->
            with(getHeaderBinding()) {
                // show the selected workplace, or all workplaces when none is selected
                galriTix.contentRoot.text = workplace?.name ?: getString(R.string.workplace_selector_all_workplaces)

                // only when changed
                if (getPersonDetailViewModel().workplaceDescriptor != workplace) {
                    // Storing the new workplace before loading means the next emission of the same
                    // value fails the equality check and starts no further reload.
                    getPersonDetailViewModel().workplaceDescriptor = workplace
                    getPersonDetailViewModel().loadData(true)
                }
            }
        }

        with(getHeaderBinding()) {
            // Opens the workplace selector, which also offers all workplaces.
            galriTix.contentRoot.setOnClickListener {
                // The current workplace id, possibly null, is passed with true as the selector's
                // arguments.
                navController.navigate(
                    R.id.GalriTixBottomFragment,
                    GalriTixBottomFragmentArgs(getPersonDetailViewModel().workplaceDescriptor?.id, true).getArguments()
                )
            }
        }
    }
}
