/*
 * Coroutine body that cancels a left menu's running width animation and then calls
 * LeftMenuView.animateWidth on the same view. Each create call builds a fresh instance bound to
 * the same LeftMenuView. invoke runs that new instance once, passing Unit as the resumed value.
 */
package app.leftmenu2;

import kotlinx.coroutines.CoroutineScope;

import android.animation.Animator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import tv.obteza.tv.presentation.main.pager.common.leftmenu.LeftMenuView;

public final class ClearAnimationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LeftMenuView this$0;

    public ClearAnimationCoroutine(LeftMenuView leftMenuView, Continuation continuation) {
        // Arity 2 matches the Function2 shape: a CoroutineScope receiver plus the continuation.
        super(2, continuation);
        this.this$0 = leftMenuView;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearAnimationCoroutine(this.this$0, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, so the animation steps run only on
        // success.
        ResultKt.throwOnFailure(obj);
        LeftMenuView leftMenuView = this.this$0;
        // Stop the running width animation before updating the menu
        Animator animator = leftMenuView.widthAnimator;
        // The animator is null when none has been set, and then only animateWidth runs.
        if (animator != null) {
            animator.cancel();
        }
        LeftMenuView.animateWidth(leftMenuView);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearAnimationCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
