/*
 * Base bottom sheet that turns NetworkResult updates into header UI and activity-level feedback.
 * onViewCreated wires the header close button, then calls initViews and initObservers in that
 * order, so subclasses start observing only after their views are set up. Each result passed to
 * handleResponse switches the header between a progress indicator and a close button according to
 * its status. It also routes failures to the activity or to overridable hooks, and ends by showing
 * either a forbidden-operation dialog or a toast of the message.
 */
package com.lorsano.app.ui.base

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.P0
import androidx.activity.U0
import androidx.activity.W0
import androidx.activity.d1
import androidx.activity.f1
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import app.ui.common.AppBottomSheetDialogFragment
import app.ui.binding.ToolbarBinding
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import timber.log.Timber

abstract class BaseDataBottomSheetFragment : AppBottomSheetDialogFragment() {

    /**
     * Resolved on first access from the activity's nav host and cached after that, so it must not
     * be read before the fragment is attached.
     */
    val navController: NavController by lazy {
        requireActivity().findNavController(R.id.app_nav_host_fragment)
    }

    abstract fun getHeaderBinding(): ToolbarBinding

    abstract fun initViews()

    abstract fun initObservers()

    open fun onMessage(code: String?) {
    }


    /**
     * While loading, the header offers no close button until hideLoading runs.
     */
    open fun showLoading() {
        getHeaderBinding().refreshDataProgress.show()
        getHeaderBinding().closeButton.hide()
    }


    open fun hideLoading() {
        getHeaderBinding().refreshDataProgress.hide()
        getHeaderBinding().closeButton.show()
    }

    open fun showErrors(errors: Map<String, String>) {
    }

    /**
     * A null error is replaced with a plain Exception, so the activity's P0 always receives a
     * non-null Throwable.
     */
    fun handleError(error: Throwable?) {
        hideLoading()
        requireActivity().P0(error ?: Exception())
    }

    /** Observer form of [handleResponse]. */
    open fun onLoadingResultChanged(response: NetworkResult<*>?) = handleResponse(response)

    open fun handleResponse(response: NetworkResult<*>?) {
        response?.let {
            val dataState: ResourceStatus = it.dataState
            val message = it.message

            // Loading2 does nothing, and Failure2 only forwards the message to onMessage; both
            // leave the header indicators as they are.
            when (dataState) {
                ResourceStatus.Success -> hideLoading()
                ResourceStatus.Loading -> showLoading()
                ResourceStatus.Loading2 -> {
                }
                ResourceStatus.Failure2 -> {
                    onMessage(message)
                }
                ResourceStatus.Failure -> {
                    handleError(it.error)
                }
                ResourceStatus.Forbidden -> {
                    hideLoading()

                    if (Timber.treeCount > DEFAULT_VALUE) {
                        Timber.d("FORBIDDEN request")
                    }
                }
                ResourceStatus.Error -> {
                    val fieldErrors = it.fieldErrors

                    // With no field errors and no data, the activity's W0 receives the message, or
                    // the server error string when the message is null or blank. Field errors go
                    // to showErrors instead. When field errors are empty but data is present,
                    // neither branch runs and loading stays visible.
                    if (fieldErrors.isEmpty() && it.data == null) {
                        requireActivity().W0(
                            if (message.isNullOrBlank()) {
                                getString(R.string.dialog_server_error_text)
                            } else {
                                message
                            }
                        )

                        hideLoading()
                    } else if (fieldErrors.isNotEmpty()) {
                        showErrors(fieldErrors)
                        hideLoading()
                    }
                }
                ResourceStatus.NoConnection -> {
                    hideLoading()
                    requireActivity().f1()
                }
                else -> {
                    hideLoading()
                    requireActivity().d1()
                }
            }

            // Runs after every status. Forbidden always opens the forbidden dialog, and any other
            // status with a non-null message also toasts it, including Success and the Error case
            // that already passed the message to W0.
            if (dataState == ResourceStatus.Forbidden) {
                requireActivity().U0(
                    getString(R.string.dialog_operation_forbidden_title)
                )
            } else message?.let {
                Toast.makeText(requireActivity(), it, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getHeaderBinding().closeButton.setOnClickListener { dismiss() }

        initViews()

        initObservers()
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }

}
