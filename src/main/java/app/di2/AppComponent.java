/*
 * Holds the Context and DeviceDetails and sets up four lazies. The constructor reads the first
 * lazy at once to build a PrefsStore over its SharedPreferences. getPayMetrica reads the metrica
 * lazy and casts its value.
 */
package app.di2;

import app.analytics.SessionEventReporter;
import app.device.DeviceDetails;
import app.lang.Lazy2;
import app.prefs.PrefsStore;
import app.reflect.LazyUtils;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppComponent {
    public final Context context;
    public final DeviceDetails settings;
    public final Lazy2 preferencesLazy;
    public final Lazy2 storageLazy;
    public final Lazy2 yPayMetricaLazy;
    public final Lazy2 networkConfigLazy;
    public final PrefsStore preferenceStore;

    public AppComponent(Context context, DeviceDetails settings) {
        this.context = context;
        this.settings = settings;
        this.preferencesLazy = LazyUtils.createLazy(new SdkLazyInitializer(0, this));
        this.storageLazy = LazyUtils.createLazy(new SdkLazyInitializer(1, this));
        this.yPayMetricaLazy = LazyUtils.createLazy(new SdkSetupFunction(0, this, AppComponent.class, "createYPayMetrica", "createYPayMetrica()Lcom/yandex/pay/core/events/YPayMetrica;", 0, 0));
        this.networkConfigLazy = LazyUtils.createLazy(new SdkSetupFunction(0, this, AppComponent.class, "createNetworkConfig", "createNetworkConfig()Lcom/yandex/xplat/common/NetworkConfig;", 0, 1));
        // Reading the lazy here runs its initializer while this object is still being built. Any
        // field that initializer reads and that is assigned later, such as preferenceStore, is
        // still null at that point.
        this.preferenceStore = new PrefsStore((SharedPreferences) preferencesLazy.getValue());
    }

    public final SessionEventReporter getPayMetrica() {
        // Throws ClassCastException if the lazy's value is not a SessionEventReporter.
        return (SessionEventReporter) this.yPayMetricaLazy.getValue();
    }
}
