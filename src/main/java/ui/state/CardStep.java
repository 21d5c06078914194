/*
 * Four card flow steps, with ordinals 0 to 3 in declared order.
 */
package ui.state;

public enum CardStep {
   CARD_NUMBER,
   CARD_DETAILS,
   BINDING,
   DONE;
}
