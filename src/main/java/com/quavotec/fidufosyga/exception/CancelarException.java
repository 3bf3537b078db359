package com.quavotec.fidufosyga.exception;

/**
 * Tipo de excepcion definida para cuando un proceso de validacion de archivos debe cancelarse por parte del usuario.
 *
 */
public class CancelarException extends Exception {

    /**
     * Fixed so that serialized instances stay compatible. Changing it breaks reading previously
     * serialized forms.
     */
    private static final long serialVersionUID = 6560923797058330731L;

    /**
     * Checked exception that carries only a message, so callers must catch or declare it.
     */
    public CancelarException(String msg) {
		super(msg);
	}
	
	

}
