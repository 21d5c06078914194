package analytics2;

import stats.Stat;

/**
 * Singleton Stat that sends the paywall skip event, with the subscription name and price added by
 * a SubscriptionPriceEvent lambda.
 */
public final class PaywallSkipLogger extends Stat {
    public static final PaywallSkipLogger instance = new PaywallSkipLogger();

    public final void logSkip(String str, Float f) {
        send("Пэйвол_Пропустить_Нажал", null, new SubscriptionPriceEvent(str, f, null));
    }
}
