/*
 * Holds a list of provider variants together with one title for them.
 */
package no.midedex.api.models.supercoverpage

data class ProviderVariants(
  val title: String,
  val variants: List<ProviderVariant>,
)
