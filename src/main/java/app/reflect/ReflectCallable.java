package app.reflect;

import app.reflectcall.CallByException;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

/**
 * Base interface for any reflection object that can be called.
 */
public interface ReflectCallable extends ReflectElement {

    /** Calls this callable with positional arguments. */
    Object call(Object... args);

    /** Calls this callable with arguments given as a map. */
    Object callBy(Map arguments)
          throws CallByException, CloneNotSupportedException, InstantiationException, InvocationTargetException;

    /** The return type of this callable. */
    ReflectHolder getReturnType();

    /** The type parameters of this callable. */
    List getTypeParameters();

    /** The parameters of this callable. */
    List getParameters();

    /** The visibility of this callable. */
    ScrollDelta getVisibility();

    /** Whether the member is abstract. */
    boolean isAbstract();

    /** Whether the member is final. */
    boolean isFinal();

    /** Whether the member is open (can be overridden). */
    boolean isOpen();

    /** Whether the callable has the {@code suspend} modifier. */
    boolean isSuspend();

    /** The name of this callable. */
    String getName();
}
