/*
 * Tells whether someone born on a given date is still younger than a given age in years.
 */
package com.quavotec.fidufosyga.rules.util;

import java.util.Calendar;
import java.util.Date;

public class EdadMayorAUnaFecha {

	public EdadMayorAUnaFecha() {

	}

	public static boolean calcular(Date fechaDeNacimiento, int edadCalcular) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(fechaDeNacimiento);
		cal.add(Calendar.YEAR, edadCalcular);
		return cal.after(Calendar.getInstance());
	}

}
