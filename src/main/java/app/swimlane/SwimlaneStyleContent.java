/*
 * Compose lambda that draws loading placeholders for one swimlane style. Variant 0 maps the style
 * to a placeholder composable. Any other variant builds a UiHelpers.PlaceholderList whose content
 * is a new variant-0 instance for the same style, so the list branch relies on the single-style
 * branch. Both branches first check the low two bits of the change mask and composer.z(), and when
 * both allow it they call composer.N() instead of drawing.
 */
package app.swimlane;

import kotlin.NoWhenBranchMatchedException;

import app.channels.db.ComposeHelpers;
import app.channels.db.ViewDragUtils;
import app.injection2.Separators;
import app.tv.compose.TvComposeUtils;
import app.tv.ui.TvComposables;
import app.util2.CursorQueries;
import app.utils.AppUtilsKt;
import no.midedex.api.models.swimlane.SwimlaneStyle;
import player.UiHelpers;

public final class SwimlaneStyleContent implements q8.n_2 {

    // 0 renders the placeholder for one style, any other value renders the placeholder list.
    public final int variant;
    public final SwimlaneStyle style;

    public SwimlaneStyleContent(SwimlaneStyle swimlaneStyle, int variant) {
        super();
        this.variant = variant;
        this.style = swimlaneStyle;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerObject;
                // Skip when nothing changed and the composer allows skipping.
                if ((((Number) changedObject).intValue() & 3) == 2 && composer.z()) {
                    composer.N();
                } else {
                    // Styles that share a placeholder are grouped: GRID and the STANDARD styles
                    // share Separator, the portrait grid and standard styles share
                    // HorizontalDivider, CONTINUE_WATCHING shares FeaturedPlaceholder with
                    // FEATURED, and MENU_CIRCLE shares VerticalSpacer with MENU_LOGO. Each branch
                    // places its composable between composer.S with its own integer key and
                    // composer.q(false). A null style throws NullPointerException at this switch,
                    // because a Java switch on an enum dereferences the value.
                    switch (this.style) {
                        case GRID: 
                        case STANDARD_NUMBERED: 
                        case STANDARD: {
                            composer.S(-1990955481);
                            Separators.Separator(0, composer);
                            composer.q(false);
                            break;
                        }
                        case GRID_PORTRAIT: 
                        case NUMBERED_PORTRAIT: 
                        case STANDARD_PORTRAIT: {
                            composer.S(-1990950012);
                            AppUtilsKt.HorizontalDivider(0, composer);
                            composer.q(false);
                            break;
                        }

                        case LIVE: {
                            composer.S(-1990948061);
                            ComposeHelpers.EmptyPlaceholder(0, composer);
                            composer.q(false);
                            break;
                        }
                        case CONTINUE_WATCHING: 
                        case FEATURED: {
                            composer.S(-1990944953);
                            CursorQueries.FeaturedPlaceholder(0, composer);
                            composer.q(false);
                            break;
                        }
                       
                        case HERO: {
                            composer.S(-1990942909);
                            TvComposables.LoadingIndicator(0, composer);
                            composer.q(false);
                            break;
                        }

                        case HERO_PORTRAIT: {
                            composer.S(-1990940693);
                            TvComposeUtils.drawCardPlaceholder(0, composer);
                            composer.q(false);
                            break;
                        }
                        case MENU_THUMBNAIL: {
                            composer.S(-1990938200);
                            ViewDragUtils.SpacerSmall(0, composer);
                            composer.q(false);
                            break;
                        }
                        case MENU_CIRCLE: 
                        case MENU_LOGO: {
                            composer.S(-1990934589);
                            ViewDragUtils.VerticalSpacer(0, composer);
                            composer.q(false);
                            break;
                        }
                        case MENU_TEXT: {
                            composer.S(-1990932509);
                            ViewDragUtils.SpacerLarge(0, composer);
                            composer.q(false);
                            break;
                        }
                        
                        // Any style not listed above ends here, and the S and q(false) pair is
                        // still completed before NoWhenBranchMatchedException is thrown.
                        default: {
                            composer.S(-1990959155);
                            composer.q(false);
                            throw new NoWhenBranchMatchedException();
                        }
                    }
                }
                return e8.r_2.a;
            }
            default:
                androidx.compose.runtime.o_2 composer2 = (androidx.compose.runtime.o_2) composerObject;
                // The skip check passes only when bits 0 and 1 equal 2: a mask of 2 or 6 may skip,
                // while 0, 1 or 3 always draws.
                if ((((Number) changedObject).intValue() & 3) == 2 && composer2.z()) {
                    composer2.N();
                } else {
                    // The content passed here is built on each call from a variant-0 instance that
                    // shares this style, and it goes through O.b_2.c with its own integer key.
                    UiHelpers.PlaceholderList(null, 10, O.b_2.c(-969883501, new SwimlaneStyleContent(style, 0), composer2), composer2, 432);
                }
                return e8.r_2.a;
        }
    }
}
