package app.contract

/** The list type of the Realm models' collection fields. */
typealias RealmList<T> = io.realm.kotlin.types.RealmList<T>
