/*
 * Decodes an SVG stream into a Glide resource with AndroidSVG, and sets the document size to the
 * requested dimensions when Glide supplies them.
 */
package app.glide

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import java.io.IOException
import java.io.InputStream

/**
 *  Class to decode an svg stream into an [SVG] resource
 */
class SvgDecoder : ResourceDecoder<InputStream, SVG> {
    /**
     * Accepts every stream without reading any of it.
     */
    override fun handles(
        source: InputStream,
        options: Options,
    ): Boolean = true

    override fun decode(
        source: InputStream,
        width: Int,
        height: Int,
        options: Options,
    ): Resource<SVG> {
        try {
            val svg = SVG.getFromInputStream(source)

            // Glide passes Integer.MIN_VALUE for a dimension it wants left at its original size,
            // so each side is overridden only when a real size was requested.
            if (width != Integer.MIN_VALUE) {
                svg.setDocumentWidth(width.toFloat())
            }

            if (height != Integer.MIN_VALUE) {
                svg.setDocumentHeight(height.toFloat())
            }

            return SimpleResource(svg)
        } catch (ex: SVGParseException) {
            throw IOException("Cannot load SVG from stream", ex)
        }
    }
}
