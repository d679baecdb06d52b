package jp.co.telderel.pocketalice.family.presentation.view

import android.app.Application
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.view.NomalAlertDialogFragment.NormalAlertDialogFragment
import jp.co.telderel.pocketalice.family.presentation.view.NomalAlertDialogFragment.NormalAlertDialogFragmentBundleKey
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The common alert dialog shows its message and hands the button press back to its caller. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NormalAlertDialogFragmentTest {

    @Test
    fun showsTheMessageAndHandsThePositivePressBack() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        var pressed: Int? = null
        val dialogFragment = NormalAlertDialogFragment().apply {
            arguments = Bundle().apply {
                putString(NormalAlertDialogFragmentBundleKey.MESSAGE.name, "メンテナンス中です")
                putString(NormalAlertDialogFragmentBundleKey.POSITIVE_BUTTON_TEXT.name, "OK")
            }
            setOnClickPositiveButtonListener { _, which -> pressed = which }
        }
        dialogFragment.show(activity.supportFragmentManager, "alert")
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("メンテナンス中です", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DialogInterface.BUTTON_POSITIVE, pressed)
    }
}
