package app.model

/**
 * Пуши, на которые подписан пользователь
 */
data class PushPermission(
    val id: Int,
    val name: String,
    val title: String,
    val isActive:Boolean
)
