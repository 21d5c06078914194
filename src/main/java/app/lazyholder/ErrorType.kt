/*
 * ErrorType is a content type that stands for a type that could not be resolved, and its text is
 * built once from its kind and parameters. Its constructor is the shared error class from
 * ErrorUtils, and it reports no parameters, no supertypes and non-nullable.
 */
package app.lazyholder

import builtins.BuiltIns
import builtins.DefaultBuiltIns
import descriptors.ClassifierDescriptor
import model.ContentType

class ErrorType(
    val kind: ErrorTypeKind,
    vararg val formatParams: String
) : ContentType {

    /**
     * The kind's format string is filled first, then wrapped: a format "bad %s" with parameter "x"
     * gives "[Error type: bad x]". String.format throws if the format needs more parameters than
     * were given, and ignores any extra ones.
     */
    val message: String = String.format(
        "[Error type: %s]",
        String.format(kind.format, *formatParams)
    )

    override fun getConstructor(): ClassifierDescriptor = ErrorUtils.errorClass

    override fun getParameters(): List<Any> = emptyList()

    override fun isMarkedNullable(): Boolean = false

    override fun getMemberScope(): BuiltIns = DefaultBuiltIns.lazyInstance.value as DefaultBuiltIns

    override fun getSupertypes(): Collection<Any> = emptyList()

    override fun toString(): String = message
}
