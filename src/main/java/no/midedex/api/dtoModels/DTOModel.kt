/*
 * Gives each DTO one way to become a validated model: subclasses name their required fields and
 * build the model, and callers read response, which logs any exception from that build and yields
 * null.
 */
package no.midedex.api.dtoModels

import app.logging.Logger3

abstract class DTOModel<RESP> {

    abstract val requiredProperties: Map<String, Any?>

    abstract fun toValidResponse(): RESP

    val requiredPropertiesText: String get() = requiredProperties.entries.joinToString(prefix = "(", postfix = ")")

    /**
     * Keeps only the null-valued keys, quoted: with manifestUrl and domain null this gives
     * ('manifestUrl', 'domain').
     */
    val missingProperties: String get() = requiredProperties.filter { it.value == null }.keys.joinToString(prefix = "(", postfix = ")") { property -> property.quoteProperty() }

    /** The validated response, or null when the DTO could not be converted. */
    val response: RESP? get() = try {
        // This runs again on every read of response. A failed !! lands in the first catch, which
        // names the missing fields.
        toValidResponse()
    } catch (nullPointerException: NullPointerException) {
        Logger3.log(nullPointerException, message = "${this::class.java.simpleName} is missing the following required properties: $missingProperties. Required properties: $requiredPropertiesText")
        null
    } catch (invalidDTOModel: InvalidDTOModel) {
        Logger3.log(invalidDTOModel, message = "DTO model was invalid.")
        null
    } catch (exception: Exception) {
        Logger3.log(exception, message = "Something went wrong while parsing DTO model.")
        null
    }

    private fun String.quoteProperty() = "'$this'"
}
