/*
 * Factory for the duplicate wallpaper caution modal's subcomponent, to be implemented by a parent
 * component.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.plusable

import jp.co.telderel.pocketalice.family.presentation.di.component.activity.DuplicateSelectionWallpaperFragmentComponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.DuplicateSelectionWallpaperFragmentModule

interface DuplicateSelectionWallpaperFragmentComponentPlusable {
    /**
     * The module carries the modal instance, so each modal needs its own module and child
     * component.
     */
    fun plus(module: DuplicateSelectionWallpaperFragmentModule): DuplicateSelectionWallpaperFragmentComponent
}
