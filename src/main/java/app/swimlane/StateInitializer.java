/*
 * Supplies a default value picked by variant each time e() is called, and holds no state besides
 * that selector. The values include the light theme colors, dimensions and fonts for the STRIM
 * brand, the AppDi instance, a new AgeLimitSettings, and several values created by compose runtime
 * calls.
 */
package app.swimlane;

import app.di.AppDi;
import app.pin.AgeLimitSettings;
import app.theme.DimensionsKt;
import app.theme.FontsKt;
import app.theme.ThemeColors;
import no.midedex.utils.Brand;

public final class StateInitializer implements q8.a_2 {

    // Selects which initial value e() produces.
    public final int variant;

    public StateInitializer(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object e() {
        switch (this.variant) {
            case 0: 
                return androidx.compose.runtime.d_2.J(0);
            case 1: 
                return ThemeColors.lightColors;
            case 2: 
                return DimensionsKt.createDimensions(Brand.STRIM);
            case 3: 
                Brand brand = Brand.STRIM;
                // The fonts take the font sizes from a dimension set of their own, built here for
                // the same brand rather than taken from variant 2.
                return FontsKt.createFonts(brand, ThemeColors.lightColors, DimensionsKt.createDimensions(brand).fontSizes);
            case 4: {
                return AppDi.instance;
            }
            case 5: {
                return new AgeLimitSettings(null);
            }
            case 6: {
                return androidx.compose.runtime.d_2.K(Boolean.FALSE, androidx.compose.runtime.S_2.r);
            }
            case 7: {
                return androidx.compose.runtime.d_2.J(0);
            }
            case 8: {
                return androidx.compose.runtime.d_2.K(Boolean.TRUE, androidx.compose.runtime.S_2.r);
            }
            case 9: {
                return e8.r_2.a;
            }
            case 10: {
                return androidx.compose.runtime.d_2.K(Boolean.FALSE, androidx.compose.runtime.S_2.r);
            }
        }
        // Any variant outside 0 to 10, such as 11 or -1, falls through to this value.
        return androidx.compose.runtime.d_2.I(0.0f);
    }
}
