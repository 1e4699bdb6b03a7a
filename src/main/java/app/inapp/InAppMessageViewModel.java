package app.inapp;

import androidx.compose.runtime.B_2;
import androidx.compose.runtime.S_2;
import androidx.compose.runtime.d_2;
import androidx.compose.runtime.f0_2;
import androidx.lifecycle.s0_2;

import app.factory.DefaultFactory;
import app.stdlib.EmptyList;
import app.time.AlarmScheduler;
import no.midedex.utils.DispatcherProvider;

import no.midedex.api.ApiWrapper;
import no.midedex.utils.preferenceStorage.StringListPreferenceStorage;

/**
 * Holds the fetched messages, the ids already read and the message being shown. Messages and read
 * ids start as empty lists, and the current message starts as null.
 */
public final class InAppMessageViewModel extends s0_2 {
    public final AlarmScheduler timeSource;
    public final StringListPreferenceStorage preferences;
    public final ApiWrapper api;
    public final DispatcherProvider lock;
    public final f0_2 messages;
    public final f0_2 readIds;
    public final f0_2 currentMessage;
    public final B_2 visibleMessages;

    public InAppMessageViewModel(AlarmScheduler alarmScheduler, StringListPreferenceStorage stringListPreferenceStorage, ApiWrapper apiWrapper) {
        DefaultFactory defaultFactory = new DefaultFactory(19);
        this.timeSource = alarmScheduler;
        this.preferences = stringListPreferenceStorage;
        this.api = apiWrapper;
        this.lock = defaultFactory;
        EmptyList emptyList = EmptyList.INSTANCE;
        S_2 policy = S_2.r;
        this.messages = d_2.K(emptyList, policy);
        this.readIds = d_2.K(emptyList, policy);
        // Null means no message is current. PendingMessagesFilter kind 0 puts it back to null.
        this.currentMessage = d_2.K(null, policy);
        // Derived through PendingMessagesFilter kind 1, so it holds only unread messages whose
        // time window contains the current time.
        this.visibleMessages = d_2.D(new PendingMessagesFilter(this, 1));
    }
}
