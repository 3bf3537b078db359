/*
 * Checks ValidarFecha.esFecha and ValidarHora.esHora as strict format checks: dates must be real
 * calendar days written as dd/MM/yyyy, times must be two-digit HH:mm from 00:00 to 23:59, and null
 * or empty input is rejected.
 */
package com.quavotec.fidufosyga.rules.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidarFechaHoraTest {

    @Test
    public void fechaRealDdMmAaaa() {
        // 2024 is a leap year, so 29/02 passes, while 31/02 has the right form but fails.
        assertTrue(ValidarFecha.esFecha("29/02/2024"));
        assertFalse(ValidarFecha.esFecha("31/02/2024"));
        assertFalse(ValidarFecha.esFecha("1/02/2024"));
        assertFalse(ValidarFecha.esFecha("2024-02-01"));
        assertFalse(ValidarFecha.esFecha(""));
        assertFalse(ValidarFecha.esFecha(null));
    }

    @Test
    public void horaHhMm() {
        assertTrue(ValidarHora.esHora("00:00"));
        assertTrue(ValidarHora.esHora("23:59"));
        assertFalse(ValidarHora.esHora("24:00"));
        assertFalse(ValidarHora.esHora("12:60"));
        assertFalse(ValidarHora.esHora("7:30"));
        assertFalse(ValidarHora.esHora(null));
    }
}
