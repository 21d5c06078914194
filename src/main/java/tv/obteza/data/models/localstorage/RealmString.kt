/*
 * Wraps one string in a Realm object so it can be stored.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.types.RealmObject

class RealmString() : RealmObject {
    var string: String = ""

    constructor(string: String) : this() {
        this.string = string
    }
}
