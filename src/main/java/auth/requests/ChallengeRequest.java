/*
 * Builds a POST request to the fixed path "key-service-bff/challenge" on the BASE URL type, with
 * the body supplied by BaseRequestDefaultBody. The shared automatic error handling starts off for
 * this request.
 */
package auth.requests;

import app.requests.BaseRequestDefaultBody;

import com.brarario.core.network.models.HTTPMethod;
import com.brarario.core.network.models.UrlType;

public final class ChallengeRequest extends BaseRequestDefaultBody {
   public final HTTPMethod httpMethod = HTTPMethod.POST;
   public final String path = "key-service-bff/challenge";
   /**
    * Starts true, so automatic error handling stays off unless a caller sets it to false. The
    * getter and setter below both use this one field.
    */
   public boolean disableAutoErrorHandling = true;

   @Override
   public boolean getDisableAutoErrorHandling() {
      return this.disableAutoErrorHandling;
   }

   @Override
   public HTTPMethod getHttpMethod() {
      return this.httpMethod;
   }

   @Override
   public String getPath() {
      return this.path;
   }

   @Override
   public void setDisableAutoErrorHandling(boolean disableAutoErrorHandling) {
      this.disableAutoErrorHandling = disableAutoErrorHandling;
   }

   @Override
   public UrlType getUrlType() {
      return UrlType.BASE;
   }
}
