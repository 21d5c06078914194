/*
 * Copies a Profile's fields into a new ProfileRealm flagged as current and writes it to the
 * database, with the class itself acting as the function a Realm write transaction runs. The
 * variant picks the path. 0 inserts the record and returns it read back as a Profile. Any other
 * value first deletes the record flagged current, then inserts with UpdatePolicy.ALL and returns
 * Unit.
 */
package app.jalsalia

import app.mapping2.EntityMapper.Companion.toProfile
import app.mapping2.EntityMapper.Companion.toRealm
import app.model.Profile
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.toRealmList
import tv.obteza.data.models.localstorage.ProfileRealm

/**
 * Callers get Any back, so they must know which variant they asked for: 0 yields a Profile and
 * every other value yields Unit.
 */
class ProfileRealmWriter(
    val profile: Profile,
    val variant: Int,
): (MutableRealm) -> Any {
    override fun invoke(realm: MutableRealm): Any {
        when (variant) {
            0 -> {
                val profileRealm = ProfileRealm().apply {
                    this.isCurrent = true
                    this.id = profile.id
                    this.name = profile.name
                    this.avatarUrl = profile.avatarUrl
                    this.email = profile.email
                    this.phone = profile.phone
                    // Dates are stored as millisecond time values; a null birthday stays null,
                    // while createdAt must be present.
                    this.birthday = profile.birthday?.time
                    this.sex = profile.sex
                    this.isGoodLine = profile.isGoodLine
                    this.createdAt = profile.createdAt.time
                    this.isDeviceUid = profile.isDeviceUid
                    // Each push permission is converted with toRealm and gathered into a
                    // RealmList, the collection type the stored object takes.
                    this.pushPermissions = profile.pushPermissions.map { it.toRealm() }.toRealmList()
                }
                // copyToRealm returns the managed copy, and that copy is mapped back to a Profile
                // for the caller.
                return realm.copyToRealm(profileRealm).toProfile()
            }
            else -> {
                // Replace the stored current profile
                val current = realm.query(ProfileRealm::class, "isCurrent == true").first().find()
                // Only the first match is deleted; with no current record, the delete is skipped
                // and the insert still runs.
                if (current != null) {
                    realm.delete(current)
                }
                // UpdatePolicy.ALL updates every field of an existing object with the same primary
                // key instead of rejecting the copy.
                realm.copyToRealm(
                    instance = ProfileRealm().apply {
                        this.id = profile.id
                        this.name = profile.name
                        this.avatarUrl = profile.avatarUrl
                        this.email = profile.email
                        this.phone = profile.phone
                        this.birthday = profile.birthday?.time
                        this.sex = profile.sex
                        this.isCurrent = true
                        this.isGoodLine = profile.isGoodLine
                        this.createdAt = profile.createdAt.time
                        this.isDeviceUid = profile.isDeviceUid
                        this.pushPermissions = profile.pushPermissions.map { it.toRealm() }.toRealmList()
                    },
                    updatePolicy = UpdatePolicy.ALL
                )
                return Unit
            }
        }
    }
}
