/*
 * Base fragment that loads data when its view is created and reloads on later resumes. It also
 * turns each NetworkResult status into progress hiding, dialogs or logging. refreshPending skips
 * the resume that directly follows view creation: onViewCreated clears it and loads, the first
 * onResume only sets it, and every later onResume loads again. Subclasses provide the view setup,
 * loading, progress hiding and unauthorized handling that this class drives.
 */
package app.ui.common

import android.os.Bundle
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BaseNavigationFragment

abstract class BaseResultFragment : BaseNavigationFragment() {
    protected var refreshPending = false

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reset on every view creation so the resume that follows doesn't load a second time.
        refreshPending = false
        initViews()
        loadData()
    }

    /**
     * The flag stays armed here, so the following onResume reloads.
     */
    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Trace: view created then load, first resume sets the flag, then pause and resume runs
        // loadData.
        if (refreshPending) {
            loadData()
        } else {
            refreshPending = true
        }
    }

    /**
     * Initialize views in the fragment
     */
    protected abstract fun initViews()

    abstract fun loadData()

    protected abstract fun hideProgress()

    protected abstract fun onUnauthorized()

    protected open fun setupRefresh(refreshLayout: SwipeRefreshLayout) {
        // Pull-to-refresh calls the same loadData as view creation and resume.
        refreshLayout.setOnRefreshListener { loadData() }
    }

    protected open fun handleResult(result: NetworkResult<*>?) {
        when {
            // A null result is ignored.
            result == null -> {
            }

            result.dataState == ResourceStatus.Loading -> onUnauthorized()

            result.dataState == ResourceStatus.Success -> hideProgress()

            result.dataState == ResourceStatus.NoConnection -> {
                hideProgress()
                androidx.activity.j_2.f1(requireActivity())
            }

            // A failure without an error object still shows the exception dialog, using a plain
            // Exception.
            result.dataState == ResourceStatus.Failure -> showExceptionDialog(result.error ?: Exception())

            result.dataState == ResourceStatus.Unauthorized -> {
                // Only logs, and only when at least one logger exists; progress is not hidden in
                // this branch.
                if (logging.ErrorLog.loggerCount() > 0) {
                    logging.ErrorLog.logger.d("ACTION UNAUTHORIZED")
                }
            }

            result.dataState == ResourceStatus.NotFound -> showNotFoundDialog(result.message)

            result.dataState == ResourceStatus.Forbidden -> {
                hideProgress()
                androidx.activity.j_2.U0(
                    requireActivity(),
                    result.message ?: getString(R.string.dialog_operation_forbidden_title),
                    0L,
                    null,
                    6
                )
            }

            result.dataState == ResourceStatus.Error -> showErrorDialog(result.message)

            result.dataState == ResourceStatus.Unavailable -> {
                hideProgress()
                androidx.activity.j_2.d1(requireActivity())
            }

            else -> {
                hideProgress()
                androidx.activity.j_2.e1(requireActivity())
            }
        }
    }

    /** Observer form of [handleResult]. */
    open fun onLoadingResultChanged(result: NetworkResult<*>?) = handleResult(result)

    fun showExceptionDialog(error: Throwable) {
        hideProgress()
        androidx.activity.j_2.Q0(requireActivity(), error)
    }

    protected open fun showNotFoundDialog(message: String?) {
        hideProgress()
        androidx.activity.j_2.U0(
            requireActivity(),
            message ?: getString(R.string.dialog_operation_not_found_title),
            0L,
            null,
            6
        )
    }

    protected open fun showErrorDialog(message: String?) {
        hideProgress()
        androidx.activity.j_2.U0(
            requireActivity(),
            if (message.isNullOrEmpty()) getString(R.string.dialog_operation_failed_title) else message,
            0L,
            null,
            6
        )
    }
}
