/*
 * Click listener that starts favoriteClicked in the view model's scope with the negation of the
 * flag captured at construction. The launched job is not kept, so repeated clicks start
 * independent coroutines.
 */
package app.seasons;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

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
        CoroutineScope scope = ViewModelKt.getViewModelScope(target);
        // Example: a listener built with expanded true requests false and one built with false
        // requests true; the value never changes for a given listener.
        boolean desired = !this.expanded;
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, c) -> FavoriteClickedCoroutineKt.favoriteClicked(target, desired, c));
    }
}
