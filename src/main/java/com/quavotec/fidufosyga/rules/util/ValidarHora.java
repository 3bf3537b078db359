package com.quavotec.fidufosyga.rules.util;

public class ValidarHora {

	/**
	 * Indica si el texto es una hora HH:mm entre 00:00 y 23:59.
	 */
	public static boolean esHora(String hora) {
		// The hour needs two digits: "9:05" is rejected and "09:05" passes.
		return hora != null && hora.matches("([01]\\d|2[0-3]):[0-5]\\d");
	}
}
