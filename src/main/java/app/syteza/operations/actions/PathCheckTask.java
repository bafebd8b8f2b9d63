/*
 * Requests the next page of operations when the list signals completion. onComplete checks the
 * fragment's selectedEndDate, and when it is non-empty it posts an AddLoadingItemRunnable for the
 * adapter. It then calls fetchOperationsAt with that value on an IO thread and hands results and
 * errors, on the main thread, to consumers bound to the fragment's OperationsViewModel.
 */
package app.syteza.operations.actions;

import android.os.Handler;

import app.scroll.loadmore.AddLoadingItemRunnable;
import app.scroll.loadmore.Callback;
import app.scroll.loadmore.MultipleOperationAdapter;
import app.scroll.loadmore.NoOpAction;
import app.scroll.loadmore.NoOpConsumer;
import app.scroll.loadmore.OperationsErrorConsumer;
import app.scroll.loadmore.OperationsResponseConsumer;
import app.scroll.loadmore.OperationsViewModel;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class PathCheckTask implements Callback {
    public final OperationsFragment fragment;

    // Loads the next page only when a path to it is known.
    @Override
    public void onComplete() {
        String str = this.fragment.selectedEndDate;
        // The XOR with true negates the emptiness test, so a null or empty date does nothing.
        if ((str == null || str.length() == 0) ^ true) {
            MultipleOperationAdapter adapter = this.fragment.getAdapter();
            Objects.requireNonNull(adapter);
            // A Handler built here posts to the current thread's looper, so the adapter change
            // runs after the current callback returns.
            new Handler().post(new AddLoadingItemRunnable(adapter));
            OperationsViewModel viewModel = this.fragment.getViewModel();
            String str2 = this.fragment.selectedEndDate;
            Intrinsics.checkNotNull(str2);
            Objects.requireNonNull(viewModel);
            io.reactivex.disposables.Disposable subscribe = viewModel.getApiService().fetchOperationsAt(str2).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnSubscribe(NoOpConsumer.INSTANCE).doFinally(NoOpAction.INSTANCE)
                    .subscribe(new OperationsResponseConsumer<>(viewModel), new OperationsErrorConsumer<>(viewModel));
            // Added to the view model's composite, so clearing that composite disposes this
            // request.
            viewModel.compositeDisposable.add(subscribe);
        }
    }

    public PathCheckTask(OperationsFragment operationsFragment) {
        this.fragment = operationsFragment;
    }
}
