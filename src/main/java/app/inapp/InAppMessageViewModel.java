/*
 * Holds in-app message state as Compose snapshot states: the loaded messages, the ids already read
 * and the message on screen. visibleMessages is derived from the first two and the clock. All
 * three mutable states use structural equality, so writing a value equal to the current one does
 * not notify readers. The constructor only seeds empty or null values; PendingMessagesFilter and
 * InAppMessageAction read and write these fields directly.
 */
package app.inapp;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModel;

import java.util.List;
import kotlin.collections.CollectionsKt;
import app.time.AlarmScheduler;
import no.midedex.utils.DefaultDispatcherProvider;
import no.midedex.utils.DispatcherProvider;

import no.midedex.api.ApiWrapper;
import no.midedex.utils.preferenceStorage.StringListPreferenceStorage;

public final class InAppMessageViewModel extends ViewModel {
    public final AlarmScheduler timeSource;
    public final StringListPreferenceStorage preferences;
    public final ApiWrapper api;
    public final DispatcherProvider lock;
    public final MutableState messages;
    public final MutableState readIds;
    public final MutableState currentMessage;
    public final State visibleMessages;

    public InAppMessageViewModel(AlarmScheduler alarmScheduler, StringListPreferenceStorage stringListPreferenceStorage, ApiWrapper apiWrapper) {
        // The dispatcher provider is created here instead of being passed in like the other three
        // dependencies.
        DispatcherProvider defaultFactory = new DefaultDispatcherProvider();
        this.timeSource = alarmScheduler;
        this.preferences = stringListPreferenceStorage;
        this.api = apiWrapper;
        this.lock = defaultFactory;
        List emptyList = CollectionsKt.emptyList();
        SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
        this.messages = SnapshotStateKt.mutableStateOf(emptyList, policy);
        this.readIds = SnapshotStateKt.mutableStateOf(emptyList, policy);
        this.currentMessage = SnapshotStateKt.mutableStateOf(null, policy);
        this.visibleMessages = SnapshotStateKt.derivedStateOf(new PendingMessagesFilter(this, 1));
    }
}
