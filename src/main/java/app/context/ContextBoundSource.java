/*
 * Abstract Provider with no members of its own; subclasses supply all behaviour.
 */
package app.context;

import app.inject.Provider;

public abstract class ContextBoundSource implements Provider {
}
