/*
 * Holds integer ids for three string resources of the security feature in a nested string class;
 * neither class can be instantiated.
 */
package com.brarario.feature.security;

public final class SecurityResources {

  private SecurityResources() {
  }

  public static final class string {

    public static int akamai_error_handling_interceptor_message = 0x7f1300ca;

    public static int akamai_error_handling_interceptor_title = 0x7f1300cb;

    public static int global_error_handling_interceptor_button = 0x7f1306eb;

    private string() {
    }
  }
}
