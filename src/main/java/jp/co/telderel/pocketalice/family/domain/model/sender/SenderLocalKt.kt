/*
 * Declares a package-level constant fixing the minimum sender character size at 3.
 */
package jp.co.telderel.pocketalice.family.domain.model.sender

const val SENDER_MIN_CHAR_SIZE = 3
