/*
 * Stateless ReflectCallable that takes no parameters and returns void; invoking it always throws.
 */
package app.reflect2

import java.lang.reflect.Member
import java.lang.reflect.Type

object EmptyCallable : ReflectCallable {
    override fun getReturnType(): Type {
        // Void.TYPE is the primitive void class, not the boxed java.lang.Void class.
        return Void.TYPE
    }

    override fun getParameters(): List<Type> {
        return emptyList()
    }

    override fun getJavaMember(): Member? {
        return null
    }

    override fun call(args: Array<Any?>): Any? {
        throw UnsupportedOperationException(
            "call/callBy are not supported for this declaration."
        )
    }
}
