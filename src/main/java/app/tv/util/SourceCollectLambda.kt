package app.tv.util

import Ya.x_2

import app.content.SessionDataSource

// Builds the coroutine block that clears the local data of the given source.
fun collectSource(source: SessionDataSource): suspend x_2.() -> Any? = { source.clearLocal() }
