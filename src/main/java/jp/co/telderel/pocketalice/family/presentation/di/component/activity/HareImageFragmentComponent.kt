/*
 * Declares a fragment-scoped Dagger subcomponent that injects HareImageDownloadDialogFragment from
 * HareImageFragmentModule.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent

import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HareImageFragmentModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.FragmentScope
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageDownloadDialogFragment

/**
 * FragmentScope must differ from the scope of every ancestor component, because Dagger forbids a
 * subcomponent from reusing an ancestor's scope.
 */
@FragmentScope
@Subcomponent(modules = [HareImageFragmentModule::class])
interface HareImageFragmentComponent {
    fun inject(hareImageDownloadDialogFragment: HareImageDownloadDialogFragment)
}
