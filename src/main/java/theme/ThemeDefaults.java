/*
 * Composition local giving the fallback text color, which TextDefaults reads as a ColorValue.
 */
package theme;

import derivedstate.EqualityPolicy;
import derivedstate.ProvidableLocal;

public abstract class ThemeDefaults {
    public static final ProvidableLocal defaultStyle = new ProvidableLocal(EqualityPolicy.STRUCTURAL, DefaultProvider.colorFactory);
}
