/*
 * Click listener that ignores the clicked view and passes its fixed index to host.owner, cast to
 * DispatchAdapter, through invoke.
 */
package app.widget;

import app.callbacks.DispatchAdapter;

import android.view.View;

public final class ChannelClickListener implements View.OnClickListener {
    public final ChannelAdapter host;
    public final int index;

    public ChannelClickListener(ChannelAdapter host, int index) {
        this.host = host;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        ((DispatchAdapter) host.owner).invoke(index);
    }
}
