/*
 * Groups an activation code, an activation flag and a signup URL.
 */
package no.midedex.api.models.customer

data class Viaplay(
  val activationCode: String,
  val activated: Boolean,
  val signupUrl: String,
)
