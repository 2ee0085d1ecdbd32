/*
 * A VideoInfo subtype that adds no fields or behaviour of its own.
 */
package com.galtetec.rjutv.entity

class LocalVideoInfo : VideoInfo()
