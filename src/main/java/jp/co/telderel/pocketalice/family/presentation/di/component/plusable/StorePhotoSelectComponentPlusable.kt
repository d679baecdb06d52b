/*
 * Merges three plus factories so a single parent can build all three child graphs.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.plusable

interface StorePhotoSelectComponentPlusable :
        StorePhotoSelectFragmentComponentPlusable,
        SelectAlbumModalFragmentComponentPlusable,
        HareImageDownloadDialogFragmentComponentPlusable
