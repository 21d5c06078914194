package promise

class MissingValueException(message: String, cause: Throwable?) : PromiseException(message, cause) {
    /**
     * Convenience form for errors that have no underlying cause.
     */
    constructor(message: String) : this(message, null)

    companion object
}
