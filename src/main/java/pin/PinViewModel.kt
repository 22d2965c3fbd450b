package pin

import app.secure.storage.GartaTixStore
import app.ui.common.BaseViewModel

/** View model of the PIN setup sheet: the store the new PIN is written to. */
class PinViewModel(val secureDataSource: GartaTixStore) : BaseViewModel()
