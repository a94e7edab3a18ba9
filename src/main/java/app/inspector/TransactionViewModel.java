/*
 * Builds the observable state for one transaction's detail view from the shared transaction
 * repository. The transaction is fetched by id four times. The results are a summary combined with
 * a loading flag, two mapped forms and the raw stream. A final state combines one mapped form with
 * the loading flag. Construction throws IllegalStateException if the repository has not been set.
 */
package app.inspector;

import androidx.lifecycle.i1_2;
import androidx.lifecycle.l0_2;
import androidx.lifecycle.m0_2;
import androidx.lifecycle.z0_2;

import app.media.ServiceBridge;
import app.platform.PlatformBridge;
import app.stream.FlowBuffers;

import provider.MapUtils;

import repository.TransactionRepository;

public final class TransactionViewModel extends i1_2 {
    public final l0_2 combinedState;
    public final m0_2 isLoading;
    public final m0_2 loadingState;
    public final l0_2 mappedTransaction;
    public final l0_2 mappedTransactions;
    public final l0_2 transactionFlow;
    public final l0_2 transactionState;

    public TransactionViewModel(long transactionId) {
        // A single holder that starts at false backs both loadingState and isLoading, so a change
        // through either field shows in both.
        m0_2 loading = new m0_2(Boolean.FALSE);
        this.loadingState = loading;
        this.isLoading = loading;
        // The repository is read again before each use, and every read throws the same error if it
        // is null.
        TransactionRepository transactionRepository = MapUtils.transactionRepository;
        if (transactionRepository != null) {
            this.transactionState = FlowBuffers.combine(transactionRepository.getTransaction(transactionId), loading, HttpSummaryFunction.TRANSACTION_SUMMARY);
            TransactionRepository transactionRepository2 = MapUtils.transactionRepository;
            if (transactionRepository2 != null) {
                this.mappedTransaction = z0_2.k(transactionRepository2.getTransaction(transactionId), new PlatformBridge());
                TransactionRepository transactionRepository3 = MapUtils.transactionRepository;
                if (transactionRepository3 != null) {
                    this.mappedTransactions = z0_2.k(transactionRepository3.getTransaction(transactionId), new ServiceBridge(13));
                    TransactionRepository transactionRepository4 = MapUtils.transactionRepository;
                    if (transactionRepository4 != null) {
                        this.transactionFlow = transactionRepository4.getTransaction(transactionId);
                        // Must stay after mappedTransactions and isLoading are assigned, because
                        // it reads both.
                        this.combinedState = FlowBuffers.combine(this.mappedTransactions, this.isLoading, HttpSummaryFunction.NAND);
                        return;
                    }
                    throw new IllegalStateException("You can't access the transaction repository if you don't initialize it!");
                }
                throw new IllegalStateException("You can't access the transaction repository if you don't initialize it!");
            }
            throw new IllegalStateException("You can't access the transaction repository if you don't initialize it!");
        }
        throw new IllegalStateException("You can't access the transaction repository if you don't initialize it!");
    }
}
