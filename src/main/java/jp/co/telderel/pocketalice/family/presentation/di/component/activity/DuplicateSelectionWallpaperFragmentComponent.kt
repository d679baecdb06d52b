/*
 * Declares a fragment-scoped Dagger subcomponent that injects
 * DuplicateSelectionWallpaperCautionModal with bindings from
 * DuplicateSelectionWallpaperFragmentModule.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent

import jp.co.telderel.pocketalice.family.presentation.di.module.activity.DuplicateSelectionWallpaperFragmentModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.FragmentScope
import jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.view.DuplicateSelectionWallpaperCautionModal

@FragmentScope
@Subcomponent(modules = [DuplicateSelectionWallpaperFragmentModule::class])
interface DuplicateSelectionWallpaperFragmentComponent {
    fun inject(fragment: DuplicateSelectionWallpaperCautionModal)
}
