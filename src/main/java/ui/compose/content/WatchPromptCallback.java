/*
 * Zero-argument function that passes one fixed value, chosen by kind, to a one-argument callback
 * and returns Unit. One class serves several unrelated callbacks, sending WatchPromptAction
 * values, integers, booleans, RelativeDay values or SeriesSection values. Because callback is a
 * raw Function1, each caller must pair a kind with a callback that accepts that kind's value type,
 * and a mismatch is not caught at compile time.
 */
package ui.compose.content;

import kotlin.Unit;

import app.details.SeriesSection;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.guide.RelativeDay;

public final class WatchPromptCallback implements Function0 {

    public final Function1 callback;
    public final int kind;


    public WatchPromptCallback(int kind, Function1 callback) {
        this.callback = callback;
        this.kind = kind;
    }


    @Override
    public final Object invoke() {
        // Kinds 0 to 3 send WatchPromptAction values, but kind 2 sends DO_NOT_SHOW_AGAIN and kind
        // 3 sends CANCEL, so kinds do not follow the enum's declaration order.
        switch (kind) {
            case 0:
                callback.invoke(WatchPromptAction.WATCH_FROM_LIVE);
                return Unit.INSTANCE;
            case 1:
                callback.invoke(WatchPromptAction.WATCH_FROM_START);
                return Unit.INSTANCE;
            case 2:
                callback.invoke(WatchPromptAction.DO_NOT_SHOW_AGAIN);
                return Unit.INSTANCE;
            case 3:
                callback.invoke(WatchPromptAction.CANCEL);
                return Unit.INSTANCE;
            // Kinds 4 to 7 send boxed Integer values, passed on exactly as written.
            case 4:
                callback.invoke(Integer.valueOf(0));
                return Unit.INSTANCE;
            case 5:
                callback.invoke(Integer.valueOf(2131361884));
                return Unit.INSTANCE;
            case 6:
                callback.invoke(Integer.valueOf(2131361851));
                return Unit.INSTANCE;
            case 7:
                callback.invoke(Integer.valueOf(2131361866));
                return Unit.INSTANCE;
            // Kinds 8 and 11 both send false, and kind 12 sends true.
            case 8:
                callback.invoke(false);
                return Unit.INSTANCE;
            case 9:
                callback.invoke(RelativeDay.YESTERDAY);
                return Unit.INSTANCE;
            case 10:
                callback.invoke(RelativeDay.TOMORROW);
                return Unit.INSTANCE;
            case 11:
                callback.invoke(false);
                return Unit.INSTANCE;
            case 12:
                callback.invoke(true);
                return Unit.INSTANCE;
            case 13:
                callback.invoke(SeriesSection.MORE_EPISODES);
                return Unit.INSTANCE;
            // Any kind outside 0 to 13, including negative ones, sends SeriesSection.RELATED.
            default:
                callback.invoke(SeriesSection.RELATED);
                return Unit.INSTANCE;
        }
    }
}
