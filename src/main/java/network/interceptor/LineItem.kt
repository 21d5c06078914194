/*
 * Holds a line's label, amount text, quantity and optional details.
 */
package network.interceptor

import app.adapters.LineDetails

class LineItem(
    val label: String,
    val amount: String,
    val quantity: Int,
    val details: LineDetails?,
)
