/*
 * Unchecked exception with a fixed message, for a response body that cannot be parsed.
 */
package no.midedex.api

class UnparsableResponse : RuntimeException("Unable to parse response body")
