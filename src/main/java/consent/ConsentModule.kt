package consent

import no.midedex.apphopping.appHoppingModule
import org.koin.core.module.Module

/**
 * Activation of partner services with the user's consent (app hopping, TV 2 Play consent): the
 * external-asset launcher, the hop recorder and ExternalAssetViewModel that the cover page's
 * hop and consent dialogs resolve. Their definitions stand in [appHoppingModule].
 */
val consentModule: Module = appHoppingModule
