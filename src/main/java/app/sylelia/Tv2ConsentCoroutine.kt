/*
 * Exposes the gateway's check for showing the Tv2 consent as a suspending call.
 */
package app.sylelia

import no.midedex.api.MidedexGatewayApi

private suspend fun MidedexGatewayApi.tv2Consent() = shouldDisplayTv2Consent()
