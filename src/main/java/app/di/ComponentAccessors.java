/*
 * Adds database, navigator, analytics and feature-component getters on top of the core and extra
 * accessors.
 */
package app.di;

public interface ComponentAccessors extends app.core.CoreAccessors, app.core.ExtraAccessors {
    app.database.Database getDatabase();

    app.navigation.Navigator getNavigator();

    app.analytics.Analytics getAnalytics();

    FeatureComponent getFeatureComponent();
}
