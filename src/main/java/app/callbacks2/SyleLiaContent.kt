package app.callbacks2

import app.theme.LocalFonts

import app.theme.LocalDimensions

import android.content.res.Configuration
import androidx.compose.foundation.layout.N_2
import androidx.compose.foundation.layout.g0_2
import androidx.compose.foundation.layout.p_2
import androidx.compose.material.o2
import androidx.compose.runtime.A0_2
import androidx.compose.runtime.d_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.compose.SpacingSize
import app.compose2.LambdaFactory
import app.layout.NodeGroups
import app.logging.Logger
import app.measure.Layouts
import app.navigation.BackNavigation
import app.node.NodeSetters
import app.render.AppHelpers
import app.res.StringResources
import app.sylelia.SyleLiaPageData
import app.sylelia.SyleLiaPageKt
import app.theme.Dimensions
import app.theme.DimensionsKt
import app.theme.Fonts
import app.theme.FontsKt
import app.ui.util.UiHelpers
import no.midedex.analytics.events.SwimlaneData
import no.midedex.api.models.supercoverpage.ProviderVariant
import no.midedex.api.models.supercoverpage.ProviderVariantBehavior
import no.midedex.api.models.supercoverpage.ProviderVariants
import no.midedex.api.models.swimlane.SwimlaneAsset
import no.midedex.api.models.swimlane.SwimlaneType
import no.midedex.app.supercoverpage.SyleLiaPage

/**
 * classId 0 draws the full cover page, and 1 draws the error message with an action button whose
 * click handler is the source.
 */
