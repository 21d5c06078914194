/*
 * Fills the injected fields of one of seventeen activity classes, or runs compat-delegate setup,
 * when the context-ready callback fires. The constructor fixes a target activity and an integer
 * kind. inject switches on kind and casts the target to the matching class. Unless that activity's
 * guard flag is already set, it pulls a Session from the activity component and the other
 * dependencies from that component's parent app component. Nothing checks that kind and target
 * match before the casts run, so the pair must be created correctly.
 */
package app.activity;

import app.di3.ActivityComponent;
import app.di3.AppComponent;

import app.content.BillingRepository;
import app.content.ContentRepository;
import app.content.AppSettings;
import app.content.PackageRepository;
import app.content.PolicyRepository;

import app.auth.SessionRefresher;

import app.billing.DrmExtra;
import app.browser.BrowserActivityInjector;
import app.castlaunch.CastLaunchActivityInjector;
import app.collectionscreen.CollectionActivityInjector;
import app.compat.CompatActivity;
import app.compat.CompatDelegate;
import app.component.ComponentHost;
import app.contextaware.ContextReadyListener;
import app.customdialog.CustomDialogActivityInjector;
import app.debugmenu.DebugMenuActivityInjector;
import app.ekcontent.EkContentActivityInjector;
import app.googlebilling.GoogleBillingActivityInjector;
import app.launch.TvLaunchActivityInjector;
import app.login.LoginActivityInjector;
import app.main.MainActivityInjector;
import app.onboarding.TvOnboardingActivityInjector;
import app.packagescreen.TvPackageActivityInjector;
import app.player.TvPlayerActivityInjector;
import app.search.SearchActivityInjector;
import app.session.Session;
import app.watchonphone.WatchOnPhoneActivityInjector;

import tv.obteza.tv.presentation.browser.BrowserActivity;
import tv.obteza.tv.presentation.castlaunch.CastLaunchActivity;
import tv.obteza.tv.presentation.collection.CollectionActivity;
import tv.obteza.tv.presentation.customdialog.CustomDialogActivity;
import tv.obteza.tv.presentation.debugmenu.DebugMenuActivity;
import tv.obteza.tv.presentation.ekcontent.EkContentActivity;
import tv.obteza.tv.presentation.launch.TvLaunchActivity;
import tv.obteza.tv.presentation.login.LoginActivity;
import tv.obteza.tv.presentation.main.MainActivity;
import tv.obteza.tv.presentation.onboarding.TvOnboardingActivity;
import tv.obteza.tv.presentation.packagescreen.TvPackageActivity;
import tv.obteza.tv.presentation.player.TvPlayerActivity;
import tv.obteza.tv.presentation.policy.PolicyActivity;
import tv.obteza.tv.presentation.search.SearchActivity;
import tv.obteza.tv.presentation.watchonphone.WatchOnPhoneActivity;
import tv.obteza.tv.service.billing.card.TvCardPaymentActivity;
import tv.obteza.tv.service.billing.google.GoogleBillingActivity;

public final class ActivityInjector implements ContextReadyListener {
    /**
     * Selects the branch in inject. Values 0 to 16 each name a specific activity or the compat
     * setup, and every other value, negative ones included, falls to the TvPlayerActivity branch.
     */
    public final int kind;
    /**
     * The activity to fill. Its runtime class must match the class that kind names, otherwise
     * inject throws ClassCastException at the first cast of the branch.
     */
    public final CompatActivity target;

