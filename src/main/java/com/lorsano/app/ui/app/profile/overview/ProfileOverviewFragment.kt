/*
 * Shows a profile overview screen that summarizes the user's OHS protocol, borrowed tools, current
 * attendance state, the last two attendance days, the latest restaurant and a row of attendance
 * option buttons. The fragment-scoped view model loads the data and publishes it through several
 * LiveData streams, which initViews observes; each observer fills or hides its own part of the
 * layout. The view binding exists only between onCreateView and onDestroyView, and every handler
 * reaches it through binding!!, so handlers must not run outside that window. A save event on the
 * activity-scoped shared view model triggers a fresh load, so changes made on other screens show
 * up here.
 */
package com.lorsano.app.ui.app.profile.overview

import ka.ProfileOverviewAttendanceAdapter
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.profile.model.AttendanceType
import profile.api.Profile
import com.lorsano.app.services.profile.model.ProfileAttendanceOption
import com.lorsano.app.services.workplaces.model.detail.ProfileDetailScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppActivityContract
import com.lorsano.app.ui.app.AppActivityContract.ApplicationBottomTabItem
import androidx.navigation.ActionOnlyNavDirections
import app.common.resource.DateUtils
import app.profile.actions.EditShiftAttendanceBottomSheetAction
import app.profile.actions.ProfileAttendanceNavAction
import app.profile.actions.ProfileFoodOverviewNavAction
import app.profile.actions.WorkplaceFoodOverviewNavAction
import com.lorsano.app.ui.app.profile.food_overview.ProfileFoodOverviewInitTab
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.ui.base.BaseProfileDetailViewModel
import app.common.resource.NetworkResult
import com.lorsano.app.utils.getAttendanceIconRes
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import app.ui.binding.FragmentProfileOverviewBinding
import app.ui.binding.SearchFilterBinding
import extensions.observe
import app.ui.common.ProfileDetailFragment
import app.profile.overview.ProfileOverviewAttendanceButtonItem
import app.profile.overview.ProfileOverviewAttendanceEmptySpaceItem
import app.profile.overview.ProfileOverviewAttendanceItem
import java.util.UUID
import javax.inject.Inject
import app.profile.actions.AddAttendanceBottomSheetAction
import app.profile.actions.AddPlannedAbsenceBottomSheetAction
import app.profile.actions.AttendanceClickableSpan
import app.profile.actions.ProfileFileShareListener
import profile.ProfileSharedViewModel
import app.ui.views.CustomTypefaceSpan
import app.common.resource.formatHoursMinutes as formatHours
import app.util.HashHelper
import com.lorsano.app.utils.downloadFileWithDefaults
import com.lorsano.app.utils.storagePermissions

/**
 * Fragment for the profile overview screen.
 */