class SyleLiaContent private constructor(
	val classId: Int,
	val source: Any,
	val selected: Boolean,
) : (Any?, Any?) -> Any? {
	constructor(page: SyleLiaPage, selected: Boolean) : this(0, page, selected)

	constructor(selected: Boolean, onClick: () -> Unit) : this(1, onClick, selected)

	override fun invoke(p1: Any?, p2: Any?): Any? {
		when (classId) {
			0 -> {
				val composer = p1 as o_2
				// Only the low two bits of the flags are checked; the value 2 plus composer.z()
				// takes the first branch.
				if (((p2 as Number).toInt() and 3) == 2 && composer.z()) {
					composer.N()
				} else {
					composer.T(733328855)
					val modifier = androidx.compose.ui.i_2.a
					val alignment = androidx.compose.ui.a_2.a
					val measurePolicy = androidx.compose.foundation.layout.k.c(alignment, false, composer)
					composer.T(-1323940314)
					val keyHash = composer.P
					val localMap = composer.m()
					val nodeFactory = NodeSetters.nodeFactory
					val materializer = Layouts.materializerOf(modifier)
					composer.W()
					if (composer.O_3) {
						composer.l(nodeFactory)
					} else {
						composer.f0()
					}
					val setMeasurePolicy = NodeSetters.setMeasurePolicy
					d_2.R(composer, measurePolicy, setMeasurePolicy)
					val setCompositionLocals = NodeSetters.setCompositionLocals
					d_2.R(composer, localMap, setCompositionLocals)
					val setCompositeKeyHash = NodeSetters.setCompositeKeyHash
					if (composer.O_3 || composer.I() != keyHash) {
						NodeGroups.updateCompositeKeyHash(keyHash, composer, keyHash, setCompositeKeyHash)
					}
					NodeGroups.materialize(0, materializer, A0_2(composer), composer, 2058660585)
					val page = source as SyleLiaPage
					val arguments = page.arguments
					// Missing arguments leave coverPageUrl and superId null and skipCoverPage
					// false. A null URL is still logged, but superId only when present.
					val coverPageUrl = arguments?.getString("coverPageUrl")
					val logger = Logger.instance
					logger.debug("coverPageUrl $coverPageUrl")
					val superId = arguments?.getString("superId")
					if (superId != null) {
						logger.debug("superId $superId")
					}
					val skipCoverPage = arguments?.getBoolean("skipCoverPage") ?: false
					val data = SyleLiaPageData(coverPageUrl, superId, skipCoverPage)
					composer.S(-1502348963)
					// Each callback below is rebuilt only when its changed flag is true or the
					// slot holds the empty marker. Otherwise the stored instance is reused, so
					// SyleLiaScreen receives the same objects on every run.
					val backChanged = composer.h(page)
					var onBackClick = composer.I()
					val empty = androidx.compose.runtime.k.a
					if (backChanged || onBackClick === empty) {
						onBackClick = page::onBackArrowClick
						composer.c0(onBackClick)
					}
					composer.q(false)
					composer.S(-1502346881)
					val retryChanged = composer.h(page)
					var onRetry = composer.I()
					if (retryChanged || onRetry === empty) {
						onRetry = SyleLiaRetryAdapter(page, 0)
						composer.c0(onRetry)
					}
					composer.q(false)
					composer.S(-1502340642)
					val trackChanged = composer.h(page)
					var onTrack = composer.I()
					if (trackChanged || onTrack === empty) {
						onTrack = SyleLiaTrackAdapter(page, 2)
						composer.c0(onTrack)
					}
					composer.q(false)
					composer.S(-1502329836)
					val providerChanged = composer.h(page)
					var onProviderClick = composer.I()
					if (providerChanged || onProviderClick === empty) {
						val providerReference: (ProviderVariant) -> Unit = page::onClick
						onProviderClick = providerReference
						composer.c0(onProviderClick)
					}
					composer.q(false)
					composer.S(-1502328108)
					val swimlaneChanged = composer.h(page)
					var onSwimlaneClick = composer.I()
					if (swimlaneChanged || onSwimlaneClick === empty) {
						val swimlaneReference: (SwimlaneType, SwimlaneAsset, SwimlaneData) -> Unit = page::onClick
						onSwimlaneClick = swimlaneReference
						composer.c0(onSwimlaneClick)
					}
					composer.q(false)
					val authenticator = page.authenticator
					composer.S(-1502326618)
					val authenticatorChanged = composer.h(authenticator)
					var onLoginClick = composer.I()
					// This one depends on the authenticator rather than the page, so its slot is
					// tested with that object.
					if (authenticatorChanged || onLoginClick === empty) {
						onLoginClick = authenticator::authenticate
						composer.c0(onLoginClick)
					}
					composer.q(false)
					// The trailer slot reuses TrailerButtonContent with id 0, so the button
					// appears only when the content has a playable trailer URI.
					SyleLiaPageKt.SyleLiaScreen(data, onBackClick as () -> Unit, onRetry as Function2<*, *, *>, onTrack as Function1<*, *>, onProviderClick as Function1<*, *>, onSwimlaneClick as Function3<*, *, *, *>, onLoginClick as () -> Unit, page.uiState, LambdaFactory.create(-2050117904, TrailerButtonContent(page, selected, 0), composer), null, null, null, null, composer, 100663296, 0)
					// The overlay box starts at the screen width in dp, and insets padding is
					// added to it.
					val screenModifier = UiHelpers.insetsPadding(composer, g0_2.m(modifier, (composer.k(AndroidCompositionLocals_androidKt.a) as Configuration).screenWidthDp.toFloat()))
					composer.S(1664688455)
					val dimensions = composer.k(LocalDimensions) as Dimensions
					composer.q(false)
					val boxModifier = N_2.s(screenModifier, dimensions.layout.contentMaxWidth)
					composer.T(733328855)
					val innerMeasurePolicy = androidx.compose.foundation.layout.k.c(alignment, false, composer)
					composer.T(-1323940314)
					val innerKeyHash = composer.P
					val innerLocalMap = composer.m()
					val innerMaterializer = Layouts.materializerOf(boxModifier)
					composer.W()
					if (composer.O_3) {
						composer.l(nodeFactory)
					} else {
						composer.f0()
					}
					d_2.R(composer, innerMeasurePolicy, setMeasurePolicy)
					d_2.R(composer, innerLocalMap, setCompositionLocals)
					if (composer.O_3 || composer.I() != innerKeyHash) {
						NodeGroups.updateCompositeKeyHash(innerKeyHash, composer, innerKeyHash, setCompositeKeyHash)
					}
					NodeGroups.materialize(0, innerMaterializer, A0_2(composer), composer, 2058660585)
					val boxScope = p_2.a
					val backModifier = boxScope.a(modifier, alignment)
					composer.S(-2007231844)
					val arrowChanged = composer.h(page)
					var onArrowClick = composer.I()
					if (arrowChanged || onArrowClick === empty) {
						onArrowClick = page::onBackArrowClick
						composer.c0(onArrowClick)
					}
					composer.q(false)
					BackNavigation.BackArrow(0, composer, backModifier, onArrowClick as () -> Unit)
					composer.S(-2007229711)
					val viewModel = page.viewModel
					val content = viewModel.content
					val sections = content?.sections
					val variants: ArrayList<ProviderVariant>?
					if (sections != null) {
						// Sections without providerVariants are skipped, and all remaining variant
						// lists are merged into one flat list.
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
					val defaultProviderVariant = viewModel.content?.defaultProviderVariant
					// The indicator is hidden only when every variant plays an external asset
					if (!variants.isNullOrEmpty()) {
						if (variants.any { it.behavior != ProviderVariantBehavior.PlayExternalAsset }) {
							AppHelpers.ProgressIndicator(boxScope.a(modifier, androidx.compose.ui.a_2.c), 0L, composer, 0, 2)
						}
					} else if (defaultProviderVariant?.behavior != ProviderVariantBehavior.PlayExternalAsset) {
						AppHelpers.ProgressIndicator(boxScope.a(modifier, androidx.compose.ui.a_2.c), 0L, composer, 0, 2)
					}
					// The two calls close the inner box and then the outer box, in the reverse of
					// the order they were opened.
					NodeGroups.endGroups(composer, false, false, true, false)
					NodeGroups.endGroups(composer, false, false, true, false)
					composer.q(false)
				}
				return Unit
			}
			else -> {
				val composer = p1 as o_2
				if (((p2 as Number).toInt() and 3) == 2 && composer.z()) {
					composer.N()
				} else {
					val title = StringResources.stringResource(2131952344, composer)
					composer.S(-1056156758)
					val fontsLocal = LocalFonts
					val titleFonts = composer.k(fontsLocal) as Fonts
					composer.q(false)
					o2.b(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleFonts.heading, composer, 0, 0, 65534)
					val message = StringResources.stringResource(2131952343, composer)
					composer.S(-1056156758)
					val messageFonts = composer.k(fontsLocal) as Fonts
					composer.q(false)
					o2.b(message, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, messageFonts.body, composer, 0, 0, 65534)
					UiHelpers.VerticalSpacer(SpacingSize.Small, composer, 6)
					// The label resource depends on selected, and the click goes straight to the
					// source callback.
					AppHelpers.IconTextButton(StringResources.stringResource(if (selected) 2131952339 else 2131952338, composer), null, 2131231285, null, null, null, source as () -> Unit, composer, 0, 58)
				}
				return Unit
			}
		}
	}
}
