/*
 * Collects the repository's access token through asTokenFlow and hands each emission to the
 * emitter via PagingFlowTransform.
 */
package app.auth

import app.flow.Emitter
import app.flow.asTokenFlow
import app.swimlane2.PagingFlowTransform
import no.midedex.app.authentication.MobileAuthenticator

suspend fun MobileAuthenticator.tokenFlowCollector(collector: Emitter) {
  this.userAppDataRepository.accessToken().asTokenFlow().collect(PagingFlowTransform(collector, 7))
}
