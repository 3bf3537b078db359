package com.quavotec.fidufosyga.exception;

/**
 * Exception de usuario para problemas generales en el proceso de validacion.
 *
 */
public class GeneralException extends RuntimeException {

    /**
     * Fixed so that serialized instances stay compatible. Changing it breaks reading previously
     * serialized forms.
     */
    private static final long serialVersionUID = 7114526118626646640L;

    /**
     * Unchecked, so it needs no throws clause. It keeps the original cause for the stack trace.
     */
    public GeneralException(String msg, Throwable t) {
        super(msg, t);
    }

}
