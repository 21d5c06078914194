package app.seasons;

import android.view.View;

import androidx.lifecycle.S_2;

public final class ToggleClickListener implements View.OnClickListener {
    public final PurchaseFragment viewModel;
    public final boolean expanded;

    public ToggleClickListener(PurchaseFragment viewModel, boolean expanded) {
        this.viewModel = viewModel;
        this.expanded = expanded;
    }

    @Override
    public final void onClick(View view) {
        ContentViewModel target = viewModel.getLifecycleHooks();
        S_2 scope = S_2.i(target);
        // Always requests the opposite of the state captured at construction. Repeated clicks on
        // one listener send the same value.
        boolean desired = !this.expanded;
        Ya.z_2.t(scope, null, null, new FavoriteClickedCoroutine(target, desired, null), 3);
    }
}
