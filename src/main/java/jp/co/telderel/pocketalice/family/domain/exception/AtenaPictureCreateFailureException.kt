/*
 * Unchecked exception with no message or cause, thrown to signal failure.
 */
package jp.co.telderel.pocketalice.family.domain.exception

class AtenaPictureCreateFailureException : RuntimeException()