class ProfileOverviewFragment : ProfileDetailFragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Nullable so it can be released in onDestroyView while the fragment instance lives on; every
     * access uses !!, so it throws if touched after the view is destroyed.
     */
    private var binding: FragmentProfileOverviewBinding? = null
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: ProfileOverviewViewModel
    lateinit var profileSharedViewModel: ProfileSharedViewModel
    private var attendanceAdapter: ProfileOverviewAttendanceAdapter? = null
    /**
     * Created once with the fragment instance and handed to the horizontal attendance list each
     * time the options are loaded; onDestroyView sets it to null.
     */
    private var recycledViewPool: RecyclerView.RecycledViewPool? = RecyclerView.RecycledViewPool()

    override fun getNavigationId() = R.id.ProfileOverviewFragment

    /**
     * The view model factory comes from the application graph, so it must be assigned here before
     * the view model lookup below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModelFactory = LorsaNoApplication.graph.viewModelFactory.get()
        viewModel = ViewModelProvider(this, viewModelFactory)[ProfileOverviewViewModel::class.java]
        // Scoped to the activity rather than this fragment, so other fragments can use the same
        // instance to signal saves back to this screen.
        profileSharedViewModel = ViewModelProvider(requireActivity())[ProfileSharedViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_profile_overview, container, false)
        binding = FragmentProfileOverviewBinding.bind(rootView)
        // Starts the refresh spinner immediately; onAllDataLoaded stops it. It has to run after
        // binding is assigned, because onUnauthorized dereferences binding.
        onUnauthorized()
        return binding!!.root
    }

    /**
     * Order matters here: the adapter is detached while binding is still non-null; once binding is
     * null, the !! above would throw.
     */
    override fun onDestroyView() {
        binding!!.attendanceScrollView.adapter = null
        attendanceAdapter = null
        recycledViewPool = null
        binding = null
        super.onDestroyView()
    }

    override fun getProfileDetailViewModel(): BaseProfileDetailViewModel = viewModel

    override fun getDateSelectViewModel(): BaseDateSelectViewModel = viewModel

    /**
     * Reading this header outside the view lifecycle throws, because of the !! on binding.
     */
    override val headerBinding: SearchFilterBinding get() = binding!!.header

    /**
     * Always passes true to the view model; the same call serves pull-to-refresh and the reload
     * after a shared save event.
     */
    override fun loadData() {
        viewModel.loadData(true)
    }

    override fun hideProgress() {
        binding!!.swipeRefreshLayout.isRefreshing = false
    }

    override fun onUnauthorized() {
        binding!!.swipeRefreshLayout.isRefreshing = true
    }

    override fun initViews() {
        (requireActivity() as AppActivityContract).selectTab(ApplicationBottomTabItem.PROFILE)
        // Asking the provider again with the same owner and class returns the cached instance, so
        // these observers attach to the same view model as the field.
        with(ViewModelProvider(this, viewModelFactory)[ProfileOverviewViewModel::class.java]) {
            observe(loadingLiveData, ::onAllDataLoaded)
            observe(resultLiveData, ::onLoadingResultChanged)
            observe(profileLiveData, ::onProfileLoaded)
            observe(attendanceOptions, ::onAttendanceOptionsLoaded)
            observe(profileHeaderLiveData, ::onProfileHeaderLoaded)
            observe(screenTypeItemsLiveData, ::onAvailableBookmarksLoaded)
        }
        // Each save event from the activity-scoped shared view model triggers a full reload of
        // this screen.
        profileSharedViewModel.saveEvent.observe(viewLifecycleOwner) {
            loadData()
        }

        with(binding!!) {
            profileAttendanceButtonLayout.setOnClickListener { v: View? ->
                navigateFromCurrent(ProfileAttendanceNavAction(null))
            }
            profileToolsButtonLayout.setOnClickListener { v: View? ->
                navigateFromCurrent(ActionOnlyNavDirections(R.id.actionProfileOverviewFragmentToProfileToolsFragment))
            }
            setupRefresh(swipeRefreshLayout)
        }
    }

    /**
     * Only an explicit true ends loading; null or false keeps the spinner running and the root
     * layout in its current visibility.
     */
    private fun onAllDataLoaded(allModulesOptional: Boolean?) {
        if (allModulesOptional != null && allModulesOptional) {
            hideProgress()
            binding!!.rootLayout.show()
        }
    }

    /**
     * Each section (OHS, tools, current attendance, last days, restaurant) is shown or hidden
     * independently, depending on whether its part of the profile is present, so a null profile
     * hides every section that has an else branch.
     */
    private fun onProfileLoaded(profile: Profile?) {
        with(binding!!) {
            val ohsProtocol = profile?.ohsProtocol
            if (ohsProtocol == null) {
                ohsLayout.hide()
            } else {
                ohsLayout.show()
                quaviNorItem.lastOhsName.text = ohsProtocol.documentName
                quaviNorItem.lastOhsDocument.text = ohsProtocol.documentId
                quaviNorItem.lastOhsPerson.text = ohsProtocol.personName

                // Example: a document named "Protocol" is saved as "Protocol.pdf".
                val fileName = ohsProtocol.documentName.plus(".pdf")

                // A non-manual protocol with an export URL goes through the share listener; a
                // manual one with a file URL is downloaded directly; a protocol with neither gets
                // no download button.
                if (!ohsProtocol.manual && !ohsProtocol.exportUrl.isBlank()) {
                    quaviNorItem.lastOhsDownloadButton.show()
                    quaviNorItem.lastOhsDownloadButton.setOnClickListener(
                        ProfileFileShareListener(
                            this@ProfileOverviewFragment,
                            ohsProtocol,
                            fileName,
                        ),
                    )
                } else if (ohsProtocol.manual && !ohsProtocol.manualFileUrl.isBlank()) {
                    quaviNorItem.lastOhsDownloadButton.show()
                    quaviNorItem.lastOhsDownloadButton.setOnClickListener {
                        storagePermissions.run {
                            // The URL is read from the view model's current profile value at click
                            // time, not from the ohsProtocol captured when the button was bound.
                            downloadFileWithDefaults(
                                requireActivity(),
                                HashHelper.buildFileUrl(viewModel.server.baseUrl(), viewModel.profileLiveData.value?.ohsProtocol?.manualFileUrl),
                                ohsProtocol.documentName,
                                fileName
                            )
                        }
                    }
                } else {
                    quaviNorItem.lastOhsDownloadButton.hide()
                }
            }


            val actualItems = profile?.actualItems

            if (actualItems != null) {
                toolsWidget.show()
                borrowedItemValue.text = actualItems.itemsCount.toString()
                forApprovalItemValue.text = actualItems.itemsToConfirmCount.toString()
            } else {
                toolsWidget.hide()
            }

            val actualAttendance = profile?.actualAttendance

            if (actualAttendance != null) {
                val iconRes = actualAttendance
                    .icon.getAttendanceIconRes()

                actualAttendanceIcon.setImageResource(iconRes)

                // The trailing space keeps span offsets found in the raw description valid,
                // because the spannable text is the description with one extra character at the
                // end.
                val description = "${actualAttendance.description} "

                val resultHtmlSpanned = SpannableString(description)

                // Parameters with an action are shown in medium weight and made clickable
                actualAttendance.parameters.forEach {

                    if (it.action != null && it.text != null) {
                        // indexOf finds only the first occurrence of the parameter text; a result
                        // of -1 means the text is absent, and the parameter is then skipped.
                        // Example: in "Shift at Kitchen", the text "Kitchen" sits at index 9, so
                        // both spans cover offsets 9 to 16.
                        val atrId = actualAttendance.description.orEmpty().indexOf(it.text)
                        if (atrId >= 0) {
                            // The font is loaded from assets again for every matching parameter.
                            val robotoMedium = Typeface.createFromAsset(
                                requireContext().assets,
                                "fonts/roboto/Roboto-Medium.ttf",
                            )
                            // The typeface span and the clickable span share the same range, so
                            // the highlighted words are exactly the ones that react to taps.
                            resultHtmlSpanned.setSpan(
                                CustomTypefaceSpan(robotoMedium),
                                atrId,
                                atrId + it.text.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                            )

                            resultHtmlSpanned.setSpan(
                                AttendanceClickableSpan(
                                    this@ProfileOverviewFragment,
                                    it,
                                ),
                                atrId,
                                atrId + it.text.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                            )
                        }
                    }
                }

                actualAttendanceDescription.setLinksClickable(true)
                actualAttendanceDescription.isClickable = true
                // Without LinkMovementMethod, the TextView would not pass taps to the
                // AttendanceClickableSpan.
                actualAttendanceDescription.movementMethod = LinkMovementMethod.getInstance()
                actualAttendanceDescription.text = resultHtmlSpanned
                actualAttendanceLayout.show()
            } else {
                actualAttendanceLayout.hide()
            }

            // Only the first two entries are shown; if the list has fewer entries, the views for
            // the missing days keep whatever they showed before.
            val lastAttendance = profile?.attendance?.data
            if (lastAttendance != null) {
                lastAttendanceWidget.show()
                lastAttendance.firstOrNull()?.let {
                    lastDayText.text =
                        getString(
                            R.string.profile_attendance_shift_day_name_template,
                            it.dayPretty,
                            it.day,
                        )
                    lastDayTotalTime.text =
                        getString(
                            R.string.profile_attendance_hours_template,
                            it.totalTime?.let { time -> formatHours(time) } ?: "0:00",
                        )
                    lastDayTotalTimeOut.text =
                        getString(
                            R.string.profile_attendance_hours_template,
                            it.totalTimeOut?.let { time -> formatHours(time) } ?: "0:00",
                        )
                    // An invalid day turns both totals red; otherwise the worked time is green and
                    // the time out is orange.
                    lastDayTotalTime.setTextColor(
                        if (it.isInvalid) {
                            ContextCompat.getColor(requireContext(), R.color.red)
                        } else {
                            ContextCompat.getColor(requireContext(), R.color.text_green)
                        },
                    )
                    lastDayTotalTimeOut.setTextColor(
                        if (it.isInvalid) {
                            ContextCompat.getColor(requireContext(), R.color.red)
                        } else {
                            ContextCompat.getColor(requireContext(), R.color.orange)
                        },
                    )
                    // Days without a shift id get no click listener; otherwise a tap opens the
                    // shift editor with the day parsed from its ISO date string.
                    it.shiftId?.let { shiftId ->
                        lastDayLayout.setOnClickListener { _ ->
                            navigateFromCurrent(EditShiftAttendanceBottomSheetAction(shiftId, null, null, DateUtils.parseIsoDate(it.day), null))
                        }
                    }
                }
                // The second-to-last day follows exactly the same rules as the last day above.
                lastAttendance.getOrNull(1)?.let {
                    secondLastDayText.text =
                        getString(
                            R.string.profile_attendance_shift_day_name_template,
                            it.dayPretty,
                            it.day,
                        )
                    secondLastDayTotalTime.text =
                        getString(
                            R.string.profile_attendance_hours_template,
                            it.totalTime?.let { time -> formatHours(time) } ?: "0:00",
                        )
                    secondLastDayTotalTimeOut.text =
                        getString(
                            R.string.profile_attendance_hours_template,
                            it.totalTimeOut?.let { time -> formatHours(time) } ?: "0:00",
                        )
                    secondLastDayTotalTime.setTextColor(
                        if (it.isInvalid) {
                            ContextCompat.getColor(requireContext(), R.color.red)
                        } else {
                            ContextCompat.getColor(requireContext(), R.color.text_green)
                        },
                    )
                    secondLastDayTotalTimeOut.setTextColor(
                        if (it.isInvalid) {
                            ContextCompat.getColor(requireContext(), R.color.red)
                        } else {
                            ContextCompat.getColor(requireContext(), R.color.orange)
                        },
                    )

                    it.shiftId?.let { shiftId ->
                        secondLastDayLayout.setOnClickListener { _ ->
                            navigateFromCurrent(EditShiftAttendanceBottomSheetAction(shiftId, null, null, DateUtils.parseIsoDate(it.day), null))
                        }
                    }
                }
            } else {
                lastAttendanceWidget.hide()
            }
            val restaurant = profile?.latestRestaurant

            if (restaurant != null) {
                lastRestaurantLayout.show()
                restaurantName.text = restaurant.name

                // The place line is shown only when it holds non-blank text.
                if (!restaurant.place.isBlank()) {
                    restaurantPlace.show()
                    restaurantPlace.text = restaurant.place
                } else {
                    restaurantPlace.hide()
                }

                // Clicks on the restaurant go through a shared ItemClickListener, which gets this
                // fragment and the restaurant.
                lastRestaurantLayout.setOnClickListener(app.ui.holders.ItemClickListener(11, restaurant, this@ProfileOverviewFragment))
            }
        }
    }

    /**
     * Each emission builds a new adapter and swaps it in, rather than updating the existing one.
     */
    private fun onAttendanceOptionsLoaded(list: List<ProfileAttendanceOption>?) {
        attendanceAdapter = ProfileOverviewAttendanceAdapter(::onAttendanceOptionsButtonItemClick)

        // A leading spacer item precedes the attendance option buttons
        attendanceAdapter?.items =
            list?.map {
                // Random ids make every item unique, even when two options are equal.
                ProfileOverviewAttendanceButtonItem(UUID.randomUUID().toString(), it)
            }.orEmpty().toMutableList<ProfileOverviewAttendanceItem>().apply {
                // The spacer is inserted at position 0; for example, three options produce four
                // items, and a null list produces only the spacer.
                add(0, ProfileOverviewAttendanceEmptySpaceItem(UUID.randomUUID().toString()))
            }

        binding!!.attendanceScrollView.adapter = attendanceAdapter

        binding!!.attendanceScrollView.layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)

        binding!!.attendanceScrollView.setHasFixedSize(true)
        // Shares the fragment-held pool with the list, so view holders can be reused when adapters
        // are replaced.
        binding!!.attendanceScrollView.setRecycledViewPool(recycledViewPool)
    }

    private fun onAttendanceOptionsButtonItemClick(option: ProfileAttendanceOption) {
        // Options with a null type are ignored when tapped; planned absence opens its own sheet,
        // and every other type opens the general add-attendance sheet.
        option.type?.run {
            if (this == AttendanceType.PLANNED_ABSENCE) {
                navigateFromCurrent(AddPlannedAbsenceBottomSheetAction(option.id, option.title, this, null))
            } else {
                navigateFromCurrent(AddAttendanceBottomSheetAction(option.id, option.title, this, null))
            }
        }
    }

    override fun getScreenType(): ProfileDetailScreenType = ProfileDetailScreenType.OVERVIEW
}
