/*
 * Hosts the hare image download flow. onCreate builds the activity component from the application
 * component plus HareImageModule and injects a HareImageDownloadDialogFragment; onStart then shows
 * that fragment under a fixed tag. The fragment reaches back through two listener interfaces: it
 * asks for the component so it can build its own graph, and it reports when the download is done
 * so the activity can dismiss it. Injection must happen in onCreate before onStart reads the
 * field.
 */
package jp.co.telderel.pocketalice.family.presentation.hare_image

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject
import jp.co.telderel.pocketalice.family.PocketAliceApp
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.HareImageComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.HareImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HareImageModule

class HareImageActivity : AppCompatActivity(), HareImageDownloadDialogFragment.OnFragmentInteractionListener, HareImageDownloadDialogFragment.OnCompleteHareImageDownloadListener {

    @Inject
    lateinit var hareImageDownloadDialogFragment: HareImageDownloadDialogFragment

    var activityComponent: HareImageComponent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Kept in a field so onFragmentInteraction can later hand this same component to the
        // dialog fragment.
        activityComponent = (application as PocketAliceApp).component
            .plus(HareImageModule())
            .also { component -> component.inject(this) }

        setContentView(R.layout.activity_hare_image)
    }

    override fun onStart() {
        super.onStart()

        // This runs on every start, not only the first, so the dialog is shown each time
        // the activity becomes visible, unless the fragment manager already holds it.
        val shownFragment = supportFragmentManager.findFragmentByTag(DOWNLOAD_DIALOG_TAG) as HareImageDownloadDialogFragment?
        if (shownFragment != null) {
            // A restored dialog takes the place of the freshly injected instance, so a second copy
            // is not shown.
            hareImageDownloadDialogFragment = shownFragment
        } else {
            hareImageDownloadDialogFragment.show(supportFragmentManager, DOWNLOAD_DIALOG_TAG)
        }
    }

    override fun showFailedApiModal(e: Throwable) {

    }

    /**
     * The cast works only if HareImageComponent also implements the plusable interface; if it does
     * not, it throws ClassCastException.
     */
    override fun onFragmentInteraction(): HareImageDownloadDialogFragmentComponentPlusable = activityComponent as HareImageDownloadDialogFragmentComponentPlusable

    override fun onCompleteHareImageDownload() {
        Log.d(this::class.simpleName, "dissmiss")
        // Closes the same instance that onStart showed or took over.
        hareImageDownloadDialogFragment.dismiss()
    }

    private companion object {
        const val DOWNLOAD_DIALOG_TAG = "HareImageDownloadDialogFragment"
    }
}
