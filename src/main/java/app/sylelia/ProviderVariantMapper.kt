/*
 * Builds a function that turns a provider variant into state info for its external service. It
 * yields null when no service is created from that variant.
 */
package app.sylelia

import no.midedex.api.models.supercoverpage.ProviderVariant
import app.evtetix.ExternalServiceViewModel

fun ProviderVariantMapper(externalServiceListener: ExternalServiceViewModel) = { providerVariant: ProviderVariant ->
    val externalService = externalServiceListener.createServiceFromVariant(providerVariant)
    externalService?.let { service ->
        val state = externalServiceListener.resolveState(service)
        externalServiceListener.createStateInfo(service, state)
    }
}
