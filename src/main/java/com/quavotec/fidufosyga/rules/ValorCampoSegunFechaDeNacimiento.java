/*
 * Never flags a field: performValidation returns false for every input, and setParams ignores its
 * argument.
 */
package com.quavotec.fidufosyga.rules;

import java.text.SimpleDateFormat;

public class ValorCampoSegunFechaDeNacimiento extends AbstractRule {
	String DATE_FORMAT = "dd/MM/yyyy";
	SimpleDateFormat sdf;

	public void setParams(Object[] params) {
	}
				
	public ValorCampoSegunFechaDeNacimiento() {
		sdf = new SimpleDateFormat(DATE_FORMAT);
		// Non-lenient parsing rejects out-of-range days or months instead of rolling them over.
		sdf.setLenient(false);
	}
				
	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
		return false;
	}
	
}
