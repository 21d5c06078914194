package app.model

/**
 * Блок рекомендаций
 */
data class RecBlock(val id: Int, val title: String, val type: String, val ekCount: Int, val items: List<Any>)
