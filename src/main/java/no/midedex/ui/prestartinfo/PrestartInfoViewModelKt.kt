/*
 * Checks a version code against the minimum supported version in the first PrestartInfo of a list.
 */
@file:JvmName("PrestartInfoViewModelKt")

package no.midedex.ui.prestartinfo

import no.midedex.api.models.PrestartInfo

// An unparsable minimum version counts as 0
fun List<PrestartInfo>.isVersionSupported(versionCode: Int): Boolean =
    firstOrNull()?.let {
        try {
            // For example, "120" with versionCode 119 gives false. A null minimum, or an empty
            // list, gives true.
            it.minSupportedVersion?.toInt()
        } catch (e: NumberFormatException) {
            0
        }
    }?.let { versionCode >= it }
        ?: true
