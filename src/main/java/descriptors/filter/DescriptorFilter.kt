/*
 * Predicate on a TypeBase chosen by index: 0 accepts aliases over a class descriptor, any other
 * index accepts class or alias descriptors.
 */
package descriptors.filter

import descriptors.ClassDescriptor
import descriptors.TypeAliasDescriptor
import model.TypeBase

class DescriptorFilter(val index: Int) : Function1<TypeBase, Boolean> {

	companion object {
		@JvmField val hasTypedAlias = DescriptorFilter(0)
		@JvmField val isTypeOrAlias = DescriptorFilter(1)
	}

	override fun invoke(typeBase: TypeBase) = when (index) {
		// A null descriptor gives null, which compares false.
		0 -> typeBase.typeConstructor.descriptor?.run { this is TypeAliasDescriptor && underlyingDeclaration is ClassDescriptor } == true
		else -> typeBase.typeConstructor.descriptor.let { it is ClassDescriptor || it is TypeAliasDescriptor }
	}
}
