package app.leftmenu2;

import Ya.x_2;

import android.animation.Animator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import y9.h_2;

import tv.obteza.tv.presentation.main.pager.common.leftmenu.LeftMenuView;

/**
 * Coroutine body that stops the menu's width animation and then recomputes its width.
 */
public final class ClearAnimationCoroutine extends h_2 implements Function2 {
    public final LeftMenuView this$0;

    public ClearAnimationCoroutine(LeftMenuView leftMenuView, Continuation continuation) {
        super(2, continuation);
        this.this$0 = leftMenuView;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Every launch gets a fresh instance bound to the same view.
        return new ClearAnimationCoroutine(this.this$0, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        W4.a_2.u0(obj);
        LeftMenuView leftMenuView = this.this$0;
        // Stop the running width animation before updating the menu
        Animator animator = leftMenuView.widthAnimator;
        // Null when no animation has been started.
        if (animator != null) {
            animator.cancel();
        }
        // Cancelling first keeps a running animation from competing with this width update.
        LeftMenuView.animateWidth(leftMenuView);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearAnimationCoroutine) create((x_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
