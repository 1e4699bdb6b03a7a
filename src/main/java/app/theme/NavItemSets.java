package app.theme;

import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontWeight;
import java.util.Arrays;

public abstract class NavItemSets {
    public static final FontFamily primaryItems;
    public static final FontFamily secondaryItems;

    static {
        // The first item passes null and 14, while the others pass a y_2 value and 12.
        Font[] items = {FontFactory.font(2131296260, null), FontFactory.font(2131296257, FontWeight.Companion.getBold()),
                FontFactory.font(2131296261, FontWeight.Companion.getSemiBold()), FontFactory.font(2131296258, FontWeight.Companion.getLight()), FontFactory.font(2131296259, FontWeight.Companion.getMedium())};
        // Items are given to q_2 in this array order.
        primaryItems = FontFamilyKt.FontFamily(Arrays.asList(items));
        Font[] items2 = {FontFactory.font(2131296256, FontWeight.Companion.getBold())};
        secondaryItems = FontFamilyKt.FontFamily(Arrays.asList(items2));
    }
}
