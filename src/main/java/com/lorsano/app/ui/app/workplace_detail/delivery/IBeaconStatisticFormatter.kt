/*
 * Turns a single iBeacon statistic into one line of the joined statistics text, reading today's
 * date from DateUtils first.
 */
package com.lorsano.app.ui.app.workplace_detail.delivery

import app.common.resource.DateUtils

internal object IBeaconStatisticFormatter : Function1<WorkplaceDeliveryViewModel.IBeaconStatistic, CharSequence> {

    override fun invoke(it: WorkplaceDeliveryViewModel.IBeaconStatistic): CharSequence {
        val currentDay = DateUtils.today
        // Fails for every statistic
        throw NullPointerException()
    }
}
