/*
 * A singleton with no members or state; its only value is the object itself.
 */
package no.midedex.api

object EmptyResponse
