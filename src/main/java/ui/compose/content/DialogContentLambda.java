/*
 * Function2 that takes a Composer as its first argument, ignores the second, and renders the
 * stored title with the stored modifier through one of three text composables chosen by kind,
 * returning Unit.
 */
package ui.compose.content;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.d_2;
import androidx.compose.ui.l;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import app.tv.ui.TvComposables;
import app.utils.AppUtilsKt;

public final class DialogContentLambda implements Function2
{
    public final String title;
    public final int changed;
    public final int changedFlags;
    public final l modifier;
    public final int kind;


    public DialogContentLambda(String title, l modifier, int changed, int changedFlags, int kind)
    {
        this.title = title;
        this.modifier = modifier;
        this.changed = changed;
        this.changedFlags = changedFlags;
        this.kind = kind;
    }


    @Override
    public final Object invoke(Object o1, Object o2)
    {
        Composer composer = (Composer) o1;
        // kind 0 uses AppUtilsKt.LabelText, kind 1 uses TvComposables.TitleText, and any other
        // value uses SubtitleText.
        switch (kind)
        {
            case 0:
                // changed has its lowest bit set before it goes through d_2.V, while changedFlags
                // is passed on unchanged.
                AppUtilsKt.LabelText(title, modifier, composer, d_2.V(changed | 1), changedFlags);
                return Unit.INSTANCE;
            case 1:
                TvComposables.TitleText(title, modifier, composer, d_2.V(changed | 1), changedFlags);
                return Unit.INSTANCE;
            default:
                TvComposables.SubtitleText(title, modifier, composer, d_2.V(changed | 1), changedFlags);
                return Unit.INSTANCE;
        }
    }
}
