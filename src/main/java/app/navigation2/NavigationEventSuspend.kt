/*
 * Consumes PaywallEvent values one at a time and turns each into a side effect on the owning
 * PaywallFragment. The three package events build a billing request, hand it to purchaseLauncher
 * and set a transition. Login and main events start activities. CloseScreen and SetBillingResult
 * store a billing result through setPurchaseResult. Any event type not matched here throws.
 */
package app.navigation2

import android.content.Intent
import app.paywall.CloseScreen
import app.paywall.PaywallEvent
import app.paywall.SetBillingResult
import app.paywall.ShowLogin
import app.paywall.ShowMain
import app.paywall.ShowResubscribePackage
import app.paywall.ShowSubscribePackage
import app.paywall.ShowUnsubscribePackage
import billing.ResubscribePackage
import billing.SubscribePackage
import billing.UnsubscribePackage
import tv.obteza.tv.presentation.login.LoginActivity
import tv.obteza.tv.presentation.main.MainActivity

/**
 * Обрабатывает события экрана пакета: запуск покупки,
 * переходы на другие экраны и закрытие с результатом.
 */
class NavigationEventSuspend(private val owner : PaywallFragment)
    :suspend (PaywallEvent) -> Unit  {


    override suspend fun invoke(event: PaywallEvent) {
        when (event) {
            is ShowSubscribePackage -> {
                // The subscribe, unsubscribe and resubscribe branches follow the same order. They
                // build the request, launch it, and then override the transition with the same
                // resource for enter and exit.
                var requestData = SubscribePackage(event.packageId, event.storeType)
                owner.purchaseLauncher.launch(requestData);
                // getActivity() can be null when the fragment is detached. In that case the
                // transition is skipped without an error, while the purchase has already been
                // launched.
                owner.getActivity()?.overridePendingTransition(2130771980, 2130771980);
            };
            is ShowUnsubscribePackage -> {
                // The unsubscribe request always passes false as its third argument.
                var requestData = UnsubscribePackage(event.packageId, event.storeType, false)
                owner.purchaseLauncher.launch(requestData);
                owner.getActivity()?.overridePendingTransition(2130771980, 2130771980);
            };
            is ShowResubscribePackage -> {
                var requestData = ResubscribePackage(event.packageId, event.storeType)
                owner.purchaseLauncher.launch(requestData);
                owner.getActivity()?.overridePendingTransition(2130771980, 2130771980);
            };

            is ShowLogin ->{
                val context = owner.requireContext()
                owner.startActivity(Intent(context, LoginActivity::class.java))

                // The login screen always opens. The paywall activity is closed only when the
                // event asks for it.
                if (event.isFinishActivity){
                    owner.getActivity()?.finish();
                }
            }

            // ShowMain is matched by equality, not with is, so it is compared as a single object.
            ShowMain -> {
                var intent = Intent(this.owner.requireContext(), MainActivity::class.java);
                // NEW_TASK | CLEAR_TOP | NO_ANIMATION | CLEAR_TASK
                intent.setFlags(335642624);

                // The activity is started before the current one is finished. With a null
                // activity, the finish step is skipped.
                this.owner.startActivity(intent);
                this.owner.getActivity()?.finish();
            }

            is CloseScreen ->{
                val billingResult = event.billingResult;
                // The result is stored before finish(), so it is already set when the activity
                // closes. requireActivity() throws if the fragment is detached.
                this.owner.setPurchaseResult(billingResult);
                this.owner.requireActivity().finish();
            }

            is SetBillingResult ->{
                val billingResult = event.billingResult;
                // Only the result is stored. The screen stays open.
                this.owner.setPurchaseResult(billingResult);
            }

            else ->throw NoWhenBranchMatchedException();
        };
    }
}