    /**
     * Stores the pair without validating it, so a wrong kind only shows up later, when the
     * callback reaches inject.
     */
    public ActivityInjector(CompatActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    /**
     * No branch reads host. Every dependency comes from the target activity's own generated
     * component.
     */
    @Override // ContextReadyListener
    public final void inject(ComponentHost host) {
        switch (this.kind) {
            case 0:
                // Case 0 shows the pattern most branches repeat: cast the target, test the guard,
                // raise it, look up the component, then assign one field per provider.
                PolicyActivity policyActivity = (PolicyActivity) this.target;
                // The guard makes repeated callbacks harmless: a second inject on the same
                // activity returns before any provider is touched.
                if (policyActivity.injected) {
                    return;
                }
                // The flag is raised before any provider is called, so a re-entrant inject returns
                // at once. It also means that if a provider throws partway through, later calls
                // skip the branch and the remaining fields stay unset.
                policyActivity.injected = true;
                // generatedComponent() is cast first to the per-activity injector interface and
                // then to ActivityComponent, so the object it returns has to implement both types
                // or this line throws.
                ActivityComponent activityComponent = (ActivityComponent) ((PolicyActivityInjector) policyActivity.generatedComponent());
                // Only the Session comes from the activity-level component. Every other field in
                // every branch is read from its appComponent.
                policyActivity.session = (Session) activityComponent.sessionProvider.get();
                // Reading appComponent once into a local means all app-level fields of this branch
                // come from the same parent component object.
                AppComponent appComponent = activityComponent.appComponent;
                // appSettings is filled from globalRepositoryProvider, not from a provider named
                // after settings. Every branch uses this same provider-to-field mapping, so change
                // it in all of them together.
                policyActivity.appSettings = (AppSettings) appComponent.globalRepositoryProvider.get();
                policyActivity.policyRepository = (PolicyRepository) appComponent.policyRepositoryProvider.get();
                // Each branch ends in return rather than break, so no case can fall through into
                // the next one.
                return;
            case 1:
                // Kinds 1, 2, 3, 6, 8, 10, 11, 12, 13 and the default branch fill exactly the same
                // three fields as kind 0, each on its own activity class, guarded by an injected
                // flag.
                SearchActivity searchActivity = (SearchActivity) this.target;
                if (searchActivity.injected) {
                    return;
                }
                searchActivity.injected = true;
                ActivityComponent activityComponent2 = (ActivityComponent) ((SearchActivityInjector) searchActivity.generatedComponent());
                // Each get() result is cast to the field's type, so a provider bound to another
                // type fails here with ClassCastException at run time rather than at compile time.
                searchActivity.session = (Session) activityComponent2.sessionProvider.get();
                AppComponent appComponent2 = activityComponent2.appComponent;
                searchActivity.appSettings = (AppSettings) appComponent2.globalRepositoryProvider.get();
                searchActivity.policyRepository = (PolicyRepository) appComponent2.policyRepositoryProvider.get();
                return;
            case 2:
                // Kind 2 is the launch screen. It follows the same three-field pattern, so it gets
                // no extra repositories, unlike the payment and cast-launch branches.
                TvLaunchActivity tvLaunchActivity = (TvLaunchActivity) this.target;
                if (tvLaunchActivity.injected) {
                    return;
                }
                tvLaunchActivity.injected = true;
                ActivityComponent activityComponent3 = (ActivityComponent) ((TvLaunchActivityInjector) tvLaunchActivity.generatedComponent());
                tvLaunchActivity.session = (Session) activityComponent3.sessionProvider.get();
                AppComponent appComponent3 = activityComponent3.appComponent;
                tvLaunchActivity.appSettings = (AppSettings) appComponent3.globalRepositoryProvider.get();
                tvLaunchActivity.policyRepository = (PolicyRepository) appComponent3.policyRepositoryProvider.get();
                return;
            case 3:
                WatchOnPhoneActivity watchOnPhoneActivity = (WatchOnPhoneActivity) this.target;
                if (watchOnPhoneActivity.injected) {
                    return;
                }
                watchOnPhoneActivity.injected = true;
                ActivityComponent activityComponent4 = (ActivityComponent) ((WatchOnPhoneActivityInjector) watchOnPhoneActivity.generatedComponent());
                watchOnPhoneActivity.session = (Session) activityComponent4.sessionProvider.get();
                AppComponent appComponent4 = activityComponent4.appComponent;
                watchOnPhoneActivity.appSettings = (AppSettings) appComponent4.globalRepositoryProvider.get();
                watchOnPhoneActivity.policyRepository = (PolicyRepository) appComponent4.policyRepositoryProvider.get();
                return;
            case 4:
                // Login, Main, TvOnboarding and TvPackage (kinds 4, 9, 15 and 16) test and raise
                // componentInjected instead of injected. Otherwise the branch is the standard
                // three-field fill.
                LoginActivity loginActivity = (LoginActivity) this.target;
                if (loginActivity.componentInjected) {
                    return;
                }
                loginActivity.componentInjected = true;
                ActivityComponent activityComponent5 = (ActivityComponent) ((LoginActivityInjector) loginActivity.generatedComponent());
                loginActivity.session = (Session) activityComponent5.sessionProvider.get();
                AppComponent appComponent5 = activityComponent5.appComponent;
                loginActivity.appSettings = (AppSettings) appComponent5.globalRepositoryProvider.get();
                loginActivity.policyRepository = (PolicyRepository) appComponent5.policyRepositoryProvider.get();
                return;
            case 5:
                // Kind 5 is the widest branch. Besides the three shared fields, it receives a
                // content, a billing and a package repository from the app component.
                TvCardPaymentActivity tvCardPaymentActivity = (TvCardPaymentActivity) this.target;
                if (tvCardPaymentActivity.injected) {
                    return;
                }
                tvCardPaymentActivity.injected = true;
                // Here the intermediate cast is to DrmExtra rather than to an interface named
                // after the activity, so the generated component for this screen must implement
                // DrmExtra.
                ActivityComponent activityComponent6 = (ActivityComponent) ((DrmExtra) tvCardPaymentActivity.generatedComponent());
                tvCardPaymentActivity.session = (Session) activityComponent6.sessionProvider.get();
                AppComponent appComponent6 = activityComponent6.appComponent;
                tvCardPaymentActivity.appSettings = (AppSettings) appComponent6.globalRepositoryProvider.get();
                tvCardPaymentActivity.policyRepository = (PolicyRepository) appComponent6.policyRepositoryProvider.get();
                // paymentFlow receives the ContentRepository and cardPaymentStore the
                // BillingRepository. The field names do not follow the provider names, so match by
                // provider when changing either side.
                tvCardPaymentActivity.paymentFlow = (ContentRepository) appComponent6.contentRepositoryProvider.get();
                tvCardPaymentActivity.cardPaymentStore = (BillingRepository) appComponent6.billingRepositoryProvider.get();
                // packageRepository is the last assignment. Because the guard is already raised, a
                // failure in any earlier get() leaves it null for the life of the activity.
                tvCardPaymentActivity.packageRepository = (PackageRepository) appComponent6.packageRepositoryProvider.get();
                return;
            case 6:
                BrowserActivity browserActivity = (BrowserActivity) this.target;
                if (browserActivity.injected) {
                    return;
                }
                browserActivity.injected = true;
                ActivityComponent activityComponent7 = (ActivityComponent) ((BrowserActivityInjector) browserActivity.generatedComponent());
                browserActivity.session = (Session) activityComponent7.sessionProvider.get();
                AppComponent appComponent7 = activityComponent7.appComponent;
                browserActivity.appSettings = (AppSettings) appComponent7.globalRepositoryProvider.get();
                browserActivity.policyRepository = (PolicyRepository) appComponent7.policyRepositoryProvider.get();
                return;
            case 7:
                // Kind 7 adds two fields beyond the shared three: a SessionRefresher in
                // launchHandler and a ContentRepository in castSession.
                CastLaunchActivity castLaunchActivity = (CastLaunchActivity) this.target;
                if (castLaunchActivity.injected) {
                    return;
                }
                castLaunchActivity.injected = true;
                ActivityComponent activityComponent8 = (ActivityComponent) ((CastLaunchActivityInjector) castLaunchActivity.generatedComponent());
                castLaunchActivity.session = (Session) activityComponent8.sessionProvider.get();
                AppComponent appComponent8 = activityComponent8.appComponent;
                castLaunchActivity.appSettings = (AppSettings) appComponent8.globalRepositoryProvider.get();
                castLaunchActivity.policyRepository = (PolicyRepository) appComponent8.policyRepositoryProvider.get();
                // Both extra values come from the same appComponent as the shared fields, so this
                // branch reads four app-level providers in total.
                castLaunchActivity.launchHandler = (SessionRefresher) appComponent8.sessionRefresherProvider.get();
                castLaunchActivity.castSession = (ContentRepository) appComponent8.contentRepositoryProvider.get();
                return;
            case 8:
                CollectionActivity collectionActivity = (CollectionActivity) this.target;
                if (collectionActivity.injected) {
                    return;
                }
                collectionActivity.injected = true;
                ActivityComponent activityComponent9 = (ActivityComponent) ((CollectionActivityInjector) collectionActivity.generatedComponent());
                collectionActivity.session = (Session) activityComponent9.sessionProvider.get();
                AppComponent appComponent9 = activityComponent9.appComponent;
                collectionActivity.appSettings = (AppSettings) appComponent9.globalRepositoryProvider.get();
                collectionActivity.policyRepository = (PolicyRepository) appComponent9.policyRepositoryProvider.get();
                return;
            case 9:
                MainActivity mainActivity = (MainActivity) this.target;
                // Kind 9 guards on componentInjected, like kind 4, so an activity class that only
                // declares injected cannot be used with this kind.
                if (mainActivity.componentInjected) {
                    return;
                }
                mainActivity.componentInjected = true;
                ActivityComponent activityComponent10 = (ActivityComponent) ((MainActivityInjector) mainActivity.generatedComponent());
                mainActivity.session = (Session) activityComponent10.sessionProvider.get();
                AppComponent appComponent10 = activityComponent10.appComponent;
                mainActivity.appSettings = (AppSettings) appComponent10.globalRepositoryProvider.get();
                mainActivity.policyRepository = (PolicyRepository) appComponent10.policyRepositoryProvider.get();
                return;
            case 10:
                CustomDialogActivity customDialogActivity = (CustomDialogActivity) this.target;
                if (customDialogActivity.injected) {
                    return;
                }
                customDialogActivity.injected = true;
                ActivityComponent activityComponent11 = (ActivityComponent) ((CustomDialogActivityInjector) customDialogActivity.generatedComponent());
                customDialogActivity.session = (Session) activityComponent11.sessionProvider.get();
                AppComponent appComponent11 = activityComponent11.appComponent;
                customDialogActivity.appSettings = (AppSettings) appComponent11.globalRepositoryProvider.get();
                customDialogActivity.policyRepository = (PolicyRepository) appComponent11.policyRepositoryProvider.get();
                return;
            case 11:
                DebugMenuActivity debugMenuActivity = (DebugMenuActivity) this.target;
                if (debugMenuActivity.injected) {
                    return;
                }
                debugMenuActivity.injected = true;
                ActivityComponent activityComponent12 = (ActivityComponent) ((DebugMenuActivityInjector) debugMenuActivity.generatedComponent());
                debugMenuActivity.session = (Session) activityComponent12.sessionProvider.get();
                AppComponent appComponent12 = activityComponent12.appComponent;
                debugMenuActivity.appSettings = (AppSettings) appComponent12.globalRepositoryProvider.get();
                debugMenuActivity.policyRepository = (PolicyRepository) appComponent12.policyRepositoryProvider.get();
                return;
            case 12:
                GoogleBillingActivity googleBillingActivity = (GoogleBillingActivity) this.target;
                if (googleBillingActivity.injected) {
                    return;
                }
                googleBillingActivity.injected = true;
                // The billing screen's component is reached through GoogleBillingActivityInjector.
                // The fields set are only the shared three, with no billing repository injected
                // here.
                ActivityComponent activityComponent13 = (ActivityComponent) ((GoogleBillingActivityInjector) googleBillingActivity.generatedComponent());
                googleBillingActivity.session = (Session) activityComponent13.sessionProvider.get();
                AppComponent appComponent13 = activityComponent13.appComponent;
                googleBillingActivity.appSettings = (AppSettings) appComponent13.globalRepositoryProvider.get();
                googleBillingActivity.policyRepository = (PolicyRepository) appComponent13.policyRepositoryProvider.get();
                return;
            case 13:
                EkContentActivity ekContentActivity = (EkContentActivity) this.target;
                if (ekContentActivity.injected) {
                    return;
                }
                ekContentActivity.injected = true;
                ActivityComponent activityComponent14 = (ActivityComponent) ((EkContentActivityInjector) ekContentActivity.generatedComponent());
                ekContentActivity.session = (Session) activityComponent14.sessionProvider.get();
                AppComponent appComponent14 = activityComponent14.appComponent;
                ekContentActivity.appSettings = (AppSettings) appComponent14.globalRepositoryProvider.get();
                ekContentActivity.policyRepository = (PolicyRepository) appComponent14.policyRepositoryProvider.get();
                return;
            case 14:
                // Kind 14 is not an injection. It works on the CompatActivity type itself, so it
                // accepts any CompatActivity target and has no guard flag, which means it runs
                // again every time the callback fires.
                CompatActivity activity = this.target;
                // The same delegate instance receives attach first and create last, with the
                // saved-state registry call placed between the two.
                CompatDelegate delegate = activity.getCompatDelegate();
                delegate.attach();
                activity.getSavedStateRegistry().a("androidx:appcompat");
                delegate.create();
                return;
            case 15:
                TvOnboardingActivity tvOnboardingActivity = (TvOnboardingActivity) this.target;
                if (tvOnboardingActivity.componentInjected) {
                    return;
                }
                tvOnboardingActivity.componentInjected = true;
                ActivityComponent activityComponent15 = (ActivityComponent) ((TvOnboardingActivityInjector) tvOnboardingActivity.generatedComponent());
                tvOnboardingActivity.session = (Session) activityComponent15.sessionProvider.get();
                AppComponent appComponent15 = activityComponent15.appComponent;
                tvOnboardingActivity.appSettings = (AppSettings) appComponent15.globalRepositoryProvider.get();
                tvOnboardingActivity.policyRepository = (PolicyRepository) appComponent15.policyRepositoryProvider.get();
                return;
            case 16:
                TvPackageActivity tvPackageActivity = (TvPackageActivity) this.target;
                if (tvPackageActivity.componentInjected) {
                    return;
                }
                tvPackageActivity.componentInjected = true;
                ActivityComponent activityComponent16 = (ActivityComponent) ((TvPackageActivityInjector) tvPackageActivity.generatedComponent());
                tvPackageActivity.session = (Session) activityComponent16.sessionProvider.get();
                AppComponent appComponent16 = activityComponent16.appComponent;
                tvPackageActivity.appSettings = (AppSettings) appComponent16.globalRepositoryProvider.get();
                tvPackageActivity.policyRepository = (PolicyRepository) appComponent16.policyRepositoryProvider.get();
                return;
            default:
                // Any kind outside 0 to 16 lands here and casts to TvPlayerActivity. A target of
                // another class paired with such a kind throws ClassCastException on this line.
                TvPlayerActivity tvPlayerActivity = (TvPlayerActivity) this.target;
                if (tvPlayerActivity.injected) {
                    return;
                }
                tvPlayerActivity.injected = true;
                ActivityComponent activityComponent17 = (ActivityComponent) ((TvPlayerActivityInjector) tvPlayerActivity.generatedComponent());
                tvPlayerActivity.session = (Session) activityComponent17.sessionProvider.get();
                AppComponent appComponent17 = activityComponent17.appComponent;
                tvPlayerActivity.appSettings = (AppSettings) appComponent17.globalRepositoryProvider.get();
                tvPlayerActivity.policyRepository = (PolicyRepository) appComponent17.policyRepositoryProvider.get();
                return;
        }
    }
}
