/*
 * Callable reference object for DescriptorDeserializer.loadFunction. It reports owner, name and
 * JVM signature for reflection, and invoke passes the deserializer and function proto straight to
 * that method.
 */
package metadata.reflect

import deserialization.DescriptorDeserializer
import proto.FunctionProto
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class LoadFunctionReference(arity: Int) : FunctionReference(arity), Function2<DescriptorDeserializer, FunctionProto, Any?> {
    companion object {
        /**
         * Arity 2 counts the receiver plus the proto argument.
         */
        @JvmField val instance = LoadFunctionReference(2)
    }

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(DescriptorDeserializer::class.java)
    override fun getName(): String = "loadFunction"
    override fun getSignature(): String = "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"
    override fun invoke(p1: DescriptorDeserializer, p2: FunctionProto): Any? = p1.loadFunction(p2)
}
