package app.event;

import com.talsarex.hybrid.event.NativeToWebEvent$ShowConsent;

import app.events2.EventDispatcher;
import inbox.InboxViewModel;
import inboxlocal.InboxMessageDispatcherPlaceholder;
import app.inbox.sync.InboxMessagesStore;
import app.inbox.sync.RefetchInboxMessagesJob;

import jy.a0_2;

import kx.y_2;

/**
 * Each instance runs one of two fixed actions, chosen by kind at construction.
 */
public final class ConsentAction implements xx.a_2 {
    public final int kind;
    public final InboxViewModel viewModel;

    public ConsentAction(InboxViewModel inboxViewModel, int i) {
        this.kind = i;
        this.viewModel = inboxViewModel;
    }

    @Override // xx.a_2
    public final Object invoke() {
        switch (this.kind) {
            // The three edit sets are cleared before the refetch job is launched, so the job
            // starts with no pending seen, opened or deletion entries.
            case 0:
                InboxMessagesStore inboxMessagesStore = this.viewModel.forcedInboxRefetchUseCase.store;
                InboxMessageDispatcherPlaceholder inboxMessageDispatcherPlaceholder = inboxMessagesStore.localEditor;
                inboxMessageDispatcherPlaceholder.seenUpdateEditor.entries.clear();
                inboxMessageDispatcherPlaceholder.openedUpdateEditor.entries.clear();
                inboxMessageDispatcherPlaceholder.deletionFilter.entries.clear();
                a0_2.x(inboxMessagesStore.ioScope, null, new RefetchInboxMessagesJob(inboxMessagesStore, null, 0), 3);
                return y_2.a;
            default:
                // Any kind other than 0 shows the consent event.
                EventDispatcher eventDispatcher = this.viewModel.dispatcher;
                NativeToWebEvent$ShowConsent nativeToWebEvent$ShowConsent = NativeToWebEvent$ShowConsent.INSTANCE;
                // dispatch is static, so this call is the only point that throws
                // NullPointerException when dispatcher is null.
                eventDispatcher.getClass();
                EventDispatcher.dispatch(nativeToWebEvent$ShowConsent);
                return y_2.a;
        }
    }
}
