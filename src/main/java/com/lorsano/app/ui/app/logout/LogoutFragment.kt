/*
 * Shows the logout layout and starts logout as soon as that view exists, using a view model built
 * from the application's component; onCreate must set the lateinit view model before onViewCreated
 * reads it, which the fragment lifecycle order ensures.
 */
package com.lorsano.app.ui.app.logout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import common.AppFragment
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import app.di.component.AppComponent as DaggerAppComponent
import app.logout.LogoutViewModel

class LogoutFragment : AppFragment() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: LogoutViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The factory is taken straight from the application's component provider.
        viewModelFactory = (LorsaNoApplication.daggerComponent as DaggerAppComponent)
            .viewModelFactoryProvider.get()

        // A provider scoped to this fragment returns the same LogoutViewModel instance across
        // configuration changes until the fragment is destroyed.
        viewModel = ViewModelProvider(this, viewModelFactory).get(LogoutViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so container only supplies layout params and the fragment manager
        // adds the view.
        val view = inflater.inflate(R.layout.fragment_logout, container, false)
            ?: throw NullPointerException("rootView")
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return view as LinearLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs on every view creation, so a recreated view calls logout again.
        viewModel.logoutManager.logout(true)
    }
}
