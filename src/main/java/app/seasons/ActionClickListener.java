package app.seasons;

import Ya.i0_2;

import android.view.View;

import androidx.lifecycle.S_2;

import kotlin.jvm.functions.Function2;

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
        i0_2 job;
        S_2 scope;
        Function2 continuation;
        // Actions 0 and 1 replace the running watch job. Any other value starts a load and leaves
        // the watch job alone.
        switch (this.action) {
            case 0: {
                owner = viewModel.getLifecycleHooks();
                job = owner.watchJob;
                // Cancelling before storing the new job keeps at most one watch job tracked, so
                // rapid clicks don't stack playback flows.
                if (job != null) {
                    job.h(null);
                }
                scope = S_2.i(owner);
                continuation = new WatchClickedAction(owner, null);
                owner.watchJob = Ya.z_2.t(scope, null, null, continuation, 3);
                return;
            }
            case 1: {
                owner = viewModel.getLifecycleHooks();
                job = owner.watchJob;
                if (job != null) {
                    job.h(null);
                }
                scope = S_2.i(owner);
                continuation = new WatchContinuation(owner, null);
                owner.watchJob = Ya.z_2.t(scope, null, null, continuation, 3);
                return;
            }
            default: {
                owner = viewModel.getLifecycleHooks();
                scope = S_2.i(owner);
                continuation = new LoadCoroutine(owner, null);
                // The load job is not stored, so repeated clicks can run several loads at once.
                Ya.z_2.t(scope, null, null, continuation, 3);
                return;
            }
        }
    }
}
