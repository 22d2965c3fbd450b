/*
 * Toggles one map unit in the adapter's selectedUnits on click, then notifies the adapter so that
 * row rebinds with its new look.
 */
package selrifen

import android.view.View
import com.lorsano.app.services.map.model.MapUnit

class UnitToggleClickListener(
  private val adapter: MapUnitAdapter,
  private val unit: MapUnit,
  private val position: Int
) : View.OnClickListener {
  override fun onClick(view: View) {
    if (adapter.selectedUnits.contains(unit)) {
      adapter.selectedUnits.remove(unit)
    } else {
      adapter.selectedUnits.add(unit)
    }
    adapter.notifyItemChanged(position)
  }
}
