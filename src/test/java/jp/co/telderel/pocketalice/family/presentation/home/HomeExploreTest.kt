package jp.co.telderel.pocketalice.family.presentation.home

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.view.webView.WebViewModalFragment
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeExploreTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = StandIn.start()
    }

    fun all(fs: List<Fragment>): List<Fragment> = fs.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    @Test
    fun explore() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        StandIn.saveInvitation(StandIn.APPROVED_CODE)
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = controller.get()
        var last = ""
        val end = System.currentTimeMillis() + 25000
        val done = mutableSetOf<Any>()
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val frs = all(home.supportFragmentManager.fragments)
            val now = frs.map { it.javaClass.simpleName }.toString() + " next=" + shadowOf(home).peekNextStartedActivity()?.component?.className
            if (now != last) { println("EXPLORE " + now); last = now }
            for (f in frs) {
                if (f in done || f !is DialogFragment || f.dialog == null) continue
                val name = f.javaClass.simpleName
                when {
                    f is WebViewModalFragment -> { done += f; shadowOf(f.webView).webViewClient.shouldOverrideUrlLoading(f.webView, "pocketaliceapp://closeWeb?value=agree") }
                    name == "ConfirmHareDownloadDialog" -> { done += f; f.dialog!!.findViewById<View>(R.id.btn_ok).performClick() }
                    name == "AgreementConfirmDialog" || name == "AfterAgreementExplanationDialog" -> { done += f; f.dialog!!.findViewById<View>(R.id.positiveButton).performClick() }
                    name == "HareImageDownloadDialogFragment" -> {}
                    else -> { done += f; println("EXPLORE dismiss $name"); f.dismiss() }
                }
            }
            if (shadowOf(home).peekNextStartedActivity() != null) {
                val i = shadowOf(home).nextStartedActivity
                println("EXPLORE started " + i.component?.className + " -> returning")
                shadowOf(home).receiveResult(i, 0, null)
            }
            Thread.sleep(50)
        }
        val pile = home.findViewById<View>(R.id.rl_pile_up_image_container)
        println("EXPLORE pile " + (0..4).map { home.findViewById<android.widget.ImageView>(listOf(R.id.pileUpImage1, R.id.pileUpImage2, R.id.pileUpImage3, R.id.pileUpImage4, R.id.pileUpImage5)[it]).drawable })
    }
}
