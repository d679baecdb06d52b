/*
 * Holds one joint signer's name fields, kana reading, former name, age, month and list index.
 */
package jp.co.telderel.pocketalice.family.presentation.edit_sender.entity

data class JointSignaturesModel(
    var index: Int,
    var familyName: String,
    var firstName: String,
    var firstNameKana: String,
    var oldName: String,
    var age: String,
    var month:String
)
