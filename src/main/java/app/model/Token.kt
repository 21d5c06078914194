/*
 * Holds an access token, refresh token, lifetime and token type as an immutable value compared on
 * all four fields.
 */
package app.model

class Token(
        val expiresIn: Long,
        val accessToken: String,
        val refreshToken: String,
        val tokenType: String
){
        /**
         * Compares the two token strings before expiresIn and tokenType, which differs from
         * constructor order. The order only affects which mismatch is found first, not the result.
         */
        override fun equals(other: Any?): Boolean {
                if (this === other){
                        return true
                }
                if (other is Token){
                        if (accessToken != other.accessToken){
                                return false
                        }
                        if (refreshToken != other.refreshToken){
                                return false
                        }
                        if (expiresIn != other.expiresIn){
                                return false
                        }
                        if (tokenType != other.tokenType){
                                return false
                        }
                        return true
                }
                return false
        }

        override fun hashCode(): Int {
                var result = accessToken.hashCode()
                result = 31 * result + refreshToken.hashCode()
                // Long.hashCode folds the 64-bit value into an Int by XOR-ing its upper and lower
                // halves. So expiresIn 1 and expiresIn 4294967296 both contribute 1.
                result = 31 * result + expiresIn.hashCode()
                result = 31 * result + tokenType.hashCode()
                return result
        }

        override fun toString(): String {
                return "Token(accessToken=$accessToken, refreshToken=$refreshToken, expiresIn=$expiresIn, tokenType=$tokenType)"
        }

}
