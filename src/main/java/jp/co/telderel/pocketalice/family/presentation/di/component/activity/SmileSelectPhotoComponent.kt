/*
 * Dagger subcomponent for one SmileSelectPhotoActivity that draws bindings from
 * SmileSelectPhotoModule and extends two Plusable interfaces, whose declared methods Dagger
 * implements against this graph.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.HareImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.SelectAlbumModalFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmileSelectPhotoModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileSelectPhotoActivity

/**
 * One instance of each ActivityScope binding is kept per instance of this component, and every
 * request made through it, including through the inherited methods, receives that instance.
 */
@Subcomponent(modules = [SmileSelectPhotoModule::class])
@ActivityScope
interface SmileSelectPhotoComponent: SelectAlbumModalFragmentComponentPlusable, HareImageDownloadDialogFragmentComponentPlusable {
    /**
     * Writes the graph's values into the activity's injected members.
     */
    fun inject(activity: SmileSelectPhotoActivity)
}
