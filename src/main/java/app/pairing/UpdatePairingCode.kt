/*
 * An immutable pairing event that carries a new code string.
 */
package app.pairing

public data class UpdatePairingCode(
    val code: String,
) : PairingEvent
