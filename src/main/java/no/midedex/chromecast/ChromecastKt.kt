/*
 * Holds the custom Cast message namespace as a file-private constant.
 */
@file:JvmName("ChromecastKt")

package no.midedex.chromecast

private const val CHROMECAST_STRIM_MOBILE_CUSTOM_NAMESPACE = "urn:x-cast:no.midedex"
