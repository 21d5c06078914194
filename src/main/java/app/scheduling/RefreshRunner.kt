/*
 * Reloads sections by delegating to the owner's loadSections.
 */
package app.scheduling

class RefreshRunner(
    private val owner: SearchViewModel,
) {
    suspend operator fun invoke() {
        owner.loadSections()
    }
}
