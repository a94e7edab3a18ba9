/*
 * Binds a list row to a transaction id and opens TransactionActivity for that id when the row is
 * tapped. The holder registers itself as the row's click listener. The owning host supplies the
 * fragment that provides a context.
 */
package app.inspector;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chuckerteam.chucker.internal.ui.transaction.TransactionActivity;

import app.ui.ItemBinding;

public final class TransactionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Null until a transaction is bound to the row; a tap does nothing while it is null.
     */
    public Long transactionId;
    public final TransactionHost host;
    public final ItemBinding binding;

    public TransactionViewHolder(TransactionHost host, ItemBinding itemBinding) {
        super((ConstraintLayout) itemBinding.root);
        this.host = host;
        this.binding = itemBinding;
        ((ConstraintLayout) itemBinding.root).setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Long id = this.transactionId;
        if (id != null) {
            long longValue = id.longValue();
            Fragment fragment = this.host.fragment;
            // Without a fragment there is no context to start an activity from, so the tap does
            // nothing.
            if (fragment != null) {
                // The row's list position, looked up as the list does; its value is not used here.
                getBindingAdapterPosition();
                int selectedTab = TransactionActivity.C0;
                Context context = fragment.requireContext();
                Intent intent = new Intent(context, TransactionActivity.class);
                // The activity receives only the id, under this key, and must read the same key.
                intent.putExtra("transaction_id", longValue);
                context.startActivity(intent);
            }
        }
    }
}
