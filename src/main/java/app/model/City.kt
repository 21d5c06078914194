/*
 * Pairs a numeric id with a name. Two cities are equal only when both match, and the hash starts
 * from id and then folds in the name with multiplier 31.
 */
package app.model

class City(val id: Int, val name: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is City) return false

        if (id != other.id) return false
        return name == other.name
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "City(id=$id, name=$name)"
    }

}
