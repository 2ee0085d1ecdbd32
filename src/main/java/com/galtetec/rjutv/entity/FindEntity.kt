/*
 * Plain holder for four strings, each empty by default, with no LitePal persistence.
 */
package com.galtetec.rjutv.entity

class FindEntity constructor(var title: String = "", var href: String = "", var img: String = "", var desc: String = "")
