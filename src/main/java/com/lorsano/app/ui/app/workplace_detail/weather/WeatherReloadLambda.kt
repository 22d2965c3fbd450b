/*
 * Ignores its Unit argument and reloads the fragment's data by calling loadData.
 */
package com.lorsano.app.ui.app.workplace_detail.weather

import kotlin.jvm.internal.Lambda

internal class WeatherReloadLambda(
    val fragment: WorkplaceWeatherFragment
) : Lambda<Unit>(1), Function1<Unit, Unit> {

    override fun invoke(p: Unit) {
        fragment.loadData()
    }
}
