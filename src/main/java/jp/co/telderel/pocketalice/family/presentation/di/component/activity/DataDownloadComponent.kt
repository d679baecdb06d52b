/*
 * Declares an activity-scoped Dagger subcomponent that fills DataDownloadActivity's injected
 * members from DataDownloadModule.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent

import jp.co.telderel.pocketalice.family.presentation.di.module.activity.DataDownloadModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.photo_history.DataDownloadActivity

/**
 * Scoped bindings here live as long as one subcomponent instance, so each new instance starts with
 * fresh ones.
 */
@ActivityScope
@Subcomponent(modules = [DataDownloadModule::class])
interface DataDownloadComponent {
    fun inject(dataDownloadActivity: DataDownloadActivity)
}
