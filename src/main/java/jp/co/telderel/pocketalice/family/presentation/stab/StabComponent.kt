/*
 * Dagger subcomponent for StabActivity, scoped to ActivityScope and built from StabModule. It also
 * inherits whatever the three plusable interfaces declare, so their bindings hang off this
 * activity-scoped graph.
 */
package jp.co.telderel.pocketalice.family.presentation.stab

import dagger.Subcomponent

import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.HareImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.ImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.StorePhotoSelectComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope

@Subcomponent(modules = [StabModule::class])
@ActivityScope
interface StabComponent :
    ImageDownloadDialogFragmentComponentPlusable,
    HareImageDownloadDialogFragmentComponentPlusable,
    StorePhotoSelectComponentPlusable {
    /**
     * Members-injection entry point, which StabActivity calls to receive its injected fields.
     */
    fun inject(stabActivity: StabActivity)
}
