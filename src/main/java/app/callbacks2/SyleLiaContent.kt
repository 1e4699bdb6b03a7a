/*
 * Holds a composable body whose private classId picks one of two screens. Built from a
 * SyleLiaPage, it reads the page's navigation arguments, builds the page data and the page
 * callbacks, and shows SyleLiaScreen. Over that screen it draws a back arrow and, depending on the
 * provider variants, a progress indicator. Built from a click callback, it shows the empty my-list
 * title and message and a toggle button. source holds either the page or the callback and is cast
 * back in invoke.
 */
package app.callbacks2

import app.theme.LocalFonts

import app.theme.LocalDimensions

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.logging.Logger
import app.render.AppHelpers
import app.sylelia.SyleLiaPageData
import app.sylelia.SyleLiaPage as SyleLiaScreen
import app.theme.Dimensions
import app.theme.Fonts
import app.tv.layout.Dimens
import no.midedex.api.models.supercoverpage.ProviderVariant
import no.midedex.api.models.supercoverpage.ProviderVariantBehavior
import no.midedex.api.models.supercoverpage.ProviderVariants
import no.midedex.app.supercoverpage.SyleLiaPage
import app.analytics2.SwimlaneData
import no.midedex.api.models.swimlane.SwimlaneAsset
import no.midedex.api.models.swimlane.SwimlaneType
import no.midedex.app.R

/**
 * The constructor is private so that classId always matches what source holds: 0 goes with a
 * SyleLiaPage and 1 with a () -> Unit. invoke relies on that pairing for its casts.
 */
class SyleLiaContent private constructor(
	val classId: Int,
	val source: Any,
	val selected: Boolean,
) {
	constructor(page: SyleLiaPage, selected: Boolean) : this(0, page, selected)

	/**
	 * In the page variant selected is never read; it only affects this variant's button label.
	 */
	constructor(selected: Boolean, onClick: () -> Unit) : this(1, onClick, selected)

	@Composable
	operator fun invoke() {
		when (classId) {
			0 -> {
				val modifier = Modifier
				val alignment = Alignment.TopStart
				Box(modifier, contentAlignment = alignment) {
					val page = source as SyleLiaPage
					val arguments = page.arguments
					// When arguments is null, coverPageUrl and superId are null and skipCoverPage
					// falls back to false.
					val coverPageUrl = arguments?.getString("coverPageUrl")
					val logger = Logger.instance
					logger.debug("coverPageUrl $coverPageUrl")
					val superId = arguments?.getString("superId")
					if (superId != null) {
						logger.debug("superId $superId")
					}
					val skipCoverPage = arguments?.getBoolean("skipCoverPage") ?: false
					val data = SyleLiaPageData(coverPageUrl, superId, skipCoverPage)
					// Each callback below is rebuilt only when the page (or, for sign-in, the
					// authenticator) changes, so SyleLiaScreen receives the same objects on every
					// run.
					val onBackClick = remember(page) { page::onBackArrowClick }
					val onRetry = remember(page) { SyleLiaRetryAdapter(page, 0) }
					val onTrack = remember(page) { SyleLiaPageHandler(page, 2) }
					val onProviderClick = remember(page) { page::onClickProvider }
					// The arguments arrive untyped and are cast. asset is cast to a non-null
					// SwimlaneAsset, so a null asset throws, while type and swimlaneData may be
					// null.
					val onSwimlaneClick: (Any?, Any?, Any?) -> Unit = remember(page) {
						{ type, asset, swimlaneData -> page.onClick(type as SwimlaneType?, asset as SwimlaneAsset, swimlaneData as SwimlaneData?) }
					}
					val authenticator = page.getAuthenticator()
					// This one depends on the authenticator rather than the page.
					val onLoginClick = remember(authenticator) { page::authenticate }
					// onTrack is wrapped in a fresh lambda here on each recomposition, while the
					// other callbacks are passed exactly as remembered.
					SyleLiaScreen(
						data, onBackClick, onRetry, { onTrack(it) }, onProviderClick, onSwimlaneClick, onLoginClick,
						page.uiState, page.sectionContent, authenticator = authenticator, viewModel = page.viewModel,
					)
					// The overlay box spans the configured screen width, sits below the status bar
					// and is inset by the theme's screen padding.
					val screenModifier = modifier.width(LocalConfiguration.current.screenWidthDp.dp).statusBarsPadding()
					val dimensions = LocalDimensions.current
					val boxModifier = screenModifier.padding(dimensions.spacing.screenPadding.dp)
					Box(boxModifier, contentAlignment = alignment) {
						val backModifier = Modifier.align(alignment)
						// This is a separate remembered reference for the overlay arrow, calling
						// the same page method as onBackClick.
						val onArrowClick = remember(page) { page::onBackArrowClick }
						IconButton(onClick = onArrowClick, modifier = backModifier) {
							Icon(Icons.Filled.ArrowBack, contentDescription = null)
						}
						val viewModel = page.viewModel
						val content = viewModel.getStackedContent()
						// Variants are flattened across every section that has providerVariants,
						// and sections without them are skipped. For example, sections with 2,
						// none and 1 variants give a list of 3. With no stacked content, variants
						// stays null.
						val sections = content?.sections
						val variants: ArrayList<ProviderVariant>?
						if (sections != null) {
							val providerVariants = ArrayList<ProviderVariants>()
							for (section in sections) {
								val sectionVariants = section.providerVariants
								if (sectionVariants != null) {
									providerVariants.add(sectionVariants)
								}
							}
							variants = ArrayList()
							for (entry in providerVariants) {
								variants.addAll(entry.variants)
							}
						} else {
							variants = null
						}
						val defaultProviderVariant = viewModel.getStackedContent()?.defaultProviderVariant
						// The indicator is hidden only when every variant plays an external asset
						if (!variants.isNullOrEmpty()) {
							if (variants.any { it.behavior != ProviderVariantBehavior.PlayExternalAsset }) {
								AppHelpers.ProgressIndicator(Modifier.align(Alignment.TopEnd))
							}
						} else if (defaultProviderVariant?.behavior != ProviderVariantBehavior.PlayExternalAsset) {
							AppHelpers.ProgressIndicator(Modifier.align(Alignment.TopEnd))
						}
					}
				}
			}
			else -> {
				// Title, message, spacer and button are emitted as siblings with no wrapping
				// layout, so their arrangement comes from the caller's layout.
				val title = stringResource(R.string.my_list_title)
				val titleFonts = LocalFonts.current
				Text(title, style = titleFonts.title3)
				val message = stringResource(R.string.my_list_empty_message)
				val messageFonts = LocalFonts.current
				Text(message, style = messageFonts.body)
				Spacer(Modifier.height(Dimens.Small.dp))
				// source is cast to the click callback, and selected switches the label between
				// remove and add.
				Button(onClick = source as () -> Unit) {
					Icon(painterResource(R.drawable.icon_player_my_list), contentDescription = null)
					Text(stringResource(if (selected) R.string.remove_from_my_list else R.string.add_to_my_list))
				}
			}
		}
	}
}
