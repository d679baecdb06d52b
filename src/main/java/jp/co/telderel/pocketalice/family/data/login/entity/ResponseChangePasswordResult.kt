/*
 * A result type with no fields, used as the generic argument of ResponseChangePassword.
 */
package jp.co.telderel.pocketalice.family.data.login.entity

class ResponseChangePasswordResult
