/*
 * Base for types whose attribute and nullability replacements delegate to subclass hooks that
 * return AbstractType, plus a readable text form.
 */
package model

abstract class AbstractType : TypeBase(), AnnotationsOwner, NullableOwner {

    abstract fun replaceAttributesImpl(attributes: TypeAttributes): AbstractType

    public override fun replaceAttributes(attributes: TypeAttributes): TypeBase {
        return replaceAttributesImpl(attributes)
    }

    abstract fun makeNullableImpl(nullable: Boolean): AbstractType

    override fun withNullability(nullable: Boolean): TypeBase {
        return makeNullableImpl(nullable)
    }

    override fun toString(): String {
        return buildString {
            // Output is each annotation in brackets followed by a space, then the name, then the
            // arguments joined by ", " inside angle brackets, then ? when the type is marked
            // nullable.
            for(ann in this@AbstractType.annotations) append("[${TypeRenderer.renderAnnotation(ann, null)}] ")
            append(typeName())
            if (arguments().isNotEmpty())
                arguments().joinTo(this, ", ", "<", ">")
            if (isMarkedNullable) append("?")
        }
    }
}
