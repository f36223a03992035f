// Stand-in for the ImagePicker library (com.github.dhaval2404:imagepicker): start() opens the
// system image picker for the request code (gallery only; no cropping or compressing here).
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent

class ImagePicker {
    companion object {
        @JvmStatic
        fun with(activity: Activity): Builder = Builder(activity)
    }

    class Builder(private val activity: Activity) {
        fun galleryOnly(): Builder = this

        fun crop(): Builder = this

        fun compress(maxSize: Int): Builder = this

        fun start(reqCode: Int) {
            val intent = Intent(Intent.ACTION_PICK).setType("image/*")
            activity.startActivityForResult(intent, reqCode)
        }
    }
}
