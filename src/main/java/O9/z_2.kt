/*
 * Wraps a two-argument call as a Kotlin function reference whose reflective name, owner class and
 * signature describe it as loadProperty; invoking it passes p2 to f on p1.
 */
package O9

import Fa.u_2
import na.G_2
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class z_2(arity: Int) : FunctionReference(arity), Function2<u_2, G_2, Any?> {
    override fun getName(): String = "loadProperty"
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(u_2::class.java)
    override fun getSignature(): String = "loadProperty(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Property;)Lorg/jetbrains/kotlin/descriptors/PropertyDescriptor;"

    override operator fun invoke(p1: u_2, p2: G_2): Any? {
        return p1.f(p2)
    }

    companion object {
        /**
         * A shared instance built with arity 2, matching the two parameters of invoke.
         */
        @JvmField
        val a = z_2(2)
    }
}
