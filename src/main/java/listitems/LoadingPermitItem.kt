package listitems

import permit.Permit

/** The paging spinner row of the phone permits list. */
class LoadingPermitItem(id: String) : Permit(id)
