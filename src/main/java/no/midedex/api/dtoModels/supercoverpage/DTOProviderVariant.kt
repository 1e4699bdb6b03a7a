package no.midedex.api.dtoModels.supercoverpage

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.dtoModels.card.DTOCardLinks
import no.midedex.api.dtoModels.common.DTOLogo
import no.midedex.api.dtoModels.common.DTOTracking
import no.midedex.api.models.supercoverpage.ProviderVariant
import no.midedex.api.models.supercoverpage.ProviderVariantBehavior
import no.midedex.api.models.supercoverpage.ProviderVariantState

/**
 * A provider available for the program with details on its behavior and state
 * @property _links Contains various links relevant to the program
 * @property behavior The behavior of the provider
 * @property defaultSelected Whether this provider should be selected by default
 * @property episodeTitle The title of the current episode
 * @property linearData Linear data of the provider
 * @property logo Logo of the provider
 * @property progressData Details about progress of the program
 * @property state The state of the provider
 * @property subtitle The short description of a media item.
 * @property title The title of the current program
 * @property tracking Event specific tracking information
 * @property rentalPrice The rental price
 */
@JsonClass(generateAdapter = true)
data class DTOProviderVariant(
    val _links: DTOCardLinks?,
    val behavior: ProviderVariantBehavior?,
    val defaultSelected: Boolean?,
    val episodeTitle: String?,
    val linearData: DTOLinearData?,
    val logo: DTOLogo?,
    val progressData: DTOProgressData?,
    val state: ProviderVariantState?,
    val subtitle: String?,
    val title: String?,
    val tracking: DTOTracking?,
    val rentalPrice: String?,
) : DTOModel<ProviderVariant>() {
    /**
     * These keys are exactly the fields toValidResponse unwraps with !!. episodeTitle, linearData,
     * progressData, subtitle and rentalPrice are left out because they map through as nullable.
     */
    override val requiredProperties: Map<String, Any?> = mapOf(
        "_links" to _links,
        "behavior" to behavior,
        "defaultSelected" to defaultSelected,
        "logo" to logo,
        "state" to state,
        "title" to title,
        "tracking" to tracking,
    )

    /**
     * _links, logo and tracking need both the DTO and its nested response to be non-null,
     * otherwise this throws even when the key was present. linearData and progressData become null
     * when absent.
     */
    override fun toValidResponse(): ProviderVariant =
        ProviderVariant(
            _links = _links!!.response!!,
            behavior = behavior!!,
            defaultSelected = defaultSelected!!,
            episodeTitle = episodeTitle,
            linearData = linearData?.response,
            logo = logo!!.response!!,
            progressData = progressData?.response,
            state = state!!,
            subtitle = subtitle,
            title = title!!,
            tracking = tracking!!.response!!,
            rentalPrice = rentalPrice,
        )
}
