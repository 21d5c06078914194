/*
 * ErrorUtils holds the shared error objects: one error module, one error class, and two error
 * types that are built once when the object is first used. Creating an error type takes two steps.
 * First an ErrorType is built from the kind and parameters. Then it is wrapped in
 * ErrorTypeWithArguments, with a default error scope whose single parameter is that ErrorType's
 * message text. isError uses the error class and the error module to recognise error descriptors.
 */
package app.lazyholder

import app.helpers.AppHelpers
import descriptors.DeclarationDescriptor
import model.ContentType
import names.MemberName

object ErrorUtils {
    val errorModule: ErrorModuleDescriptor = ErrorModuleDescriptor

    /**
     * Properties of an object are initialized from top to bottom, so the error class is set before
     * the two cached error types below are created.
     */
    val errorClass: ErrorClassDescriptor = ErrorClassDescriptor(
        MemberName.special(String.format("<Error class: %s>", "unknown class"))
    )

    val cyclicSupertypesType: ErrorTypeWithArguments = createErrorType(ErrorTypeKind.CYCLIC_SUPERTYPES)

    val errorPropertyType: ErrorTypeWithArguments = createErrorType(ErrorTypeKind.ERROR_PROPERTY_TYPE)

    val errorSet: Set<Any> = AppHelpers.singletonSet(ErrorSetProvider())

    /**
     * The parameter array is copied, so a scope never shares an array that the caller may change
     * later.
     */
    fun errorScope(kind: PaywallEvent, copied: Boolean, vararg formatParams: String): ErrorScope =
        if (copied) CopiedErrorScope(kind, formatParams.copyOf()) else ErrorScope(kind, formatParams.copyOf())

    fun defaultErrorScope(kind: PaywallEvent, vararg formatParams: String): ErrorScope =
        errorScope(kind, false, *formatParams)

    fun createErrorType(kind: ErrorTypeKind, vararg formatParams: String): ErrorTypeWithArguments =
        createErrorTypeWithArguments(kind, emptyList(), createErrorTypeConstructor(kind, *formatParams), *formatParams)

    fun createErrorTypeConstructor(kind: ErrorTypeKind, vararg formatParams: String): ErrorType =
        ErrorType(kind, *formatParams)

    /**
     * Passes the content type's toString into the scope, which for an ErrorType is its "[Error
     * type: ...]" message. The wrapper is always created with the nullable flag false.
     */
    fun createErrorTypeWithArguments(
        kind: ErrorTypeKind,
        list: List<Any>,
        contentType: ContentType,
        vararg formatParams: String
    ): ErrorTypeWithArguments = ErrorTypeWithArguments(
        contentType,
        defaultErrorScope(PaywallEvent.ERROR_TYPE_SCOPE, contentType.toString()),
        kind, list, false, *formatParams
    )

    /**
     * A null descriptor gives false. Otherwise a descriptor counts as an error if it is the error
     * class itself, is declared directly inside an error class, or equals the error module.
     */
    fun isError(d: DeclarationDescriptor?): Boolean =
        d != null && (d is ErrorClassDescriptor || d.containingDeclaration is ErrorClassDescriptor || d == errorModule)
}
