package com.lorsano.app.ui.app.workplace_detail.food.overview

import app.secure.storage.GartaTixStore

/** Whether the user has the food module only; the login stores the response's onlyFoodModule under isEditable. */
internal fun GartaTixStore.hasFoodAccess(): Boolean = isEditable()
