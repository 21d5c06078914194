package tv.obteza.data.models.localstorage

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Index

// Realm's compiler plugin generates the companion, the managed accessors, equals, hashCode and toString.
class AbonRealm : RealmObject {
    //----       Fields       ----
    @Index
    var cityId: Int = 0

    @Index
    var streetId: Int = 0

    @Index
    var house: String = ""

    @Index
    var flat: String = ""

    /**
     * Indexed only, not a primary key, so Realm allows duplicate ids.
     */
    @Index
    var id: Int = 0

    /**
     * Only phone and name may be null.
     */
    var phone: String? = null

    var name: String? = null
}
