package app.tv.meta

/** The row or collection an item was taken from: TvRowItem falls back to its id for the sort key. */
class RowMetadata(val id: Int, val title: String)
