package com.brarario.core.contract.glide

import android.content.Context
import android.graphics.drawable.PictureDrawable
import androidx.compose.ui.text.platform.k_2
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.caverock.androidsvg.SVG
import app.glide.SvgDecoder
import java.io.InputStream
import m2.a_2

/**
 * A simple Glide module to enable Glide to properly handle SVGs
 */
class SvgModule : a_2() {
    override fun a(context: Context, glide: Glide, registry: Registry) {
        registry.i(SVG::class.java, PictureDrawable::class.java, k_2())
        // SvgDecoder covers the InputStream to SVG step; "legacy_append" is Glide's append bucket
        // name.
        registry.a(SvgDecoder(), InputStream::class.java, SVG::class.java, "legacy_append")
    }
}
