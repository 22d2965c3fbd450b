/*
 * Binds subscription rows and turns taps into two callbacks. Only rows that are SubscriptionDetail
 * carry text. Any other SubscriptionIdBase row shows empty fields and no parameters button, but
 * still reports its id when clicked. showPlaceholder is read at each bind, so changing it shows
 * only after the rows are rebound.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.subscription.SubscriptionDetail
import app.model.subscription.SubscriptionIdBase
import com.lorsano.app.standalone.R

/**
 * Subscriptions of a workplace (or those without one): a row click opens the detail, the
 * parameters button opens the subscription's parameters with its id and event type name.
 */
class SubscriptionsAdapter(
    private val onSubscriptionClicked: (String?) -> Unit,
    private val onParametersClicked: (String, String) -> Unit
) : RecyclerView.Adapter<SubscriptionsAdapter.ViewHolder>() {

    var items: MutableList<SubscriptionIdBase> = mutableListOf()

    /** Rows without a workplace: parameters belong to a workplace, so they are not offered. */
    var showPlaceholder = false

    /**
     * Looks up the three views once per inflated row, so rebinding a recycled row skips the
     * findViewById calls.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val typeEventName: TextView = view.findViewById(R.id.subscriptionTypeEventName)
        val sendersOverview: TextView = view.findViewById(R.id.subscriptionSendersOverview)
        val parametersButton: View = view.findViewById(R.id.subscriptionParametersButton)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.subscription_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val detail = item as? SubscriptionDetail
        holder.typeEventName.text = detail?.typeEventName
        holder.sendersOverview.text = detail?.sendersOverview
        // Shown only for a detail whose parameters flag is true while showPlaceholder is off. A
        // null detail makes the comparison false, so the button is hidden.
        holder.parametersButton.visibility =
            if (detail?.parameters == true && !showPlaceholder) View.VISIBLE else View.GONE
        holder.parametersButton.setOnClickListener {
            // Falls back to an empty event type name when the row is not a detail.
            onParametersClicked(item.id, detail?.typeEventName ?: "")
        }
        holder.itemView.setOnClickListener { onSubscriptionClicked(item.id) }
    }
}
