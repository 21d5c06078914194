package app.errors

/** A page of a paged list came back empty: the list has ended. */
class EmptyPageException : Exception()
