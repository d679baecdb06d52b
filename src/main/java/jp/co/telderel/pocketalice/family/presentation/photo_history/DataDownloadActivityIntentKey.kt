/*
 * Holds the key whose name labels this screen's intent extra.
 */
package jp.co.telderel.pocketalice.family.presentation.photo_history

enum class DataDownloadActivityIntentKey {
    SATUEI_MODEL
}
