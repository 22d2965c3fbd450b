/*
 * Captures the arguments of one `EnergyInfoUnit` call, so it can be invoked later with whatever
 * `Composer` the caller supplies.
 */
package com.lorsano.app.ui.app.energy

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import model.ApiResult
import kotlin.jvm.internal.Lambda

internal class EnergyInfoUnitLambda2(
    val modifier: Modifier,
    val apiResult: ApiResult,
    val onSensorSelected: (String) -> Unit,
    val changed: Int,
    val default: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
  public override fun invoke(p1: Composer, p2: Int) {
    // `p2` is not used. The stored `changed` flags are passed with bit 0 forced on by `or 1`, and
    // `default` is passed through unchanged.
    EnergyInfoUnit(
        modifier = modifier,
	apiResult = apiResult,
	onSensorSelected = onSensorSelected,
        composer = p1,
        changed = changed or 1,
        default = default
    )
  }
}
