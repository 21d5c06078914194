/*
 * Combines an array of MemberScope into one scope that is queried in array order. Function,
 * variable and descriptor lookups join each scope's results with TextRangeMath.concat, with
 * shortcuts for zero and one scope. Classifier lookup returns the first non-deferred hit and
 * otherwise the first deferred Episode. Name queries form unions, and debugName is used only by
 * toString.
 */
package scopes

import descriptors.Classifier
import descriptors.Episode
import helpers.TextRangeMath
import lookup.LookupLocation
import lookup.LookupSource
import names.MemberName
import app.util.SharedUtils

public class CompositeScope(
    debugName: String,
    scopes: Array<out MemberScope>,
) : MemberScope {
    public val debugName: String
    public val scopes: Array<out MemberScope>

    public override fun getContributedFunctions(
        name: MemberName,
        location: LookupSource
    ): Collection<*> {
        // Zero scopes give an empty list and one scope returns its result directly. For A, B and C
        // the fold computes concat(concat(concat(null, A), B), C), and emptySet is returned if
        // that ends as null.
        return when (scopes.size) {
            0 -> emptyList<Any?>()
            1 -> scopes[0].getContributedFunctions(name, location)
            else -> scopes.fold<MemberScope, Collection<*>?>(null) { acc, scope ->
                TextRangeMath.concat(
                    collection = acc,
                    collection2 = scope.getContributedFunctions(name, location),
                )
            } ?: emptySet<Any?>()
        }
    }

    /**
     * This uses the same fold as functions, but the location type here is LookupLocation rather
     * than LookupSource.
     */
    public override fun getContributedVariables(
        name: MemberName,
        location: LookupLocation,
    ): Collection<*> {
        return when (scopes.size) {
            0 -> emptyList<Any?>()
            1 -> scopes[0].getContributedVariables(name, location)
            else -> scopes.fold<MemberScope, Collection<*>?>(null) { acc, scope ->
                TextRangeMath.concat(
                    collection = acc,
                    collection2 = scope.getContributedVariables(name, location),
                )
            } ?: emptySet<Any?>()
        }
    }

    /**
     * For scopes [X gives a deferred Episode e1, Y gives c2] the result is c2. If every hit is
     * deferred, e1 is returned.
     */
    public override fun getContributedClassifier(
        name: MemberName,
        location: LookupLocation
    ): Classifier? {
        // A deferred classifier is only kept as a fallback while the other scopes are searched.
        var candidate: Classifier? = null
        val iterator = scopes.iterator()
        while (iterator.hasNext()) {
            val element = iterator.next().getContributedClassifier(name, location)
            // Null results are skipped and only the first deferred Episode is kept. Any other hit
            // returns at once, so later scopes are not queried.
            when (element) {
                null -> continue
                is Episode if element.isDeferred() -> if (candidate == null) candidate = element
                else -> return element
            }
        }
        return candidate
    }

    public override fun getContributedDescriptors(
        kindFilter: DescriptorKindFilter,
        nameFilter: (MemberName) -> Boolean
    ): Collection<*> {
        // This follows the same zero, one and fold rules as the other lookups, with both filters
        // passed to each scope unchanged.
        return when (scopes.size) {
            0 -> emptyList<Any?>()
            1 -> scopes[0].getContributedDescriptors(kindFilter, nameFilter)
            else -> scopes.fold<MemberScope, Collection<*>?>(null) { acc, memberScope ->
                memberScope.getContributedDescriptors(kindFilter, nameFilter).let { result ->
                    TextRangeMath.concat(acc, result)
                }
            } ?: emptySet<Any?>()
        }
    }

    init {
        this.debugName = debugName
        this.scopes = scopes
    }

    /**
     * Names are collected into one set, so a name present in two scopes appears once.
     */
    public override fun getFunctionNames(): Set<MemberName> {
        val result = mutableSetOf<MemberName>()
        for (memberScope in scopes) {
            result.addAll(memberScope.getFunctionNames())
        }
        return result
    }

    public override fun getVariableNames(): Set<MemberName> {
        val result = mutableSetOf<MemberName>()
        for (memberScope in scopes) {
            result.addAll(memberScope.getVariableNames())
        }
        return result
    }

    /**
     * The nullable result of collectAllOrNull is passed through as it is.
     */
    public override fun getClassifierNames(): Set<MemberName>? {
        return  SharedUtils.collectAllOrNull(
            elements = scopes.asIterable(),
        )
    }

    public override fun toString(): String {
        return debugName
    }
}
