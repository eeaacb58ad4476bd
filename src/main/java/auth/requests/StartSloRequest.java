/*
 * Builds a GET request to the fixed path "idp/startSLO.ping" on the AUTH URL type. Automatic error
 * handling starts off, and automatic retry is always reported as wanted.
 */
package auth.requests;

import app.requests.BaseNetworkRequest;

import com.brarario.core.network.models.HTTPMethod;
import com.brarario.core.network.models.UrlType;

public final class StartSloRequest extends BaseNetworkRequest {
   public final HTTPMethod httpMethod = HTTPMethod.GET;
   public final String path = "idp/startSLO.ping";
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
   public boolean getShouldAutoRetry() {
      // Returns true unconditionally, with no field behind it, so callers cannot turn retry off
      // the way they can turn off error handling.
      return true;
   }

   @Override
   public void setDisableAutoErrorHandling(boolean disableAutoErrorHandling) {
      this.disableAutoErrorHandling = disableAutoErrorHandling;
   }

   @Override
   public UrlType getUrlType() {
      return UrlType.AUTH;
   }
}
