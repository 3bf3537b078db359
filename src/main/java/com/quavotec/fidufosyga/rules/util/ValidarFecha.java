package com.quavotec.fidufosyga.rules.util;

import java.text.SimpleDateFormat;

public class ValidarFecha {

	/**
	 * Indica si el texto es una fecha real escrita dd/MM/yyyy.
	 */
	public static boolean esFecha(String fecha) {
		if (fecha == null || !fecha.matches("\\d{2}/\\d{2}/\\d{4}")) {
			return false;
		}
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		// Non-lenient parsing rejects impossible days, such as 31 in February, which the regex
		// alone accepts.
		sdf.setLenient(false);
		try {
			sdf.parse(fecha);
			return true;
		} catch (Exception ex) {
			return false;
		}
	}
}
