package app.tv.util

import kotlinx.coroutines.CoroutineScope

import app.content.SessionDataSource

// Builds the coroutine block that clears the local data of the given source.
fun collectSource(source: SessionDataSource): suspend CoroutineScope.() -> Any? = { source.clearLocal() }
