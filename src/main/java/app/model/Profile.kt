/*
 * Describes a user profile. Its companion builds a copy that differs only in the isDeviceUid flag.
 */
package app.model

import java.util.Date

/**
 * Данные о пользователе
 */
data class Profile(
    val id: Int,
    val name: String,
    val avatarUrl: String,
    val email: String,
    val phone: String,
    val birthday: Date?,
    val sex: String,
    val isGoodLine: Boolean,
    val createdAt: Date,
    //используется ли în-app uid, как текущий
    val isDeviceUid: Boolean,
    //разрешения пушей
    val pushPermissions: List<PushPermission>
){
    companion object{
        /**
         * Gives the same result as copy(isDeviceUid = ...). Each other value is passed by
         * reference, so the new profile shares the source's pushPermissions list and its mutable
         * Date objects, and a null birthday stays null.
         */
        fun copyWithDeviceUid(profile: Profile, isDeviceUid:Boolean): Profile = Profile(
                id = profile.id,
                name = profile.name,
                avatarUrl = profile.avatarUrl,
                email = profile.email,
                phone = profile.phone,
                birthday = profile.birthday,
                sex = profile.sex,
                isGoodLine = profile.isGoodLine,
                createdAt = profile.createdAt,
                isDeviceUid = isDeviceUid,
                pushPermissions = profile.pushPermissions
        )
    }
}
