/*
 * Returns true when the timestamp is before now plus the given hours, which includes times already
 * past.
 */
package no.midedex.app.authentication

import no.midedex.utils.EpochMilliseconds
import java.util.Calendar

fun expiresInLessThan(timeInMilliseconds: EpochMilliseconds, hours: Int): Boolean {
    val date = Calendar.getInstance().apply { add(Calendar.HOUR, hours) }.time
    return timeInMilliseconds.value < date.time
}
