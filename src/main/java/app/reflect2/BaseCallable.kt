/*
 * Partial ReflectCallable over a Java Method. Its parameter types come from the supplied list
 * rather than from the method, and it exposes no Java member.
 */
package app.reflect2

import java.lang.reflect.Member
import java.lang.reflect.Method
import java.lang.reflect.Type

abstract class BaseCallable(val method: Method, private val parameterList: List<Type>) :
    ReflectCallable {
    override fun getParameters(): List<Type> {
        return parameterList
    }

    override fun getJavaMember(): Member? {
        return null
    }

    /**
     * Captured once at construction as the method's raw return class.
     */
    private val returnType: Class<*> = method.returnType

    override fun getReturnType(): Type {
        return returnType
    }
}
