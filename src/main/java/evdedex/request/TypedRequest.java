package evdedex.request;

import app.socket.Request2;

public abstract class TypedRequest<DATA, REQUEST extends Request2> extends Request2<DATA, REQUEST> {
   public final String type;

   public TypedRequest(String type) {
      this.type = type;
   }

   /**
    * The type given at construction doubles as the URL.
    */
   @Override
   public final String getUrl() {
      return this.type;
   }
}
