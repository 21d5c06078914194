/*
 * Holds an id, phone and name as an immutable value whose equality, hash and text form are written
 * by hand over all three fields.
 */
package app.model

class Abon(val id: Int, val phone: String, val name: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Abon) return false

        if (id != other.id) return false
        if (phone != other.phone) return false
        if (name != other.name) return false

        return true
    }

    /**
     * Starts from id, then folds in phone and name with the multiplier 31, so objects that equals
     * treats as equal always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + phone.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "Abon(id=$id, phone=$phone, name=$name)"
    }

}
