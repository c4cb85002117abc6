// Stand-in for Account Kit's AccountKitError: a failed Account Kit login or request.
package com.facebook.accountkit;

public class AccountKitError {

    private final ErrorType errorType;

    /**
     * What went wrong; a() is its message.
     */
    public static class ErrorType {
        private final String message;

        ErrorType(String message) {
            this.message = message;
        }

        public String a() {
            return message;
        }
    }

    AccountKitError(String message) {
        this.errorType = new ErrorType(message);
    }

    public ErrorType b() {
        return errorType;
    }

    @Override
    public String toString() {
        return "AccountKitError: " + errorType.a();
    }
}
