/*
 * Computes the three lazy values of a TypeConstructorImpl, chosen by kind: 0 gives the container's
 * parameter descriptors, 1 the type parameter array, and any other value the hash code.
 */
package app.types

import app.work.ConfigSource

class TypeInitializer(val owner: TypeConstructorImpl, val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val parameters = owner.container.parameterDescriptors()
                parameters
            }
            1 -> {
                // The list starts empty and nothing is added, so takeIf yields null and
                // ConfigSourceArrays.EMPTY is returned.
                val typeParameters = ArrayList<ConfigSource>(0)
                val result = typeParameters.takeIf {
                    it.isNotEmpty()
                }?.let {
                    typeParameters.toTypedArray()
                } ?: ConfigSourceArrays.EMPTY
                
                result
            }
            else -> {
                val typeParams = owner.typeParamsLazy.value as Array<ConfigSource>
                // Combines the name and type parameters; the two loops below then fold in each
                // parameter's label and config.
                val result = owner.name.hashCode() * 31 + typeParams.contentHashCode()
                var namesHash = 1
                var i = owner.count
                while (true) {
                    if (i > 0) {
                        // count - i runs upward; with count 2 it visits index 0 and then 1. A null
                        // label adds 0.
                        val labelHash = owner.withIndex(owner.count - i).label?.hashCode() ?: 0
                        i--
                        namesHash = namesHash * 31 + labelHash
                    }
                    else {
                        break
                    }
                }
                var kindsHash = 1
                var i2 = owner.count
                while (true) {
                    if (i2 > 0) {
                        val configHash = owner.withIndex(owner.count - i2).config?.hashCode() ?: 0
                        i2--
                        kindsHash = kindsHash * 31 + configHash
                    }
                    else {
                        break
                    }
                }
                (result * 31 + namesHash) * 31 + kindsHash
            }
        }
    }
}
