/*
 * Maps a Tracking back to a DTOTracking, reversing DTOTracking.toValidResponse.
 */
@file:JvmName("DTOTrackingKt")

package no.midedex.api.dtoModels.common

import no.midedex.api.models.common.Tracking

fun Tracking.asDTO() = DTOTracking(
    elementId = elementId,
    elementName = elementName
)
