package app.tv.meta

/**
 * The row data a TV row item carries when it has no stream entry; its id then serves as the
 * item's id.
 */
class RowMetadata(
    val id: Int,
)
