/*
 * Names each sender kind with its string identifier and offers a reverse lookup by that
 * identifier.
 */
package com.lorsano.app.services.subscriptions.model

enum class TypeSender(val identifier: String) {

    EMAIL("email"),
    SMS("sms"),
    APPLICATION("application"),
    APP_ROLE("app_role"),
    APP_PERSON("app_person"),
    PUSH_NOTIFICATION("push_notification");

    companion object {
        private val map: Map<String, TypeSender> = values().associateBy { it.identifier }

        /**
         * Exact, case-sensitive map lookup; an unknown string such as "Email" returns null.
         */
        fun fromIdentifier(type: String): TypeSender? {
            return map[type]
        }
    }
}
