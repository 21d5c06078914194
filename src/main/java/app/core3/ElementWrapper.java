/*
 * Wraps an ElementInfo descriptor as a FeatureComponent; only the descriptor is kept, and toString
 * shows it after the class's simple name and a colon.
 */
package app.core3;

import app.di.ElementContext;
import app.di.FeatureComponent;
import app.support2.ElementInfo;

public final class ElementWrapper implements FeatureComponent
{
    public final ElementInfo descriptor;

    public ElementWrapper(ElementInfo descriptor, ElementContext context)
    {
        this.descriptor = descriptor;
    }

    @Override
    public String toString()
    {
        return ElementWrapper.class.getSimpleName() + ": " + this.descriptor;
    }
}
