/*
 * Feature-level component type that adds nothing beyond CoreFeature itself.
 */
package app.di;

import app.core.CoreFeature;

public interface FeatureComponent extends CoreFeature {
}
