/*
 * A named server address with a mutable selection flag, compared and hashed on name, ip and that
 * flag.
 */
package app.model

class Server (
        val name: String,
        val ip: String
){
        /**
         * Takes part in equals and hashCode, so flipping it changes the hash. A Server kept in a
         * hash-based set, or used as a map key, must be taken out before the flag changes and put
         * back after.
         */
        var isSelected : Boolean = false

        override fun equals(other: Any?): Boolean {
                if (this === other){
                        return true
                }
                if (other is Server){
                        if (name != other.name){
                                return false
                        }
                        if (ip != other.ip){
                                return false
                        }
                        if (isSelected != other.isSelected){
                                return false
                        }
                        return true
                }
                return false
        }

        override fun hashCode(): Int {
                var result = name.hashCode()
                result = 31 * result + ip.hashCode()
                result = 31 * result + isSelected.hashCode()
                return result
        }

        override fun toString(): String {
                return "Server(name=$name, ip=$ip, isSelected=$isSelected)"
        }
}
