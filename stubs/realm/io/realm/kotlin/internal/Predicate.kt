// Stand-in for Realm Kotlin (io.realm.kotlin), whose native core is not served for this machine
// (no Linux Arm library): the query language, as far as the app uses it: TRUEPREDICATE/FALSEPREDICATE,
// and comparisons `field op value` (op one of == != < <= > >=; value $N, a number, true, false,
// null or a quoted string) joined by AND / && and OR / ||, AND binding tighter.
package io.realm.kotlin.internal

/** A parsed query: any of [alternatives] holds when all of its comparisons hold. */
class Predicate private constructor(private val alternatives: List<List<Comparison>>) {

    class Comparison(val field: String, val op: String, val value: Any?)

    fun matches(store: RealmStore, obj: Any): Boolean = alternatives.any { all ->
        all.all { c ->
            val actual = store.get(obj, c.field)
            when (c.op) {
                "==" -> equal(actual, c.value)
                "!=" -> !equal(actual, c.value)
                "<" -> compare(actual, c.value) < 0
                "<=" -> compare(actual, c.value) <= 0
                ">" -> compare(actual, c.value) > 0
                ">=" -> compare(actual, c.value) >= 0
                else -> throw IllegalArgumentException("Unknown operator ${c.op}")
            }
        }
    }

    companion object {
        private val comparison = Regex("""^\s*([A-Za-z_][A-Za-z0-9_.]*)\s*(==|!=|<=|>=|<|>)\s*(\$\d+|'[^']*'|"[^"]*"|-?\d+(?:\.\d+)?|true|false|null)\s*$""")

        fun parse(query: String, args: Array<out Any?>): Predicate {
            val text = query.trim()
            if (text == "TRUEPREDICATE" || text.isEmpty()) return Predicate(listOf(emptyList()))
            if (text == "FALSEPREDICATE") return Predicate(emptyList())
            val alternatives = text.split(Regex("""\s+(?:OR|or)\s+|\s*\|\|\s*""")).map { part ->
                part.split(Regex("""\s+(?:AND|and)\s+|\s*&&\s*""")).map { term ->
                    val m = comparison.find(term) ?: throw IllegalArgumentException("Invalid query: '$query'")
                    val (field, op, literal) = m.destructured
                    Comparison(field, op, literal(literal, args))
                }
            }
            return Predicate(alternatives)
        }

        private fun literal(text: String, args: Array<out Any?>): Any? = when {
            text.startsWith("$") -> {
                val i = text.substring(1).toInt()
                require(i < args.size) { "Request for argument at index $i but no arguments are provided" }
                args[i]
            }
            text.startsWith("'") || text.startsWith("\"") -> text.substring(1, text.length - 1)
            text == "true" -> true
            text == "false" -> false
            text == "null" -> null
            text.contains('.') -> text.toDouble()
            else -> text.toLong()
        }

        fun equal(a: Any?, b: Any?): Boolean = when {
            a is Number && b is Number ->
                if (a is Float || a is Double || b is Float || b is Double) a.toDouble() == b.toDouble()
                else a.toLong() == b.toLong()
            a is ByteArray && b is ByteArray -> a.contentEquals(b)
            else -> a == b
        }

        fun compare(a: Any?, b: Any?): Int = when {
            a == null && b == null -> 0
            a == null -> -1
            b == null -> 1
            a is Number && b is Number -> a.toDouble().compareTo(b.toDouble())
            a is String && b is String -> a.compareTo(b)
            a is Boolean && b is Boolean -> a.compareTo(b)
            else -> throw IllegalArgumentException("Cannot compare $a and $b")
        }
    }
}
