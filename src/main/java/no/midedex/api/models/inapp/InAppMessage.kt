/*
 * Combines a required banner and optional details with an id, a type, a from and to date range,
 * and whether the message is dismissable.
 */
package no.midedex.api.models.inapp

import java.util.Date
import no.midedex.api.models.common.Type

data class InAppMessage(
    val banner: Banner,
    val details: Details?,
    val from: Date,
    val id: String,
    val isDismissable: Boolean,
    val to: Date,
    val type: Type
)
