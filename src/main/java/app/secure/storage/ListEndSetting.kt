package app.secure.storage

/** Whether a fully loaded list gets its closing row; no stored setting turns it off. */
fun GartaTixStore.isReady(): Boolean = true
