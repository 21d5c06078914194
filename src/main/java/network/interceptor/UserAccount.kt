/*
 * Holds a required uid and an account name that may be null.
 */
package network.interceptor

class UserAccount(val accountName: String?, val uid: String)
