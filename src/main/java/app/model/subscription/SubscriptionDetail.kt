/*
 * Describes one event subscription: its event type, a sender summary and the sender list, and
 * flags, with the id inherited through SubscriptionIdBase.
 */
package app.model.subscription

data class SubscriptionDetail(
  override val id: String,
  val typeEvent: String,
  val typeEventName: String,
  val sendersOverview: String,
  val senders: List<Sender>,
  val allConstructions: Boolean,
  val parameters: Boolean?,
  val description: String? = null
) : SubscriptionIdBase(id) {
  /**
   * Every field has a default, so a Sender can be built with no arguments; the identifier type
   * defaults to "email".
   */
  data class Sender(
    val id: String = "",
    val contact: String? = "",
    val person: Person? = null,
    val role: Role? = null,
    val typeSender: String = "",
    val typeSenderIcon: String? = "",
    val typeSenderIdentifier: String = "email"
  )

  data class Person(
    val id: String = "",
    val label: String = ""
  )

  data class Role(
    val id: String = "",
    val label: String = ""
  )
}
