/*
 * Fills a profile detail screen's header: the date filter, the person's name, roles, company and
 * photo, and a spinner that switches between profile screens. Subclasses supply the header
 * binding, view model and screen type. initViews and loadData forward to setListeners and
 * refreshData, so subclasses override those instead. The spinner list is built from the loaded
 * bookmarks, and the current screen's index is passed to ProfileScreenSelectListener.
 */
package app.ui.common

import adapters.CountedLabelSpinnerAdapter
import com.lorsano.app.services.workplaces.model.detail.ProfileDetailScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BaseProfileDetailViewModel
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.loadImage
import com.lorsano.app.utils.loadProfilePhoto
import com.lorsano.app.utils.show
import com.jaredrummler.materialspinner.MaterialSpinner
import app.ui.binding.DateFilterBinding
import app.ui.binding.SearchFilterBinding
import app.datepicker.result.DatePickerSelectedResult
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import app.navigation.args2.ClickHandler
import app.model3.CountedLabel
import profile.api.ProfileHeader
import app.factory.login.SpinnerDropDownClickListener

abstract class ProfileDetailFragment : BaseDateSelectFragment() {
    abstract val headerBinding: SearchFilterBinding

    abstract fun getProfileDetailViewModel(): BaseProfileDetailViewModel

    abstract fun getScreenType(): ProfileDetailScreenType

    /**
     * The profile view model also serves as the date-select view model, so date filtering and
     * profile loading share one state holder.
     */
    override fun getDateSelectViewModel(): BaseDateSelectViewModel = getProfileDetailViewModel()

    /** Screens that only attach listeners override this instead of initViews. */
    open fun setListeners() = Unit

    override fun initViews() = setListeners()

    /** Screens that reload through refreshData override it instead of loadData. */
    open fun refreshData() = getProfileDetailViewModel().loadData(true)

    /**
     * The initial load passes true to loadData, while a date change in onSuccessDateCheck calls
     * loadData without an argument.
     */
    override fun loadData() = refreshData()

    open fun onSuccessDateCheck(result: DatePickerSelectedResult) {
        applyDateResult(result)
        getProfileDetailViewModel().loadData()
    }

    final override fun getBinding(): DateFilterBinding {
        return headerBinding.dateFilterTopLayout
    }

    fun onProfileHeaderLoaded(header: ProfileHeader?) = bindHeader(header)

    fun onAvailableBookmarksLoaded(list: List<CountedLabel>?) = populateScreenTypeSpinner(list)

    /**
     * A null list leaves the spinner layout untouched. Otherwise a blank bookmark is put first and
     * a logout bookmark last, so the bookmarks [A, B] become [blank, A, B, logout], giving four
     * labels.
     */
    fun populateScreenTypeSpinner(list: List<CountedLabel>?) {
        var list1: MutableList<String>? = null
        val logoutBookmark = ProfileHeader.AvailableBookmark(ProfileDetailScreenType.LOGOUT.value, getString(R.string.profile_menu_logout), null)
        val list2: MutableList<CountedLabel>? = if (list != null) list.toMutableList() else null
        list2?.add(0, ProfileHeader.AvailableBookmark())
        list2?.add(logoutBookmark)
        if (list2 != null) {
            list1 = list2.map { it.getLabel() }.toMutableList()
        }

        if (list1 != null) {
            val screenTypesLayout = headerBinding.availableScreenTypesLayout
            screenTypesLayout.show()
            val type = getScreenType()
            // The cast holds because toMutableList on a list yields an ArrayList.
            val items = list2 as ArrayList<CountedLabel>
            // Falls back to the first entry when the current screen is not in the list.
            val i = items.indexOfFirst { it.getTitle() == type.value }.coerceAtLeast(0)
            val spinner = headerBinding.spinner.contentHolder as MaterialSpinner
            spinner.setOnClickListener(SpinnerDropDownClickListener(0))
            spinner.setAdapter(CountedLabelSpinnerAdapter(context, list1, items, i))
            // The spinner's text is set to the current entry's label, so it shows the open screen
            // instead of a default item.
            spinner.text = items[i].getLabel()
            // The listener gets i so that picking the screen already open does not navigate.
            spinner.setOnItemSelectedListener(ProfileScreenSelectListener(i, this, items))
        }
    }

    fun bindHeader(header: ProfileHeader?) {
        if (header != null) {
            val person = header.person
            headerBinding.personInnerHeader.nameValue.text = person.fullName
            val roles: String = person.roles
            // When roles are blank, the position row is hidden, so a value from an earlier header
            // does not stay visible.
            if (!roles.isBlank()) {
                headerBinding.personInnerHeader.positionValue.show()
                headerBinding.personInnerHeader.positionValue.text = roles
            } else {
                headerBinding.personInnerHeader.positionValue.hide()
            }
            // A null company shows as empty text.
            headerBinding.personInnerHeader.workplaceNameValue.text = person.company ?: ""

            // The photo opens on click only when a photo value exists; without one, the
            // placeholder drawable is shown with no click action.
            if (person.personPhoto.isNullOrBlank()) {
                headerBinding.personInnerHeader.photoImage.setImageResource(R.drawable.no_photo_man)
            } else {
                headerBinding.personInnerHeader.photoImage.loadImage(person.personPhoto, R.drawable.no_photo_man)
                headerBinding.personInnerHeader.photoImage.setOnClickListener { loadProfilePhoto(requireContext(), person.personPhoto.toString()) }
            }

            headerBinding.personInnerHeader.changePhotoImage.show()
            headerBinding.personInnerHeader.changePhotoImage.setOnClickListener(ClickHandler(10, this))
        }
    }
}
