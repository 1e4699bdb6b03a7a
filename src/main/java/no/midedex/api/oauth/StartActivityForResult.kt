/*
 * Aliases a callback type that takes a Context and an Intent and returns nothing.
 */
package no.midedex.api.oauth

import android.content.Context
import android.content.Intent

typealias StartActivityForResult = (Context, Intent) -> Unit
