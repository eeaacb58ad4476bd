package com.brarario.core.contract.glide

import android.content.Context
import android.graphics.drawable.PictureDrawable
import app.glide.SvgDecoder
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.module.AppGlideModule
import com.caverock.androidsvg.SVG
import java.io.InputStream

/**
 * A simple Glide module to enable Glide to properly handle SVGs
 */
class SvgModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.register(SVG::class.java, PictureDrawable::class.java, SvgDrawableTranscoder())
        // SvgDecoder covers the InputStream to SVG step, appended after Glide's own decoders.
        registry.append(InputStream::class.java, SVG::class.java, SvgDecoder())
    }
}
