/*
 * Shows one swimlane's cards in a vertical grid fed by a paging flow built from the view model's
 * link. The flow is remembered per link, so recomposition keeps the same paging data, and only a
 * new link starts loading from the beginning. The swimlane style sets the card shape, and the
 * shape decides the column width, the requested image size and the cell's aspect ratio together. A
 * full-width title row sits above the cards.
 */
package no.midedex.app.gridpage

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import app.swimlane2.SwimlaneViewModel
import app.theme.LocalColors
import app.theme.LocalFonts
import app.theme.asColor
import coil.compose.AsyncImage
import no.midedex.api.getFullImageUri
import no.midedex.api.models.card.Card
import no.midedex.api.models.swimlane.SwimlaneStyle

/**
 * The "see all" page of one swimlane: its name over a grid of all its cards, loaded page by page
 * from the swimlane's link (GridPage keeps the link in [SwimlaneViewModel.subtitle]). A tapped card
 * goes to [onClick] with its position.
 */
@Composable
fun GridPageContent(viewModel: SwimlaneViewModel, onClick: (Card, Int) -> Unit = { _, _ -> }) {
    val link = viewModel.subtitle
    // Without remember, each recomposition would build a new paging flow and reload from the first
    // page.
    val assets = remember(link) { viewModel.loadPagingData(link) }.collectAsLazyPagingItems()
    val colors = LocalColors.current
    val fonts = LocalFonts.current
    // Portrait styles show posters (2:3), every other style 16:9 images.
    val portrait = viewModel.swimlaneStyle == SwimlaneStyle.STANDARD_PORTRAIT ||
        viewModel.swimlaneStyle == SwimlaneStyle.GRID_PORTRAIT
    // Adaptive columns fit as many cells as the width allows, each at least 110 dp wide for
    // portrait or 160 dp otherwise, after the 16 dp padding and 8 dp gaps.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(if (portrait) 110.dp else 160.dp),
        modifier = Modifier
            .fillMaxSize()
            .testTag("TEST_TAG_VERTICAL_GRID"),
        contentPadding = PaddingValues(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // maxLineSpan makes the title take a whole row whatever the column count.
        item(span = { GridItemSpan(maxLineSpan) }) {
            Text(viewModel.title, style = fonts.title2, color = colors.foregroundPrimary.asColor())
        }
        // itemCount includes pages not loaded yet. Reading assets[index] below is what asks the
        // paging library to load further pages. The index given to onClick counts only cards; the
        // title row is not included.
        items(count = assets.itemCount) { index ->
            // Null entries stand for pages not loaded yet and take no cell content.
            val card = assets[index] as? Card ?: return@items
            Column(
                modifier = Modifier.clickable { onClick(card, index) },
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                AsyncImage(
                    model = card.image.getFullImageUri(if (portrait) 240 else 480, if (portrait) 360 else 270).toString(),
                    contentDescription = card.title,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(if (portrait) 2f / 3f else 16f / 9f)
                        .background(colors.backgroundCard.asColor()),
                )
                Text(
                    card.title,
                    style = fonts.metadata,
                    color = colors.foregroundPrimary.asColor(),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}
