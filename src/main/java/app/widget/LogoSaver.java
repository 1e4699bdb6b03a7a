/*
 * Suspend lambda that writes a channel's logo drawable as a PNG file. It converts the drawable
 * with ComposeHelpers.drawableToBitmap and writes to the file that WidgetHelpers.getLogoFile picks
 * for the context and channel. invoke makes a fresh instance via create and runs invokeSuspend
 * directly, which never suspends, and any throwable is rethrown unchecked.
 */
package app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.channels.db.ComposeHelpers;

import helpers.WidgetHelpers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import no.midedex.api.models.epg.ITVChannel;

import support.Results;

import java.io.File;
import java.io.FileOutputStream;

public final class LogoSaver extends SuspendLambda implements Function2 {

    public LogoSaver(Context context, ITVChannel channel, Drawable drawable, Continuation completion) {
        super(2, completion);
        this.context = context;
        this.channel = channel;
        this.drawable = drawable;
    }



    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create copies the captured context, channel and drawable, so each call runs on its own
        // instance; the scope argument is not used.
        LogoSaver logoSaver = (LogoSaver) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        logoSaver.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LogoSaver(context, channel, drawable, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            Results.throwOnFailure(obj);
            File logoFile = WidgetHelpers.getLogoFile(context, channel);
            // FileOutputStream creates or truncates the file; if it cannot be opened, the
            // exception reaches the outer catch.
            FileOutputStream fileOutputStream = new FileOutputStream(logoFile);
            try {
                ComposeHelpers.drawableToBitmap(drawable).compress(
                        Bitmap.CompressFormat.PNG,
                        100,
                        fileOutputStream
                );
            } catch (Throwable error) {
                // The original error is rethrown after the finally passes the stream and that
                // error to s_2.r, so callers see the first failure.
                try {
                    throw error;
                } finally {
                    com.google.common.util.concurrent.s_2.r(fileOutputStream, error);
                }
            }
            // Reached only on success, so s_2.r gets the stream once on each path, here with null.
            com.google.common.util.concurrent.s_2.r(fileOutputStream, null);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final ITVChannel channel;
    public final Context context;
    public final Drawable drawable;
}
