package com.lorsano.app.ui.app.workplace_detail.license_plate_permits.list.items

import app.permit.IdentifiedPermitBase

/** The column header row above the permits. */
class HeaderItem(id: String) : IdentifiedPermitBase(id)

/** A loading row at the end of the permits while a further page loads. */
class LoadingItem(id: String) : IdentifiedPermitBase(id)
