/*
 * Zero-argument pager action chosen by kind: 0 and any unlisted value call retry, 1 returns
 * SwimlaneViewsKt.pagingStatus(pager), and 2 handles a refresh signal on the pager's state.
 */
package app.swimlane2;

import android.os.Build;
import android.util.Log;

import androidx.paging.Y_2;

import app.channels.db.DatabaseHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import pager.Pager;
import pager.PagerState;

public final class PagingAction implements Function0 {
    public final int kind;

    public PagingAction(Pager pager, int kind) {
        this.kind = kind;
        this.pager = pager;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                pager.retry();
                return Unit.INSTANCE;
            case 1:
                return SwimlaneViewsKt.pagingStatus(pager);
            case 2:
                PagerState pagerState = pager.state;
                // getClass() throws NullPointerException here if pager.state is null, before
                // anything is logged.
                pagerState.getClass();
                // Level 3 is Log.DEBUG, so the message is written only when the Paging tag allows
                // debug logs.
                if (Build.ID != null && Log.isLoggable("Paging", 3)) {
                    Log.d("Paging", "Refresh signal received", null);
                }
                DatabaseHolder holder = pagerState.holder;
                // Without a holder the signal is dropped and Unit is returned.
                if (holder != null) {
                    ((Y_2) holder.receiver).d.o(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            default:
                pager.retry();
                return Unit.INSTANCE;
        }
    }

    public final Pager pager;
}
