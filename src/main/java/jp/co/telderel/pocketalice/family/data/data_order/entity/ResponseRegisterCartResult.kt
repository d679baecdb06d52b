/*
 * Class with no members, used as the typed result of ResponseRegisterCart.
 */
package jp.co.telderel.pocketalice.family.data.data_order.entity

class ResponseRegisterCartResult
