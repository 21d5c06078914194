package app.model

/**
 * Метаданные рекомендаций
 */
data class RecBlockMetadata(val id: Int, val title: String, val posterUrl:String, val rules: List<Any>)
