/*
 * Builds two Compose font families once at class load from bundled font resources, each Font made
 * by FontFactory.font from a resource id and a weight.
 */
package app.theme;

import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontWeight;
import java.util.Arrays;
import no.midedex.app.R;

public abstract class NavItemSets {
    public static final FontFamily primaryItems;
    public static final FontFamily secondaryItems;

    static {
        // The regular face is passed a null weight while the other four get explicit weights; the
        // secondary family registers its one face as bold only.
        Font[] items = {FontFactory.font(R.font.font_primary_regular, null), FontFactory.font(R.font.font_primary_bold, FontWeight.Companion.getBold()),
                FontFactory.font(R.font.font_primary_semibold, FontWeight.Companion.getSemiBold()), FontFactory.font(R.font.font_primary_light, FontWeight.Companion.getLight()), FontFactory.font(R.font.font_primary_medium, FontWeight.Companion.getMedium())};
        primaryItems = FontFamilyKt.FontFamily(Arrays.asList(items));
        Font[] items2 = {FontFactory.font(R.font.font_secondary, FontWeight.Companion.getBold())};
        secondaryItems = FontFamilyKt.FontFamily(Arrays.asList(items2));
    }
}
