/*
 * Joins ids for an encoded channelIds query, so [4, 7] gives 4&channelIds=7.
 */
@file:JvmName("ContentSearchApiKt")

package no.midedex.api

fun List<Int>.toQueryParam(): String = joinToString(separator = "&channelIds=")
