/*
 * Shared string constants: one holds its own name as its value, the other a readable message.
 */
package com.quavotec.fidufosyga.model;

/**
 * Constantes de uso comun
 */
public class Constantes {
    
    public static final String GLOSA_COLUMNAS_INVALIDAS = "GLOSA_COLUMNAS_INVALIDAS";

	public static final String GLOSA_RADICADO_INVALIDO = "Radicado no valido";

}
