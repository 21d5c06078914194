/*
 * Declares SessionProperties, an empty class without members or state.
 */
package sessions

class SessionProperties
