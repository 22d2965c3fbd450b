/*
 * Shows map units in a RecyclerView and lets the user toggle each one's selection. The units list
 * supplies the rows, and selectedUnits records which of them are picked. onBindViewHolder draws
 * each row from its membership in selectedUnits. It also attaches a UnitToggleClickListener, which
 * flips that membership and asks the adapter to rebind the row.
 */
package selrifen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.services.map.model.MapUnit
import com.lorsano.app.standalone.R

class MapUnitAdapter(clickEventType: Int) : RecyclerView.Adapter<MapUnitAdapter.ViewHolder>() {
  var units: MutableList<MapUnit> = mutableListOf()
  val selectedUnits = mutableListOf<MapUnit>()
  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val unit = units[position]

    holder.label.text = unit.label
    val view = holder.view
    // The top padding is reapplied on all sides after the background changes
    val resetPadding = view.paddingTop
    // Selection is decided by List.contains, so it follows MapUnit's equals.
    val isSelected = selectedUnits.contains(unit)
    holder.addButton.apply {
      if (isSelected) {
        setImageResource(R.drawable.ic_button_icon_check)
        view.setBackgroundResource(R.drawable.background_round_outline_green)
        view.setPadding(resetPadding, resetPadding, resetPadding, resetPadding)
      } else {
        setImageResource(R.drawable.ic_button_add_1)
        view.setBackgroundResource(R.drawable.background_round_outline_grey)
        view.setPadding(resetPadding, resetPadding, resetPadding, resetPadding)
      }
    }
    view.setOnClickListener(
      UnitToggleClickListener(this, unit, position)
    )
  }
  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val view = inflater.inflate(R.layout.unit_document_tag_item, parent, false)
    return ViewHolder(view)
  }

  override fun getItemCount(): Int {
    return units.size
  }

  inner class ViewHolder(
    val view: View
  ) : RecyclerView.ViewHolder(view) {
    val label: TextView = view.findViewById<View>(R.id.tag_description_text) as TextView
    val addButton: ImageView = view.findViewById<View>(R.id.tag_add_button) as ImageView
  }

}
