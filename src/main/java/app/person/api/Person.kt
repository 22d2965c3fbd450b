/*
 * Person model that hands its id to IdentifiedItem. Contact, company, role and photo may be null,
 * while blocked and gpsTrackingStatus are required.
 */
package app.person.api

import app.workplace.persons2.IdentifiedItem
import com.lorsano.app.services.persons.model.TrackingStatus

data class Person(
    override val id: String,
    val firstName: String,
    val lastName: String,
    val mobil: String?,
    val email: String?,
    val company: String?,
    val position: String?,
    val personPhoto: String?,
    val constructionRole: String?,
    val blocked: Boolean,
    val gpsTrackingStatus: TrackingStatus,
) : IdentifiedItem(id) {

}
