/*
 * A reflective function reference whose invoke casts its argument to S_2 and returns V0(), while
 * reporting the name, owner class and JVM signature that Kotlin reflection reads.
 */
package functions

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import X9.S_2

internal class DeclaresDefaultValueRef(arity : Int) : FunctionReference(arity), (Any) -> Any? {

    override fun invoke(p0: Any): Any {
        return (p0 as S_2).V0()
    }

    companion object {
        val instance : DeclaresDefaultValueRef = DeclaresDefaultValueRef(1)
    }

    override val name: String
        get() = "declaresDefaultValue"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(S_2::class.java)
    }

    /**
     * The trailing Z is the JVM descriptor for a Boolean return with no parameters.
     */
    override fun getSignature(): String {
        return "declaresDefaultValue()Z"
    }
}
