/*
 * Runs one of two inbox actions, chosen by kind, when it is invoked as a no-argument function, and
 * returns Unit either way. Kind 0 clears three local editors of the inbox store and then starts a
 * background refetch. Every other kind sends a show-consent event from native to web.
 */
package app.event;

import com.talsarex.hybrid.event.NativeToWebEvent;

import app.events2.EventDispatcher;
import inbox.InboxViewModel;
import app.status.InboxMessageDispatcher;
import app.inbox.sync.InboxMessagesStore;
import app.inbox.sync.RefetchInboxMessagesJob;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;

public final class ConsentAction implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final InboxViewModel viewModel;

    public ConsentAction(InboxViewModel inboxViewModel, int i) {
        this.kind = i;
        this.viewModel = inboxViewModel;
    }

    @Override // Function0
    public final Object invoke() {
        // Only 0 takes the refetch branch; any other int, not just 1, falls through to the consent
        // branch.
        switch (this.kind) {
            case 0:
                InboxMessagesStore inboxMessagesStore = this.viewModel.forcedInboxRefetchUseCase.getInboxRepository();
                InboxMessageDispatcher inboxMessageDispatcherPlaceholder = inboxMessagesStore.getLocalEditor();
                inboxMessageDispatcherPlaceholder.getInboxMessageSeenUpdateEditor().a.clear();
                inboxMessageDispatcherPlaceholder.getInboxMessageOpenedUpdateEditor().a.clear();
                inboxMessageDispatcherPlaceholder.getInboxMessageDeletionFilter().a.clear();
                // launch returns at once, so invoke returns before the refetch job runs; the three
                // clears above are done first, so the job starts after they are emptied.
                BuildersKt.launch(inboxMessagesStore.getIoScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new RefetchInboxMessagesJob(inboxMessagesStore).invoke(continuation));
                return Unit.INSTANCE;
            default:
                EventDispatcher eventDispatcher = this.viewModel.dispatcher;
                NativeToWebEvent.ShowConsent nativeToWebEvent$ShowConsent = NativeToWebEvent.ShowConsent.INSTANCE;
                // getClass throws NullPointerException if the view model's dispatcher is null,
                // even though dispatch itself is called statically.
                eventDispatcher.getClass();
                EventDispatcher.dispatch(nativeToWebEvent$ShowConsent);
                return Unit.INSTANCE;
        }
    }
}
