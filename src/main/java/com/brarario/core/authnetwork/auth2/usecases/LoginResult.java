/*
 * Login screen states as subclasses of an abstract base; only Loading holds data.
 */
package com.brarario.core.authnetwork.auth2.usecases;

public abstract class LoginResult {
    public static final class Error extends LoginResult {}

    public static final class Loading extends LoginResult {
        /**
         * Set once in the constructor; a Loading built with false is still a Loading instance.
         */
        public final boolean loading;

        public Loading(boolean loading) {
            super();
            this.loading = loading;
        }
    }

    public static final class Idle extends LoginResult {}

    public static final class Empty extends LoginResult {}

    public static final class Success extends LoginResult {}
}
