/*
 * Suspends to fetch the policy from the fragment's repository, returning its text.
 */
package app.payment

internal class PolicyLoader(private val fragment: CheckoutFragment) {
    suspend operator fun invoke(): Any? = fragment.policyRepository.getPolicy().text
}
