/*
 * Counts the days between two dates, with a main that prints the count from a fixed date to now.
 */
package com.quavotec.fidufosyga.rules.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ObtenerDiasEntreFechas {

	public ObtenerDiasEntreFechas() {

	}

	public static long calcular(Date d1, Date d2) {
		
		if (d2.after(d1)) {
			Date temp = d1;
			d1 = d2;
			d2 = temp;
		}
		// Each epoch time is cut to whole UTC days first, so 23:00 to 01:00 the next day UTC
		// counts 1; the swap above keeps the result non-negative.
		long dayDifference = d1.getTime() / 86400000 - d2.getTime() / 86400000;

		return dayDifference;
	}

	public static void main(String[] args) {
		SimpleDateFormat sf;

		try {
			sf = new SimpleDateFormat("ddMMyyyy");
			String fecha = "21102014";
			System.out.println(calcular(sf.parse(fecha), new Date()));
		} catch (ParseException ex) {
			Logger.getLogger(ObtenerDiasEntreFechas.class.getName()).log(Level.SEVERE, null, ex);
		}
	}
}
