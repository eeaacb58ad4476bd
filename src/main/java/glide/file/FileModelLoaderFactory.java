package glide.file;

import com.bumptech.glide.load.engine.Resource;

import decoding.DecodeOptions;
import decoding.SourceDecoder;

import java.io.File;
import java.io.IOException;

/**
 * Decoder that accepts every source and wraps it as a FileDataFetcher. Because handles always
 * returns true, decode casts the source to File, and any other type throws ClassCastException.
 */
public final class FileModelLoaderFactory implements SourceDecoder {
   @Override
   public final Resource decode(Object source, int width, int height, DecodeOptions options) throws IOException {
      return new FileDataFetcher((File)source);
   }

   @Override
   public final boolean handles(Object source, DecodeOptions options) throws IOException {
      return true;
   }
}
