/*
 * Handles clicks on the fragment's action buttons by starting coroutines in the view model's
 * scope, choosing the work from the action code fixed at construction. Codes 0 and 1 share the
 * view model's watch-job slot: each click cancels the job stored there and stores the new one, so
 * a later watch or trailer click replaces an earlier one. Any other code starts a load that is not
 * stored and so cannot be cancelled through that slot.
 */
package app.seasons;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final PurchaseFragment viewModel;

    public ActionClickListener(PurchaseFragment viewModel, int action) {
        this.action = action;
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View view) {
        ContentViewModel owner;
        Job job;
        CoroutineScope scope;
        Function2<CoroutineScope, Continuation<? super Unit>, Object> continuation;
        // Example: clicking action 1 while a job started by action 0 is still running asks that
        // job to cancel, then records the trailer job in its place.
        switch (this.action) {
            case 0: {
                owner = viewModel.getLifecycleHooks();
                job = owner.getWatchJob();
                if (job != null) {
                    job.cancel((CancellationException) null);
                }
                scope = ViewModelKt.getViewModelScope(owner);
                final ContentViewModel watcher = owner;
                continuation = (s, c) -> new WatchClickedAction(watcher).invoke(c);
                owner.setWatchJob(BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, continuation));
                return;
            }
            case 1: {
                owner = viewModel.getLifecycleHooks();
                job = owner.getWatchJob();
                if (job != null) {
                    job.cancel((CancellationException) null);
                }
                scope = ViewModelKt.getViewModelScope(owner);
                final ContentViewModel trailer = owner;
                continuation = (s, c) -> new TrailerClickedAction(trailer).invoke(c);
                owner.setWatchJob(BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, continuation));
                return;
            }
            // Every other action value reaches here; the view model's watch job is left untouched.
            default: {
                owner = viewModel.getLifecycleHooks();
                scope = ViewModelKt.getViewModelScope(owner);
                final ContentViewModel loader = owner;
                continuation = (s, c) -> LoadCoroutineKt.load(loader, c);
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, continuation);
                return;
            }
        }
    }
}
