/*
 * Carries one album row's title, thumbnail picture id and date, each nullable.
 */
package jp.co.telderel.pocketalice.family.domain.model

data class StoreAlbumSelectRowModel constructor(var title: String?, var thumbnailPictureId: String?, var date: String?)
