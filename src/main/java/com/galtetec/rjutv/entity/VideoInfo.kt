/*
 * LitePal-persisted video record, declared open so LocalVideoInfo inherits these fields.
 */
package com.galtetec.rjutv.entity

import org.litepal.crud.LitePalSupport

open class VideoInfo : LitePalSupport() {
    var duration: Long = 0
    var size: Long = 0
    var title: String = ""
    var path: String = ""
    var thumb: String = ""
}
