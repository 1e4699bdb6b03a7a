package design

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.LocalDimensions
import theme.LocalTypography

/** The page's inner padding. */
class PagePadding(val horizontal: Dp, val vertical: Dp) {
    fun toPaddingValues() = PaddingValues(horizontal = horizontal, vertical = vertical)
}

class PageDimensions(val padding: PagePadding)

class Sizes(val small: Dp, val large: Dp, val descriptionWidth: Dp)

class SpacingSizes(val small: Dp, val medium: Dp, val large: Dp)

/** Sizes of the channel and programme pages' design (phone values by default). */
class AppDimensions(
    val page: PageDimensions = PageDimensions(PagePadding(16.dp, 8.dp)),
    val sizes: Sizes = Sizes(small = 32.dp, large = 24.dp, descriptionWidth = 560.dp),
    val spacing: SpacingSizes = SpacingSizes(small = 8.dp, medium = 16.dp, large = 24.dp),
)

/** Text styles of the same design, light text for the dark pages. */
class AppTypography(
    val title: TextStyle = TextStyle(color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold),
    val subtitle: TextStyle = TextStyle(color = Color.White, fontSize = 18.sp),
    val body: TextStyle = TextStyle(color = Color(0xFFD9D9D9), fontSize = 14.sp),
    val caption: TextStyle = TextStyle(color = Color(0xFFB3B3B3), fontSize = 12.sp),
    val label: TextStyle = TextStyle(color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold),
)

val appDimensions: AppDimensions
    @Composable get() = LocalDimensions.current

val appTypography: AppTypography
    @Composable get() = LocalTypography.current
