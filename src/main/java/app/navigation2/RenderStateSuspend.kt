/*
 * Applies a PaywallState to the fragment's binding. For PaywallViewState it hides the progress
 * view, sets button visibility, loads a poster and configures the buy button for one of three
 * cases. Idle shows the progress view, Hidden hides it, and any other state throws. Click
 * listeners launch EmitFirstEventSuspend or EmitSecondEventSuspend in the view lifecycle scope, so
 * they stop when the view is destroyed.
 */
package app.navigation2

import app.model.Goods
import app.model.PackageInfo2
import app.paywall.Hidden
import app.paywall.Idle
import app.paywall.PaywallState
import app.paywall.PaywallViewState
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import mapping.purchaseTariff
import ui.binding2.ProgressDetailsBinding2
import tv.obteza.tv.R

/**
 * Отрисовывает состояние экрана пакета: индикатор загрузки,
 * постер пакета и кнопку покупки либо надпись об отмене.
 */
public class RenderStateSuspend constructor(private val owner : PaywallFragment)
    :suspend (PaywallState) -> Unit {



    override suspend fun invoke(state :PaywallState) {
        var aPackage: PackageInfo2;
        var url: String;
        var goods: Goods;
        val binding = owner.binding;
        var instance = (binding);
        if (state is PaywallViewState) {
            instance.progress.setVisibility(8);
            // firstText gets 0 only when both isShowButtons and isShowAccountButton are true. If
            // either flag is false, it gets 8.
            instance.firstText.setVisibility(
                if ((state as PaywallViewState).isShowButtons && (state as PaywallViewState).isShowAccountButton) 0 else 8
            );
            instance.secondText.setVisibility(if ((state as PaywallViewState).isShowButtons) 0 else 8);
            aPackage = (state as PaywallViewState).packageInfo;
            // Промо-постер, иначе широкий постер, иначе обычный.
            url = if (aPackage.promoPosterUrl.isNullOrEmpty()) {
                // Example: promoPosterUrl null and widePosterUrl "" give posterUrl. A non-empty
                // widePosterUrl wins over posterUrl only when promoPosterUrl is empty or null.
                if (aPackage.widePosterUrl.isNullOrEmpty()) aPackage.posterUrl else aPackage.widePosterUrl;
            } else aPackage.promoPosterUrl;
            owner.imageLoader.loadImage(instance.image, url);
            goods = aPackage.goods;
            if ((state as PaywallViewState).isSubscriptionControl) {
                var contracts = goods.purchaseTariff()
                // A null tariff passes null to setText, which leaves the button without text.
                instance.thirdText.setText(contracts?.payText);
                instance.thirdText.setEnabled(true);
                // Each render replaces the previous listener, so a click always uses the package
                // from the latest state.
                instance.thirdText.setOnClickListener { owner.viewLifecycleOwner.lifecycleScope.launch(block = EmitFirstEventSuspend(owner, aPackage)) };
                // The button is hidden only when the goods are both bought and isActiveParent.
                // Otherwise it stays visible.
                instance.thirdText.setVisibility(if (goods.isBought && goods.isActiveParent) 8 else 0);
                // Focus moves to the buy button only when firstText does not already hold it. This
                // keeps the account button's focus across re-renders.
                if (instance.thirdText.isEnabled() && !instance.firstText.isFocused()) {
                    instance.thirdText.requestFocus();
                };
            } else if (setOf("confirmed", "cancelled").contains(goods.status)) {
                var contracts = owner.getString(R.string.purchase_finished)
                instance.fourthText.setText(contracts);
                instance.thirdText.setVisibility(8);
                instance.fourthText.setVisibility(0);
            } else {
                var contracts = goods.purchaseTariff()
                instance.thirdText.setText(contracts?.payText);
                instance.thirdText.setOnClickListener { owner.viewLifecycleOwner.lifecycleScope.launch(block = EmitSecondEventSuspend(owner, aPackage)) };
                instance.thirdText.setEnabled(true);
                instance.fourthText.setVisibility(8);
                instance.thirdText.setVisibility(0);
                if (!instance.firstText.isFocused()) {
                    instance.thirdText.requestFocus();
                };
            };
        } else {
            // States other than PaywallViewState are compared with ==. Any state that is not Idle
            // or Hidden reaches the throw.
            if (state == Idle) {
                instance.progress.setVisibility(0);
            } else {
                if (state == Hidden) {
                    instance.progress.setVisibility(8);
                } else {
                    throw NoWhenBranchMatchedException();
                }
            }
        }

    }
}
