/*
 * Warning screen about New Year's card shipping, filled in from string intent extras keyed by
 * NewYearsCardWarningActivityIntentKey constant names. Each message view is written only when its
 * extras are present; otherwise it keeps the layout's text. The views are looked up lazily, so
 * they resolve on first access, after setContentView in onCreate. The next button only finishes
 * the activity, returning to whatever started it.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import jp.co.telderel.pocketalice.family.R

class NewYearsCardWarningActivity : AppCompatActivity() {

    /**
     * by lazy defers findViewById until first use, so touching these views before setContentView
     * would find nothing.
     */
    private val newYearsCardShippingStartDayMessage: TextView by lazy {
        findViewById(R.id.newYearsCardShippingStartDayMessage)
    }
    private val newYearsCardCashOnDeliveryPeriodMessage: TextView by lazy {
        findViewById(R.id.newYearsCardCashOnDeliveryPeriodMessage)
    }
    private val notBeDeliveredInThisYearMessage: TextView by lazy {
        findViewById(R.id.notBeDeliveredInThisYearMessage)
    }
    private val newYearsCardWarningNextButton: Button by lazy {
        findViewById(R.id.newYearsCardWarningNextButton)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_years_card_warning)

        // Keys are the enum constants' name strings, so the sender must put extras under the same
        // names. The start day fills the format placeholder in the string resource.
        intent.getStringExtra(NewYearsCardWarningActivityIntentKey.NEW_YEARS_CARD_SHIPPING_START_DAY.name)?.let {
            newYearsCardShippingStartDayMessage.text = String.format(
                getString(R.string.new_years_card_shipping_start_day_message),
                it
            )
        }

        val newYearsCardCashOnDeliveryPeriodFrom =
            intent.getStringExtra(NewYearsCardWarningActivityIntentKey.NEW_YEARS_CARD_CASH_ON_DELIVERY_PERIOD_FROM.name)
        val newYearsCardCashOnDeliveryPeriodTo =
            intent.getStringExtra(NewYearsCardWarningActivityIntentKey.NEW_YEARS_CARD_CASH_ON_DELIVERY_PERIOD_TO.name)
        // If only one of the two period bounds is supplied, the message is left untouched. Both
        // are required, and they fill the format placeholders in order, from then to.
        if (newYearsCardCashOnDeliveryPeriodFrom != null && newYearsCardCashOnDeliveryPeriodTo != null) {
            newYearsCardCashOnDeliveryPeriodMessage.text = String.format(
                getString(R.string.new_years_card_cash_on_delivery_period_message),
                newYearsCardCashOnDeliveryPeriodFrom, newYearsCardCashOnDeliveryPeriodTo
            )
        }

        intent.getStringExtra(NewYearsCardWarningActivityIntentKey.NOT_BE_DELIVERED_IN_THIS_YEAR_MESSAGE.name)?.let {
            // This extra is used as the whole text, without formatting.
            notBeDeliveredInThisYearMessage.text = it
        }

        newYearsCardWarningNextButton.setOnClickListener {
            // Finishes without setting a result.
            finish()
        }
    }

}
