/*
 * Click listener that opens SmileExchangeActivity from the given StabActivity, using a plain
 * intent with no extras.
 */
package jp.co.telderel.pocketalice.family.presentation.stab

import android.content.Intent
import android.view.View

import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileExchangeActivity

class SmileExchangeClickListener(private val activity: StabActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(activity, SmileExchangeActivity::class.java)
        activity.startActivity(intent)
    }
}
