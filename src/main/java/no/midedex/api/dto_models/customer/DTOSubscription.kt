/*
 * Holds nullable subscription fields read from JSON and maps them straight onto a Subscription
 * model.
 */
package no.midedex.api.dto_models.customer

import com.squareup.moshi.JsonClass

import no.midedex.api.dto_models.DTOModel
import no.midedex.api.models.customer.Subscription

@JsonClass(generateAdapter = true)
@Suppress("ClassName")
data class DTOSubscription(
  val `package` : DTOPackage?,
  val subscriptionState : String?,
  val nextPaymentDate : String?,
  val pendingCancellationDate : String?,
  val pendingDowngradeTo : String?
): DTOModel<Subscription>() {
  /**
   * Empty, so no field is named as required, and any of them may be null.
   */
  override val requiredProperties = emptyMap<String,Any?>()
  /**
   * A missing package yields null here rather than its response.
   */
  override fun toValidResponse() = Subscription(`package`?.response, subscriptionState, nextPaymentDate, pendingCancellationDate, pendingDowngradeTo)
}
