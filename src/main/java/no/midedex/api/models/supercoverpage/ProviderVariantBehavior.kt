/*
 * Lists the actions a provider variant can trigger; each constant carries one string, used both as
 * its kotlinx.serialization name and as its text value.
 */
package no.midedex.api.models.supercoverpage

import kotlinx.serialization.SerialName

/**
 * The text value holds the same string as the constant's serial name, so the wire value can be
 * read without a serializer.
 */
enum class ProviderVariantBehavior(val text: String) {
    @SerialName("PlayAsset") PlayAsset(text = "PlayAsset"),
    @SerialName("PlayExternalAsset") PlayExternalAsset(text = "PlayExternalAsset"),
    @SerialName("SignIn") SignIn(text = "SignIn"),
    @SerialName("UpgradeSubscription") UpgradeSubscription(text = "UpgradeSubscription"),
    @SerialName("NoAction") NoAction(text = "NoAction"),
    @SerialName("OpenEpisodeCoverPage") OpenEpisodeCoverPage(text = "OpenEpisodeCoverPage"), // Should open an episode coverpage
    @SerialName("PlayChannel") PlayChannel(text = "PlayChannel"), // Should play a channel for linear
    @SerialName("RentAsset") RentAsset(text = "RentAsset"),
}
