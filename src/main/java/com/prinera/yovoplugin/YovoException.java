/*
 * Checked exception for the SDK with the four standard Exception constructors; printStackTrace
 * only delegates to the superclass.
 */
package com.prinera.yovoplugin;

public class YovoException extends Exception {
    public YovoException(String message) {
        super(message);
    }

    public YovoException() {
    }

    @Override
    public void printStackTrace() {
        super.printStackTrace();
    }

    public YovoException(String message, Throwable cause) {
        super(message, cause);
    }

    public YovoException(Throwable cause) {
        super(cause);
    }
}
