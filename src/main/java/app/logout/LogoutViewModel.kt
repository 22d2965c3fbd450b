/*
 * View model that only holds a LogoutManager and adds no behavior of its own.
 */
package app.logout

import app.ui.common.BaseViewModel
import com.lorsano.app.managers.logout.LogoutManager

class LogoutViewModel(val logoutManager: LogoutManager) : BaseViewModel()
