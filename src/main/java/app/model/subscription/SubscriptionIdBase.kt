/*
 * Open base for subscription models that exposes an overridable id string.
 */
package app.model.subscription

open class SubscriptionIdBase(open val id: String)
