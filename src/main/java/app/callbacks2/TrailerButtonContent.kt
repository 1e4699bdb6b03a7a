/*
 * Provides two bodies through one four-argument function type, with untyped arguments cast inside.
 * Branch 0 builds a DASH trailer asset from the page's content and draws the trailer button only
 * when such an asset exists. The other branch picks a theme colour from the SemanticsSpec's
 * enabled flag and three booleans. Both branches make calls on the composer argument in a fixed
 * pattern; in the colour branch three S calls are matched by three q(false) calls.
 */
package app.callbacks2

import androidx.compose.runtime.o_2
import app.graphics.ColorState
import app.theme.ColorScheme
import app.theme.ThemeColors
import app.ui.feedback.SemanticsSpec
import app.ui.util.UiHelpers
import no.midedex.api.models.MediaType
import no.midedex.api.models.StreamingProtocol
import no.midedex.app.supercoverpage.SyleLiaPage
import player.Trailer

/**
 * Shared lambda whose classId picks the body: 0 draws the trailer button for a SyleLiaPage
 * source, any other id returns the content colour for a SemanticsSpec source.
 */
class TrailerButtonContent(
	val source: Any,
	val selected: Boolean,
	val classId: Int,
) : (Any?, Any?, Any?, Any?) -> Any? {
	override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
		when (classId) {
			0 -> {
				val shadow = p1 as Boolean
				val elevation = p2 as () -> Unit
				val composer = p3 as o_2
				val int = (p4 as Number).toInt()
				// Example: int 0 with composer.g(shadow) true gives changed 4. If
				// composer.h(elevation) is then false, changed becomes 4 or 16 = 20.
				var changed = if ((int and 6) == 0) {
					(if (composer.g(shadow)) 4 else 2) or int
				} else {
					int
				}
				if ((int and 48) == 0) {
					changed = changed or (if (composer.h(elevation)) 32 else 16)
				}
				// 0x93 is 147, so the test needs bits 2, 16 and 128 set and bit 1 clear. With 20,
				// changed and 0x93 is 16, so the body runs instead of N().
				if ((changed and 0x93) == 146 && composer.z()) {
					composer.N()
				} else {
					val page = source as SyleLiaPage
					val content = page.viewModel.content
					// trailer stays null when there is no content, no trailer list, no playable
					// trailer, or a playable trailer with no playUri. In each of these cases
					// nothing is drawn.
					var trailer: Trailer.Asset? = null
					if (content != null) {
						val trailerItems = content.metadata.trailers
						val tracking = content.tracking
						if (trailerItems != null) {
							// The first playable trailer is the one offered on the button
							val playInfo = trailerItems.firstOrNull { it.isPlayable }
							if (playInfo != null) {
								val playUri = playInfo.playUri
								if (playUri != null) {
									// The protocol type is fixed to DASH, with two empty strings
									// for the last fields. The element id and name come from the
									// content's tracking.
									trailer = Trailer.Asset(StreamingProtocol(MediaType.DASH, playUri, "", ""), tracking.elementId, tracking.elementName)
								}
							}
						}
					}
					if (trailer != null) {
						// The last argument moves changed bits 1..3 to bits 7..9 and bits 4..6 to
						// bits 13..15. For changed 20, that gives 256 + 8192 = 8448.
						UiHelpers.TrailerButton(page.playerSwitcher.value.currentPlayer(), trailer, shadow, selected, elevation, composer, (changed shl 6 and 896) or (changed shl 9 and 57344))
					}
				}
				return Unit
			}
			else -> {
				val shadow = p1 as Boolean
				// In this branch p2 is a Boolean, not the callback that branch 0 expects, and p4
				// is never read.
				val elevation = p2 as Boolean
				val composer = p3 as o_2
				composer.S(689656364)
				val color: Long
				// Precedence: disabled wins, then shadow, then elevation, then selected, then the
				// card background. Example: enabled, with shadow false and elevation true, gives
				// backgroundSecondary whatever selected is.
				if (!(source as SemanticsSpec).enabled) {
					composer.S(1109582774)
					composer.S(-437290076)
					val colors = composer.k(ThemeColors.colorsLocal) as ColorScheme
					composer.q(false)
					color = colors.foregroundSecondary
					composer.q(false)
				} else if (shadow) {
					composer.S(1109584724)
					composer.S(-437290076)
					val colors = composer.k(ThemeColors.colorsLocal) as ColorScheme
					composer.q(false)
					color = colors.foregroundPrimary
					composer.q(false)
				} else if (elevation) {
					composer.S(1109586614)
					composer.S(-437290076)
					val colors = composer.k(ThemeColors.colorsLocal) as ColorScheme
					composer.q(false)
					color = colors.backgroundSecondary
					composer.q(false)
				} else if (selected) {
					composer.S(1109588654)
					composer.S(-437290076)
					val colors = composer.k(ThemeColors.colorsLocal) as ColorScheme
					composer.q(false)
					color = colors.transparent
					composer.q(false)
				} else {
					composer.S(1109590193)
					composer.S(-437290076)
					val colors = composer.k(ThemeColors.colorsLocal) as ColorScheme
					composer.q(false)
					color = colors.backgroundCard
					composer.q(false)
				}
				composer.q(false)
				// The chosen colour is returned wrapped in a ColorState.
				return ColorState(color)
			}
		}
	}
}
