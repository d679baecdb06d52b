package jp.co.telderel.pocketalice.family.presentation.view

/**
 * サムネイル一覧の1マス（正方形）の ImageView。SquareImageView と同じもの。
 */
typealias RectImageView = SquareImageView
