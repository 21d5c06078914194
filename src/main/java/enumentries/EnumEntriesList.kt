package enumentries

import kotlin.enums.EnumEntries
import java.io.Serializable
import s9.m_2

/**
 * An implementation of [EnumEntries] that is backed by an array.
 */
internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>(), EnumEntries<T>, Serializable {
    override val size: Int get() = entries.size

    /**
     * Each constant sits at its own ordinal, so one identity check replaces a linear scan.
     */
    override fun contains(element: T): Boolean = // The entry at the element's ordinal must be the element itself
        m_2.v0(element.ordinal, entries) === element

    override fun get(index: Int): T {
        if (index < 0 || index >= entries.size)
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")

        return entries[index]
    }

    /**
     * An element can only match at its own ordinal; any other entry there yields -1.
     */
    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (m_2.v0(ordinal, entries) === element) ordinal else -1
    }

    /**
     * No element matches at more than one index, so the last index is the first.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)
}
