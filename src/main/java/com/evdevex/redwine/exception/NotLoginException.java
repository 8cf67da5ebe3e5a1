/*
 * Checked exception signalling that an action needs a logged-in user. Each constructor passes its
 * arguments unchanged to Exception, and callers must catch or declare it.
 */
package com.evdevex.redwine.exception;

/**
 * 自定义未登录异常
 */
public class NotLoginException extends Exception {
    public NotLoginException() {
        super();
    }

    public NotLoginException(String message) {
        super(message);
    }

    public NotLoginException(String message, Throwable cause) {
        super(message, cause);
    }

    public NotLoginException(Throwable cause) {
        super(cause);
    }

    public NotLoginException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
