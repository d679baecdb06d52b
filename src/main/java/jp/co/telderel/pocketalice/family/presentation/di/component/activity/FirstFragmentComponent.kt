/*
 * Declares a Dagger subcomponent that injects FirstFragment from FirstFragmentModule.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent

import jp.co.telderel.pocketalice.family.presentation.di.module.activity.FirstFragmentModule
import jp.co.telderel.pocketalice.family.presentation.image_download.FirstFragment

/**
 * It carries no scope annotation, so Dagger rejects scoped bindings declared in its module.
 */
@Subcomponent(modules = [FirstFragmentModule::class])
interface FirstFragmentComponent {

    fun inject(firstFragment: FirstFragment)
}
