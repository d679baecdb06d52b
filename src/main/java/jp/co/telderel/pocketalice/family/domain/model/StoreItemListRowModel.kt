/*
 * Holds the values for one row as a plain data class with no logic of its own; every field is
 * nullable except isPostcard and selectImageType.
 */
package jp.co.telderel.pocketalice.family.domain.model

import java.util.ArrayList

/**
 * Equality, hashCode and copy cover all constructor properties, including kjHinban, so changing a
 * var changes the hashCode. The five val fields cannot be reassigned and need copy instead.
 * kjHinban may be left out because it defaults to null.
 */
data class StoreItemListRowModel(
			var isPostcard:Boolean,
			var cdBunrui:String?,
			var cdSyohin:Int?,
			var kjSyohin:String?,
			var kjSyohinDisc:String?,
			var kjYobi1 :String?,
			var cdThumFile:String?,
			var mnBaikaZeinuki:String?,
			var mnBaikaHyouji:String?,
			var  ymYukouStart :String?,
			var sizeMnBaikaZeinuki:String?,
			var sizeMnBaikaZeikomi:String?,
			var kb_copyright:String?,
			var kb_syosai:String?,
			var kb_parts :String?,
			val kbTamen :String?,
			val mnBaikaTamen :String?,
			val mnBaikaTamenZeikomi :String?,
			val mnBaikaHyoujiZeinuki :String?,
			val mnBaikaHyoujiZeikomi :String?,
			var selectImageType: SelectImageType,
			var bunrui:ArrayList<String>?,
			var cdSize:Int?,
			var flFavorite:Int?,
			var kjHinban:String? =null
          )
