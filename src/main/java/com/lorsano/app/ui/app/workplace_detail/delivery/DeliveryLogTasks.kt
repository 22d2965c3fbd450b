/*
 * Wraps each beacon-log dialog update as a suspend function of a CoroutineScope, so a listener can
 * hand it straight to launch. Invoking one builds the matching update object from the data and the
 * fragment and runs it, so the data is captured when the task is made.
 */
package com.lorsano.app.ui.app.workplace_detail.delivery

import app.listeners.IBeacon
import com.lorsano.app.services.delivery.model.Vehicle
import kotlinx.coroutines.CoroutineScope

// The beacon log dialog's jobs, launched by its listeners in the view's scope: each writes its update into the dialog.

internal class DetectedIBeaconsTask(private val iBeacons: List<IBeacon>, private val fragment: WorkplaceDeliveryFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = DetectedIBeaconsUpdate(iBeacons, fragment)()
}

/**
 * Same pattern, carrying the per-beacon statistics list.
 */
internal class DetectedIBeaconsStatisticsTask(
    private val stats: List<WorkplaceDeliveryViewModel.IBeaconStatistic>,
    private val fragment: WorkplaceDeliveryFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = DetectedIBeaconsStatisticsUpdate(stats, fragment)()
}

internal class IgnoredVehiclesTask(private val vehicles: List<Vehicle>, private val fragment: WorkplaceDeliveryFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = IgnoredVehiclesUpdate(vehicles, fragment)()
}
