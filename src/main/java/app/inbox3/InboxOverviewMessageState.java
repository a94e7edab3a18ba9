/*
 * Immutable snapshot of the inbox overview: loading and error flags, the message list and an
 * unread count. equals, hashCode and toString each cover the same four fields, so snapshots whose
 * fields are all equal compare equal and hash alike.
 */
package app.inbox3;

import app.dispatch.ToStringHelper;

import hashing.HashCodes;

import java.util.List;

public final class InboxOverviewMessageState {
    public static final InboxOverviewMessageStateCompanion Companion = new InboxOverviewMessageStateCompanion();
    public final boolean hasError;
    /**
     * Typed as Object but set only from the constructor's List; it must be non-null, because
     * equals and hashCode call its methods directly.
     */
    public final Object inboxMessages;
    public final boolean isLoading;
    public final int numberUnreadMessages;

    public InboxOverviewMessageState(boolean isLoading, boolean hasError, List inboxMessages, int numberUnreadMessages) {
        this.isLoading = isLoading;
        this.hasError = hasError;
        this.inboxMessages = inboxMessages;
        this.numberUnreadMessages = numberUnreadMessages;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance is equal at once; an object that is not an InboxOverviewMessageState,
        // including null, is unequal.
        if (this != obj) {
            if (obj instanceof InboxOverviewMessageState) {
                InboxOverviewMessageState inboxOverviewMessageState = (InboxOverviewMessageState) obj;
                if (this.isLoading == inboxOverviewMessageState.isLoading && this.hasError == inboxOverviewMessageState.hasError && this.inboxMessages.equals(inboxOverviewMessageState.inboxMessages) && this.numberUnreadMessages == inboxOverviewMessageState.numberUnreadMessages) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // isLoading's hash times 31 is combined with hasError by HashCodes.mixBoolean, the list
        // hash is added, the sum is multiplied by 31, and then the unread count is added as is,
        // since Integer.hashCode(n) is n.
        return Integer.hashCode(this.numberUnreadMessages) + ((this.inboxMessages.hashCode() + HashCodes.mixBoolean(Boolean.hashCode(this.isLoading) * 31, 31, this.hasError)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("InboxOverviewMessageState(isLoading=");
        sb.append(this.isLoading);
        sb.append(", hasError=");
        sb.append(this.hasError);
        sb.append(", inboxMessages=");
        sb.append(this.inboxMessages);
        sb.append(", numberUnreadMessages=");
        // The builder, the unread count and ')' go to ToStringHelper.closeWithInt, whose result is
        // the returned string.
        return ToStringHelper.closeWithInt(sb, this.numberUnreadMessages, ')');
    }
}
