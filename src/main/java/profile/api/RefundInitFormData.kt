package profile.api

/** Initial data of the refund form: the workplace to preselect, if any. */
data class RefundInitFormData(
    val workplaceId: String? = null,
)
