/*
 * Wraps one File value in the single-value resource base.
 */
package glide.file;

import resource.SingleValueResource;

import java.io.File;

public final class FileDataFetcher extends SingleValueResource<File> {
   public FileDataFetcher(Object file) {
      super(file);
   }
}
