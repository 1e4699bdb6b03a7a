/*
 * Draws one swimlane asset as a clipped, clickable column: an image box, then a caption for cards
 * only. The asset is read as a card through asCard, and otherwise as a Menu. The lane style alone
 * chooses portrait or landscape. That choice sets both the box's aspect ratio and the pixel size
 * asked for the image.
 */
package app.asset

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.swimlane.isPortrait
import app.theme.LocalColors
import app.theme.LocalFonts
import app.theme.asColor
import coil.compose.AsyncImage
import no.midedex.api.getFullImageUri
import no.midedex.api.models.swimlane.Menu
import no.midedex.api.models.swimlane.SwimlaneAsset
import no.midedex.api.models.swimlane.SwimlaneStyle
import no.midedex.api.models.swimlane.asCard

/** One asset: a card's image and title, or a menu item's image (when it has one) and name. */
@Composable
fun SwimlaneAssetItem(asset: SwimlaneAsset, style: SwimlaneStyle, modifier: Modifier = Modifier, onClick: () -> Unit) {
    val colors = LocalColors.current
    val card = asset.asCard()
    val menu = asset as? Menu
    // A card's title comes before a menu's name. An asset that is neither gets an empty title and
    // no image, so only the coloured box shows.
    val title = card?.title ?: menu?.name ?: ""
    val image = card?.image ?: menu?.image
    val portrait = style.isPortrait()
    Column(
        modifier
            .clip(RoundedCornerShape(4.dp))
            .clickable(onClick = onClick)
            .testTag("TEST_TAG_SWIMLANE_ASSET"),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // The card background fills the box at its final size, so the layout keeps its shape while
        // the image loads or when there is none.
        Box(
            Modifier
                .fillMaxWidth()
                .aspectRatio(if (portrait) 2f / 3f else 16f / 9f)
                .background(colors.backgroundCard.asColor()),
            contentAlignment = Alignment.Center,
        ) {
            if (image != null) {
                // The requested size matches the box's ratio: 240 by 360 is 2:3 for portrait
                // lanes, and 480 by 270 is 16:9 otherwise. Crop then fills the box without bars.
                AsyncImage(
                    model = image.getFullImageUri(if (portrait) 240 else 480, if (portrait) 360 else 270).toString(),
                    contentDescription = title,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxWidth(),
                )
            } else {
                Text(title, style = LocalFonts.current.metadata, color = colors.foregroundPrimary.asColor(), maxLines = 2)
            }
        }
        // Only cards get a caption under the box. A menu item that has an image shows its name
        // only as the image's content description.
        if (card != null) {
            Text(
                title,
                style = LocalFonts.current.metadata,
                color = colors.foregroundPrimary.asColor(),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

