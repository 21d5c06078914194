/*
 * Describes a named type constructor with a fixed parameter count and acts as a ConfigSource.
 * Parameter descriptors, type parameters and the hash code are each computed on first use through
 * lazies that delegate to TypeInitializer with kinds 0, 1 and 2. withIndex reads a parameter's
 * type from the descriptor array. equals, hashCode and toString all go through withIndex, so they
 * depend on the container's descriptors. recordName fills name slots in order, one per call.
 */
package app.types

import app.adapters.FloatUtils
import app.helpers.AppHelpers
import app.player.DispatchLambda
import app.reflect.LazyUtils
import app.work.ConfigSource
import app.work.WorkerSpec
import ib.ParameterDescriptor
import java.util.Arrays
import r9.LazyMode
import s9.CollectionUtils

class TypeConstructorImpl(val name: String, val container: TypeParameterProvider, override val count: Int) : ConfigSource {
    /**
     * Index of the last filled slot; the starting value of -1 makes the first recordName write
     * slot 0.
     */
    var initializedCount: Int = TypeConstructorImpl.NOT_KNOWN_YET
    
    val names: Array<String> = Array(count) { TypeConstructorImpl.UNINITIALIZED_SLOT }
    
    val annotations: Array<List<*>?> = arrayOfNulls(count)
    
    val initialized: BooleanArray = BooleanArray(count)
    
    val parametersLazy: Lazy<Any> = LazyUtils.createLazy(LazyMode.PUBLICATION, TypeInitializer(this, 0))
    
    val typeParamsLazy: Lazy<Any> = LazyUtils.createLazy(LazyMode.PUBLICATION, TypeInitializer(this, 1))
    
    val hashCodeLazy: Lazy<Any> = LazyUtils.createLazy(LazyMode.PUBLICATION, TypeInitializer(this, 2))
    
    override val label: String?
        get() {
            return this.name
        }
    
    override val config: AppHelpers?
        get() {
            return WorkerSpec.fallbackInstance
        }
    
    override fun withIndex(i: Int): ConfigSource {
        // i must be within the descriptor array; the element's type becomes the returned source.
        val configSource = (this.parametersLazy.getValue() as Array<ParameterDescriptor>)[i].type
        
        return configSource
    }
    
    fun recordName(str: String) {
        // At most count calls fit; with count 3, calls fill slots 0, 1 and 2.
        this.initializedCount = this.initializedCount + 1
        this.names[this.initializedCount] = str
        this.initialized[this.initializedCount] = false
        this.annotations[this.initializedCount] = null
        // Once the last slot is filled, a name-to-index map is built
        if (this.initializedCount == (this.names.size - 1)) {
            val map = HashMap<String, Int>()
            var i = 0
            val length = this.names.size
            while (true) {
                var i2 = i
                if (i2 < length) {
                    map.put(this.names[i2], i2)
                    i = i2 + 1
                }
                else {
                    break
                }
            }
        }
    }
    
    override fun equals(obj: Any?): Boolean {
        var equal = true
        // Equal only when the name, the type parameter arrays and the count match, and each
        // parameter's label and config match by index.
        if (this !== obj) {
            if (obj is TypeConstructorImpl) {
                val name = this.name
                val other: ConfigSource = obj as ConfigSource
                if (name == other.label && Arrays.equals(this.typeParamsLazy.getValue() as Array<*>, (obj as TypeConstructorImpl).typeParamsLazy.getValue() as Array<*>) && other.count == this.count) {
                    var i = 0
                    while (true) {
                        if (i >= this.count) {
                            return equal
                        }
                        if (this.withIndex(i).label != other.withIndex(i).label || this.withIndex(i).config != other.withIndex(i).config) {
                            break
                        }
                        i++
                    }
                }
            }
            equal = false
        }
        return equal
    }
    
    override fun hashCode(): Int {
        return (this.hashCodeLazy.getValue() as Int)
    }
    
    override fun toString(): String {
        // Joins the indexes 0 until count with ", " between "name(" and ")".
        return CollectionUtils.joinToString(FloatUtils.createRange(0, this.count), ", ", this.name + "(", ")", DispatchLambda(this, 21), 24)
    }
    
    companion object {
        val NOT_KNOWN_YET: Int = -1
        val UNINITIALIZED_SLOT: String = "[UNINITIALIZED]"
    }
}
