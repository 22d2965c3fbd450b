/*
 * Loads one workplace by id and stores the raw result in a shared reference cell, so
 * WorkplaceDetailFailureHandler can publish it afterwards when no error occurred.
 */
package com.lorsano.app.ui.app.overview.overview_workplace_detail_bottom_fragment

import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.vehicle.ApiWorkplace
import app.overview.workplacedetail.OverviewWorkplaceDetailBottomViewModel
import app.vehicle.toWorkplaceDetail
import kotlin.jvm.internal.Ref

internal class WorkplaceDetailLoader(
    private val resultRef: Ref.ObjectRef<NetworkResult<ApiWorkplace>>,
    private val viewModel: OverviewWorkplaceDetailBottomViewModel,
    private val workplaceId: String
) {
    suspend fun load() {
        resultRef.element = viewModel.workplacesApiManager.loadWorkplace(workplaceId)
        // Only a Success result updates workplaceState; other states leave the previous detail in
        // place.
        if (resultRef.element.dataState == ResourceStatus.Success) {
            viewModel.workplaceState.value = resultRef.element.data?.toWorkplaceDetail(
                viewModel.server.baseUrl()
            )
        }
    }
}
