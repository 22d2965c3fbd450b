/*
 * A Boolean callback that ignores its argument and sends the captured sensor's id, as a string, to
 * `onValueChange`.
 */
package com.lorsano.app.ui.app.energy

import app.api.model3.Sensor
import kotlin.jvm.internal.Lambda

internal class PropertyFieldValueChangeLambda(
    val valueState: Sensor,
    val onValueChange: (String) -> Unit
) : Lambda<Unit>(1), (Boolean) -> Unit {
  public override fun invoke(p1: Boolean) {
      val newValue = valueState.id.toString()
      onValueChange(newValue)
  }
}
