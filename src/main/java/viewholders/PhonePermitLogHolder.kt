package viewholders

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ContainerBinding2

/** A row of a phone permit's logs (WorkplacePhonePermitLogsAdapter). */
class PhonePermitLogHolder(val binding: ContainerBinding2) : RecyclerView.ViewHolder(binding.root)
