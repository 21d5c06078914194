/*
 * A street as an id and name pair, equal only when both match.
 */
package app.model

class Street (
        val id: Int,
        val name: String
){
        override fun equals(other: Any?): Boolean {
                if (this === other){
                        return true
                }
                if (other is Street){
                        if (id != other.id){
                                return false
                        }
                        if (name != other.name){
                                return false
                        }
                        return true
                }
                return false
        }

        override fun hashCode(): Int {
                // Both fields feed the hash, matching equals. For example, id 3 and name "A" give
                // 31 * 3 + 65 = 158, since "A".hashCode() is 65.
                var result = id
                result = 31 * result + name.hashCode()
                return result
        }

        override fun toString(): String {
                return "Street(id=$id, name=$name)"
        }
}
