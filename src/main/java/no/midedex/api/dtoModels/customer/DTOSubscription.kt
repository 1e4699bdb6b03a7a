/*
 * Holds a subscription as read from JSON with every field nullable, and converts it to
 * Subscription, where only nextPaymentDate and pendingCancellationDate may stay null.
 */
package no.midedex.api.dtoModels.customer

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.customer.Subscription

@JsonClass(generateAdapter = true)
public data class DTOSubscription(
  val subscriptionState: String?,
  val packageName: String?,
  val isInTrialPeriod: Boolean?,
  val nextPaymentDate: String?,
  val pendingCancellationDate: String?,
  val grantsContentAccess: Boolean?,
) : DTOModel<Subscription>() {

  override val requiredProperties: Map<String, Any?> = emptyMap()

  /**
   * subscriptionState, packageName, isInTrialPeriod and grantsContentAccess are asserted non-null
   * with !!, so a null in any of them throws NullPointerException.
   */
  override fun toValidResponse() = Subscription(
    subscriptionState = subscriptionState!!,
    packageName = packageName!!,
    isInTrialPeriod = isInTrialPeriod!!,
    nextPaymentDate = nextPaymentDate,
    pendingCancellationDate = pendingCancellationDate,
    grantsContentAccess = grantsContentAccess!!,
  )
}
