// Stand-in for Account Kit's AccountKitError: a failed Account Kit login or request.
package com.facebook.accountkit;

public class AccountKitError {

    private final Type errorType;

    /**
     * What went wrong, with its message.
     */
    public static class Type {
        private final String message;

        Type(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    AccountKitError(String message) {
        this.errorType = new Type(message);
    }

    public Type getErrorType() {
        return errorType;
    }

    @Override
    public String toString() {
        return "AccountKitError: " + errorType.getMessage();
    }
}
