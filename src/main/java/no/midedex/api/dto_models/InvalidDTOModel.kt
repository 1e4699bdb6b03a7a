/*
 * Unchecked exception that getResponse catches and logs, then returns null.
 */
package no.midedex.api.dto_models

class InvalidDTOModel(message: String) : RuntimeException(message)
