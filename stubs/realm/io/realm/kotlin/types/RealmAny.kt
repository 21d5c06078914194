// Stand-in for Realm Kotlin (io.realm.kotlin), whose native core is not served for this machine
// (no Linux Arm library): a value of one of the types a Realm field can hold.
package io.realm.kotlin.types

/** Holds one value of a Realm field type; two are equal when their values are. */
class RealmAny private constructor(val value: Any?) {
    fun asString(): String = value as String
    fun asInt(): Int = (value as Number).toInt()
    fun asLong(): Long = (value as Number).toLong()
    fun asFloat(): Float = (value as Number).toFloat()
    fun asDouble(): Double = (value as Number).toDouble()
    fun asBoolean(): Boolean = value as Boolean
    fun asByteArray(): ByteArray = value as ByteArray
    fun <T : BaseRealmObject> asRealmObject(clazz: kotlin.reflect.KClass<T>): T = clazz.javaObjectType.cast(value)

    override fun equals(other: Any?): Boolean = other is RealmAny && other.value == value
    override fun hashCode(): Int = value?.hashCode() ?: 0
    override fun toString(): String = "RealmAny{$value}"

    companion object {
        fun create(value: String): RealmAny = RealmAny(value)
        fun create(value: Int): RealmAny = RealmAny(value.toLong())
        fun create(value: Long): RealmAny = RealmAny(value)
        fun create(value: Float): RealmAny = RealmAny(value)
        fun create(value: Double): RealmAny = RealmAny(value)
        fun create(value: Boolean): RealmAny = RealmAny(value)
        fun create(value: ByteArray): RealmAny = RealmAny(value)
        fun create(value: RealmObject): RealmAny = RealmAny(value)
    }
}
