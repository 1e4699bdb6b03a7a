/*
 * Composable building blocks for a provider page: variant cards laid out by layout size, an
 * overlay that switches between stacked content and a placeholder, a text-track selection dialog,
 * and a full-screen filter menu list. None of these functions holds state of its own. They lay out
 * UI and pass user actions to lambdas or states owned by the caller. StackedContentOverlay expects
 * the caller to own isContentVisible and isContentReady, and it lets the content lambda set
 * readiness through a callback.
 */
package app.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.design.VerticalSpacer
import app.design.currentColors
import app.design.currentDimensions
import app.design.currentFonts
import app.dialogs.SelectionDialog
import app.providers.ProviderVariantCard
import app.spacing.SpacerSize
import app.tv.layout.Spacing
import app.ui.components.FilterMenuItem
import app.ui.components.isCompactLayout
import com.launchdarkly.sdk.android.F_2
import no.midedex.api.models.filterMenu.FilterMenu
import no.midedex.api.models.supercoverpage.ProviderVariant
import no.midedex.api.models.supercoverpage.ProviderVariants
import no.midedex.api.models.supercoverpage.StackedContent
import no.midedex.app.localplayer.controls.TextTrackButton

/** Provider variant cards: a horizontal list on large layouts, a stacked column on compact ones. */
@Composable
internal fun ProviderVariantCards(
    modifier: Modifier,
    variants: ProviderVariants,
    onVariantAction: (ProviderVariant) -> Unit,
    onVariantClick: (ProviderVariant) -> Unit,
) {
    // isCompactLayout picks the branch. Non-compact layouts get a lazily composed horizontal row,
    // and compact layouts compose every card at once in a column. Both branches use the same test
    // tag, so tests find the container either way.
    if (!isCompactLayout()) {
        LazyRow(
            modifier = modifier.testTag("TEST_TAG_PROVIDER_VARIANT_CARDS_CONTAINER"),
            contentPadding = PaddingValues(horizontal = LocalDimensionsSetup.current.page.margins.horizontal),
            horizontalArrangement = Arrangement.spacedBy(Spacing.medium),
            verticalAlignment = androidx.compose.ui.a_2.K,
        ) {
            // items composes cards only as they scroll into view. Each card's click lambda
            // captures its own variant, so onVariantClick receives the card that was tapped.
            items(variants.variants) { variant ->
                ProviderVariantCard(variant, onVariantAction, Modifier, { onVariantClick(variant) })
            }
        }
    } else {
        // Here the horizontal page margin is padding on the column itself, while the row uses
        // contentPadding, which lets its items scroll through the margin.
        Column(
            modifier = modifier
                .padding(horizontal = LocalDimensionsSetup.current.page.margins.horizontal)
                .testTag("TEST_TAG_PROVIDER_VARIANT_CARDS_CONTAINER"),
            verticalArrangement = Arrangement.spacedBy(LocalDimensionsSetup.current.tv.listSpacing),
            horizontalAlignment = androidx.compose.ui.a_2.L,
        ) {
            for (variant in variants.variants) {
                // Cards fill the column width here, while in the row a plain Modifier leaves them
                // at their own width.
                ProviderVariantCard(
                    variant,
                    onVariantAction,
                    Modifier.fillMaxWidth(),
                    { onVariantClick(variant) },
                )
            }
        }
    }
}

/** Shows the stacked content while visible and a placeholder until the content is ready. */
@Composable
internal fun StackedContentOverlay(
    content: @Composable (Boolean, () -> Unit) -> Unit,
    stackedContent: StackedContent,
    isContentVisible: MutableState<Boolean>,
    isContentReady: MutableState<Boolean>,
) {
    // The content is composed only while visible. It receives the current readiness and a callback
    // it calls to report that it is ready.
    if (isContentVisible.value) {
        content(isContentReady.value, {
            // Visibility is checked again when the callback runs, so a report that arrives after
            // the content was hidden leaves isContentReady false and the placeholder stays.
            if (isContentVisible.value) {
                isContentReady.value = true
            }
        })
    }
    // The placeholder is composed alongside the content, not in place of it, until readiness is
    // set. It drops out on the recomposition after the callback sets isContentReady to true.
    if (!isContentReady.value) {
        if (isCompactLayout()) {
            // On compact layouts the placeholder gets the background color and whether the poster
            // image has an href; a null posterImage or a null href gives false.
            F_2.g(
                LocalColors.current.background,
                hasImage = stackedContent.images.posterImage?.href != null,
            )
        } else {
            F_2.b()
        }
    }
}

/**
 * Shows a selection dialog over the tracks with the current value of selectedTrack passed in. A
 * chosen track goes to the button's selectTextTrack. The lambda after the track handler only sets
 * isDialogVisible to false, so hiding the dialog depends on the caller reading that state.
 */
@Composable
internal fun TextTrackSelection(
    tracks: List<String>,
    button: TextTrackButton,
    isDialogVisible: MutableState<Boolean>,
    selectedTrack: State<String>,
) {
    SelectionDialog(
        stringResource(2131951686),
        tracks,
        { track: String -> button.selectTextTrack(track) },
        { isDialogVisible.value = false },
        selectedTrack.value,
    )
}

/**
 * Full-screen list of filter menus under a title. The menu equal to selectedMenu by == is marked
 * as selected, and a null selectedMenu marks none. Choosing an item calls onMenuSelected and then
 * onDismiss, so the selection is reported before the list closes.
 */
@Composable
internal fun FilterMenuList(
    menus: List<FilterMenu>,
    selectedMenu: FilterMenu?,
    onMenuSelected: (FilterMenu) -> Unit,
    onDismiss: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize().background(currentColors().screenBackground),
        contentAlignment = androidx.compose.ui.a_2.a,
    ) {
        Column(
            modifier = Modifier
                .align(androidx.compose.ui.a_2.g)
                .fillMaxSize()
                .padding(top = currentDimensions().tv.screenPadding),
            verticalArrangement = Arrangement.spacedBy(Spacing.medium),
            horizontalAlignment = androidx.compose.ui.a_2.M,
        ) {
            VerticalSpacer(SpacerSize.Xxlarge)
            Text(
                stringResource(2131952429),
                Modifier.padding(end = Spacing.medium),
                style = currentFonts().title,
            )
            // The inner column adds bottom screen padding so the last item does not sit at the
            // screen edge, matching the top padding on the outer column.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = currentDimensions().tv.screenPadding),
                verticalArrangement = Arrangement.spacedBy(Spacing.medium),
                horizontalAlignment = androidx.compose.ui.a_2.M,
            ) {
                // Menus are composed in list order; an empty list shows only the spacer and the
                // title.
                for (menu in menus) {
                    val isSelected = menu == selectedMenu
                    FilterMenuItem(
                        menu,
                        isSelected,
                        null,
                        {
                            onMenuSelected(menu)
                            onDismiss()
                        },
                    )
                }
            }
        }
    }
}
