/*
 * Holds one actor's appearance in a role as an immutable value with hand-written value semantics:
 * the actor's id, photo, both name forms, the role name, the role type and a favourite flag.
 * Equality and the hash cover all seven constructor fields, so two instances that differ only in
 * isFavorite are distinct.
 */
package app.model

import app.common.RoleType

class RoleActor(
        val actorId: Int,
        val photoUrl: String,
        val actorName: String,
        val actorOrigName: String,
        val roleName: String,
        val roleType: RoleType,
        val isFavorite: Boolean
){
        /**
         * Checks the fields in constructor order and returns false at the first mismatch. An
         * object of any other type, including null, is never equal.
         */
        override fun equals(other: Any?): Boolean {
                if (this === other){
                        return true
                }
                if (other is RoleActor){
                        if (actorId != other.actorId){
                                return false
                        }
                        if (photoUrl != other.photoUrl){
                                return false
                        }
                        if (actorName != other.actorName){
                                return false
                        }
                        if (actorOrigName != other.actorOrigName){
                                return false
                        }
                        if (roleName != other.roleName){
                                return false
                        }
                        if (roleType != other.roleType){
                                return false
                        }
                        return isFavorite == other.isFavorite
                }
                return false
        }

        override fun hashCode(): Int {
                // Seeds the hash with actorId and folds in each later field with the usual
                // multiply-by-31 step. It uses the same fields that equals compares, so equal
                // instances get equal hashes.
                var result = actorId
                result = 31 * result + photoUrl.hashCode()
                result = 31 * result + actorName.hashCode()
                result = 31 * result + actorOrigName.hashCode()
                result = 31 * result + roleName.hashCode()
                result = 31 * result + roleType.hashCode()
                result = 31 * result + isFavorite.hashCode()
                return result
        }

        override fun toString(): String {
                return "RoleActor(actorId=$actorId, photoUrl=$photoUrl, actorName=$actorName, actorOrigName=$actorOrigName, roleName=$roleName, roleType=$roleType, isFavorite=$isFavorite)"
        }
}
