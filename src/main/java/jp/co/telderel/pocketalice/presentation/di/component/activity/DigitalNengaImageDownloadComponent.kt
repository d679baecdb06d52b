/*
 * Declares a FragmentScope Dagger subcomponent that is built from DigitalNengaImageDownloadModule
 * and injects members into a DigitalNengaImageDownloadFragment.
 */
package jp.co.telderel.pocketalice.presentation.di.component.activity

import dagger.Subcomponent
import jp.co.telderel.pocketalice.family.presentation.di.scope.FragmentScope
import jp.co.telderel.pocketalice.family.presentation.image_download.DigitalNengaImageDownloadFragment
import jp.co.telderel.pocketalice.presentation.di.module.activity.DigitalNengaImageDownloadModule

@FragmentScope
@Subcomponent(
    modules = [DigitalNengaImageDownloadModule::class]
)
interface DigitalNengaImageDownloadComponent {
    /**
     * The fragment passed here should be the one given to the module, so the bindings it receives
     * point back at itself.
     */
    fun inject(digitalNengaImageDownloadFragment: DigitalNengaImageDownloadFragment)
}
