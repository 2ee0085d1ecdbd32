/*
 * LitePal record of a saved video, looked up and updated by its explicit id; here time and
 * duration are strings, not numbers.
 */
package com.galtetec.rjutv.entity

import org.litepal.crud.LitePalSupport

class VideoProduct constructor(var id: Long = 0, var title: String = "",
                               var videoPath: String = "", var time: String = "", var size: Long = 0,
                               var duration: String = "") : LitePalSupport()
