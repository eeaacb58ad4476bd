/*
 * Socket request whose URL is the message type string given to the constructor. getUrl is final,
 * so subclasses cannot change it.
 */
package evdedex.request;

import app.socket.BaseSocketRequest;

public abstract class TypedRequest<DATA, REQUEST extends BaseSocketRequest> extends BaseSocketRequest<DATA, REQUEST> {
   public final String type;

   public TypedRequest(String type) {
      this.type = type;
   }

   @Override
   public final String getUrl() {
      return this.type;
   }
}
