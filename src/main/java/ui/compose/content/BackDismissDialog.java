/*
 * Dialog whose back press goes first to the owning WatchPromptDialog's back callback and otherwise
 * falls back to the default Dialog behaviour.
 */
package ui.compose.content;

import android.app.Dialog;
import android.content.Context;

import app.activity.BackCallback;

public final class BackDismissDialog extends Dialog
{
    /**
     * Watch prompt dialog
     */
    public final WatchPromptDialog owner;

    public BackDismissDialog(WatchPromptDialog owner, Context context, int theme)
    {
        super(context, theme);
        this.owner = owner;
    }

    @Override
    public final void onBackPressed()
    {
        BackCallback callback = owner.backCallback;
        // The callback is read from the owner on every press, so it can be set or enabled later;
        // when it is null or disabled the default back handling applies.
        if (callback != null && callback.enabled)
        {
            callback.dismiss();
        }
        else
        {
            super.onBackPressed();
        }
    }
}
