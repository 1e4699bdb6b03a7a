/*
 * One Function2 class that replays one of three composable calls with a Composer, picked by type.
 * Type 0 calls SwimlaneTiles.SwimlaneItem, 1 calls ComposeHelpers.SeasonCard, and any other value
 * calls ScreenHelpers.MyListButton. Each constructor fixes type and fills the shared untyped
 * fields title, label, extra and content, which invoke casts back, so the constructor used decides
 * which casts succeed.
 */
package app.swimlane2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.d_2;
import androidx.compose.ui.Modifier;

import app.mylist.channels.PlayerViewModel;
import app.swimlane.PageViewModel;
import app.ui3.ComposeHelpers;
import app.ui4.ScreenHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import no.midedex.api.models.page.Page;
import no.midedex.api.models.swimlane.SwimlaneShallow;

import zb.PlayerMode;

public final class SwimlaneLambda implements Function2 {
    /**
     * 0, 1 or 2, each set only by the matching constructor.
     */
    public final int type;
    /**
     * A Function3 for type 0, a Function1 for type 1 and a PlayerViewModel for type 2, so it is
     * not always a function.
     */
    public final Object content;
    public final int changed;
    /**
     * A SwimlaneShallow, a String or a PlayerMode, depending on type.
     */
    public final Object extra;
    public final Modifier modifier;
    public final boolean enabled;
    /**
     * A Page for type 0 and a String for the other two.
     */
    public final Object label;
    /**
     * A PageViewModel for type 0 and a String for the other two.
     */
    public final Object title;

    public SwimlaneLambda(PageViewModel pageViewModel, Page page, SwimlaneShallow swimlaneShallow, Modifier modifier, boolean enabled, Function3 itemContent, int changed) {
        this.type = 0;
        this.title = pageViewModel;
        this.label = page;
        this.extra = swimlaneShallow;
        this.modifier = modifier;
        this.enabled = enabled;
        this.content = itemContent;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.type) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // changedArg is unboxed and ignored in every branch; only the saved mask, with bit
                // 0 set, goes through d_2.V, so 2 becomes 3.
                int updated = d_2.V(this.changed | 1);
                Page page = (Page) this.label;
                SwimlaneShallow swimlaneShallow = (SwimlaneShallow) this.extra;
                boolean enabled = this.enabled;
                Function3 itemContent = (Function3) this.content;
                SwimlaneTiles.SwimlaneItem((PageViewModel) title, page, swimlaneShallow, modifier, enabled, itemContent, composer, updated);
                break;
            case 1:
                Composer seasonComposer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // SeasonCard takes enabled third and modifier fifth, after the extra string.
                ComposeHelpers.SeasonCard((String) this.title, (String) this.label, this.enabled, (String) this.extra, this.modifier, (Function1) this.content, seasonComposer, d_2.V(this.changed | 1));
                break;
            default:
                Composer buttonComposer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // MyListButton takes enabled first, matching the order of the type-2 constructor.
                ScreenHelpers.MyListButton(this.enabled, (String) this.title, (String) this.label, (PlayerMode) this.extra, this.modifier, (PlayerViewModel) this.content, buttonComposer, d_2.V(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }

    public SwimlaneLambda(String title, String label, boolean enabled, String extra, Modifier modifier, Function1 onClick, int changed) {
        this.type = 1;
        this.title = title;
        this.label = label;
        this.enabled = enabled;
        this.extra = extra;
        this.modifier = modifier;
        this.content = onClick;
        this.changed = changed;
    }

    public SwimlaneLambda(boolean enabled, String title, String label, PlayerMode playerMode, Modifier modifier, PlayerViewModel playerViewModel, int changed) {
        this.type = 2;
        this.enabled = enabled;
        this.title = title;
        this.label = label;
        this.extra = playerMode;
        this.modifier = modifier;
        this.content = playerViewModel;
        this.changed = changed;
    }
}
