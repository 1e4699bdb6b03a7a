/*
 * Gathers a provider variant's fields, with defaults, and converts them to a DTOProviderVariant.
 * asDTO maps the linear data and tracking into their DTO types and builds the logo from title.
 * asProviderVariant builds on asDTO and casts that DTO's response.
 */
package no.midedex.api.models.supercoverpage

import no.midedex.api.dtoModels.card.DTOCardLinks
import no.midedex.api.dtoModels.common.DTOLogo
import no.midedex.api.dtoModels.common.DTOTracking
import no.midedex.api.dtoModels.supercoverpage.DTOLinearData
import no.midedex.api.dtoModels.supercoverpage.DTOProgressData
import no.midedex.api.dtoModels.supercoverpage.DTOProviderVariant
import no.midedex.api.models.common.Tracking

/**
 * The default subtitle is built from title, so setting only title to "X" gives the subtitle "Se
 * filmen i X".
 */
data class ProviderVariantBuilder(
  val behavior: ProviderVariantBehavior,
  val defaultSelected: Boolean = false,
  val episodeTitle: String? = null,
  val progressData: DTOProgressData? = null,
  val linearData: LinearData? = null,
  val state: ProviderVariantState,
  val title: String = "Viaplay",
  val subtitle: String = "Se filmen i $title",
  val cardLinks: DTOCardLinks,
  val tracking: Tracking,
  val rentalPrice: String? = null,
) {
  /**
   * linearData is mapped only when it is present. The logo href inserts title into the image path,
   * so the default title gives ".../Viaplay.png".
   */
  fun asDTO(): DTOProviderVariant {
    return DTOProviderVariant(
      _links = cardLinks,
      behavior = behavior,
      defaultSelected = defaultSelected,
      episodeTitle = episodeTitle,
      linearData = linearData?.let { DTOLinearData(label = it.label, linearEnd = it.linearEnd, linearStart = it.linearStart) },
      logo = DTOLogo(href = "https://image.media.example/$title.png", name = title),
      progressData = progressData,
      state = state,
      subtitle = subtitle,
      title = title,
      tracking = DTOTracking(elementId = tracking.elementId, elementName = tracking.elementName),
      rentalPrice = rentalPrice
    )
  }

  fun asProviderVariant(): ProviderVariant {
    // A null response fails at the non-null assertion, and a response of another type fails at the
    // cast.
    return asDTO().response!! as ProviderVariant
  }
}
