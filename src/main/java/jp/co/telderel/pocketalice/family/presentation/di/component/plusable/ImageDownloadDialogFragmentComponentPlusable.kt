/*
 * Groups three child-component factories so one parent can build any of them; the digital nenga
 * pair comes from a different package root.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.plusable

import jp.co.telderel.pocketalice.family.presentation.di.component.activity.FirstFragmentComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.ImageDownloadComponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.FirstFragmentModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ImageDownloadModule
import jp.co.telderel.pocketalice.presentation.di.component.activity.DigitalNengaImageDownloadComponent
import jp.co.telderel.pocketalice.presentation.di.module.activity.DigitalNengaImageDownloadModule

interface ImageDownloadDialogFragmentComponentPlusable {
    /**
     * The overloads share the name plus and are told apart only by the module type passed in.
     */
    fun plus(firstFragmentModule: FirstFragmentModule): FirstFragmentComponent

    /**
     * Passing an ImageDownloadModule selects this overload and yields an ImageDownloadComponent.
     */
    fun plus(imageDownloadModule: ImageDownloadModule): ImageDownloadComponent

    /**
     * Builds the DigitalNengaImageDownloadComponent, which lives outside the family package tree.
     */
    fun plus(digitalNengaImageDownloadModule: DigitalNengaImageDownloadModule): DigitalNengaImageDownloadComponent
}
