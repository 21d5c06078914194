/*
 * Base for a coroutine context element with a fixed key. Lookup, removal and combination go to
 * EntityMapper, while fold visits this single element.
 */
package coroutine.context;

import app.mapping2.EntityMapper;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public abstract class BaseContextElement implements ContextElement {
    public final ContextKey key;

    @Override
    public final Object fold(Object initial, Function2 operation) {
        // A lone element folds once: the operation gets the initial value and this element.
        return operation.invoke(initial, this);
    }

    @Override
    public ContextElement get(ContextKey key) {
        return EntityMapper.getElement(this, key);
    }

    @Override
    public final ContextKey getKey() {
        return this.key;
    }

    @Override
    public CoroutineContext minusKey(ContextKey key) {
        return EntityMapper.minusKey(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return EntityMapper.plusElement(context, this);
    }

    public BaseContextElement(ContextKey key) {
        this.key = key;
    }
}
