/*
 * Bundles one subscription's parameters with its event type, help text and two field lists. It
 * gives them by-value equality, a hash over the same six fields and a readable text form. Nullable
 * fields are compared directly in equals and count as 0 in the hash.
 */
package api.subscription

import api.subscription.ApiSubscriptionParameters.ApiParametersFields
import app.util.HashHelper

class SubscriptionParameters(
    val subscriptionId: String,
    val parameters: Parameters?,
    val typeEvent: String,
    val helpText: String?,
    val parametersFields: List<ParametersFields>?,
    val parametersFieldsApi: List<ApiParametersFields>,
) {
    /**
     * Each nullable field adds 0 when null before the multiply by 31. typeEvent and
     * parametersFields go through HashHelper together with the running result and 31.
     */
    override fun hashCode(): Int {
        var result = subscriptionId.hashCode() * 31
        result = (result + (parameters?.hashCode() ?: 0)) * 31
        result = HashHelper.combineString(typeEvent, result, 31)
        result = (result + (helpText?.hashCode() ?: 0)) * 31
        result = HashHelper.combineHash(parametersFields, result, 31)
        // parametersFieldsApi is non-null, so its hash is read directly and added last with no
        // multiply.
        return parametersFieldsApi.hashCode() + result
    }

    override fun toString(): String =
        HashHelper.appendStrings(
            StringBuilder("SubscriptionParameters(id=").append(subscriptionId).append(", parameters=").append(parameters)
                .append(", typeEvent=").append(typeEvent).append(", helpText=").append(helpText)
                .append(", parametersFields=").append(parametersFields).append(", parametersFieldsApi="),
            parametersFieldsApi, ")")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscriptionParameters) return false

        if (this.subscriptionId != other.subscriptionId) return false
        if (this.parameters != other.parameters) return false
        if (this.typeEvent != other.typeEvent) return false
        if (this.helpText != other.helpText) return false
        if (this.parametersFields != other.parametersFields) return false
        if (this.parametersFieldsApi != other.parametersFieldsApi) return false

        return true
    }
}
