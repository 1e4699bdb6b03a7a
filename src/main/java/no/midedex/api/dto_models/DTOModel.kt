/*
 * Base for JSON response objects. Each subclass turns itself into a domain value in
 * toValidResponse, and getResponse wraps that step so any exception is logged and becomes null.
 * requiredProperties supplies the names shown in the missing-field log.
 */
package no.midedex.api.dto_models

import timber.log.Timber

abstract class DTOModel<RESP> {

    protected abstract fun toValidResponse() : RESP

    /**
     * Returns null instead of throwing. A NullPointerException, such as one from !! on an unset
     * field, also logs which required entries are null.
     */
    fun getResponse(): RESP? {
        return try {
            toValidResponse()
        } catch (e: NullPointerException) {
            Timber.w(e,
                "${this::class.java.simpleName} is missing the following required properties: ${getMissingProperties()}. Required properties: ${getRequiredProperties()}")
            null
        } catch(e: InvalidDTOModel) {
            Timber.w(e, "DTO model was invalid.")
            null
        } catch(e: Exception) {
            Timber.w(e, "Something went wrong while parsing DTO model.")
            null
        }
    }

    // required properties that are not set from api
    fun getMissingProperties(): String {
        // Example: {a=1, b=null, c=null} gives ('b', 'c'), and an empty map gives ().
        return requiredProperties.filterValues { it == null }
            .map { "'${it.key}'" }
            .joinToString(
                prefix = "(",
                postfix = ")",
            )
    }
    fun getRequiredProperties() : String {
        return requiredProperties.map { it }
            .joinToString(
                prefix = "(",
                postfix = ")",
            )
    }

    abstract val requiredProperties: Map<String, Any?>
}
