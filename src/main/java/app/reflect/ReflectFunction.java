package app.reflect;

import app.lang.FunctionMarker;

/**
 * Base interface for a callable function.
 */
public interface ReflectFunction extends ReflectCallable, FunctionMarker {

    /** True if this function is marked with the {@code inline} keyword. */
    boolean isInline();

    /** True if this function is marked with the {@code operator} keyword. */
    boolean isOperator();

    /** True if this function is marked with the {@code infix} keyword. */
    boolean isInfix();

    /** True if this function is declared external. */
    boolean isExternal();

    /** True if this function is marked with the {@code suspend} keyword. */
    @Override
    boolean isSuspend();
}
