/*
 * Kind 0 casts the value to k_2 and returns k_4(); any other kind casts to c_2 and uses
 * ClassIdUtil.mapValue.
 */
package functions

import U9.c_2
import U9.k_2

internal class ValueMapper(private val kind : Int) : (Any) -> Any {

    override fun invoke(value: Any): Any {
        when (kind) {
            0 -> return (value as k_2).k_4()
            else -> return ClassIdUtil.mapValue(value as c_2)
        }
    }

    companion object {
        val defaultInstance : ValueMapper = ValueMapper(0)
    }
}
