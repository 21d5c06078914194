package track

/**
 * Thrown when the device has too little free space for a download.
 */
class NotEnoughSpaceException(message: String?, cause: Throwable?) : Exception(message, cause)
