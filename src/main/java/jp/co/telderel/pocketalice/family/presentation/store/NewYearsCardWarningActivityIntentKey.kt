/*
 * Four enum constants naming the shipping and delivery values of the new year's card warning
 * screen.
 */
package jp.co.telderel.pocketalice.family.presentation.store

enum class NewYearsCardWarningActivityIntentKey {
    NEW_YEARS_CARD_SHIPPING_START_DAY,
    NEW_YEARS_CARD_CASH_ON_DELIVERY_PERIOD_FROM,
    NEW_YEARS_CARD_CASH_ON_DELIVERY_PERIOD_TO,
    NOT_BE_DELIVERED_IN_THIS_YEAR_MESSAGE
}
