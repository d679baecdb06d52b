/*
 * Holds the intent extra key for the push number.
 */
package jp.co.telderel.pocketalice.family.presentation.push_notification

enum class PushNotificationActivityIntentKey {
    PUSH_NUMBER,    // PUSH通知番号
}
