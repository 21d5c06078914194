/*
 * Adds a typed key's text to the query and refreshes results; typing " " after "ab " changes
 * nothing.
 */
package app.scheduling

import keyboard.KeyInput
import textops.TextConcat

internal suspend fun QueryAppender(appender: KeyInput, viewModel: SearchViewModel) {
    // Skip a second space in a row.
    if (viewModel.query.length > 0 && appender.text == " " && viewModel.query.last() == ' ') {
        return
    }
    viewModel.query = TextConcat.join(viewModel.query, appender.text)
    viewModel.updateResults()
}
