package jp.co.telderel.pocketalice.family.domain.model

//行ごとの結果
data class NamePlateRowResult (
    var noRow : Int ,    //名前表示行数
    var knMoji : String
)
