package payment.cardbinding

/**
 * Holds a card id string, as built by CardStatusMapper from a status response.
 */
class CardIdHolder(val cardId: String)
