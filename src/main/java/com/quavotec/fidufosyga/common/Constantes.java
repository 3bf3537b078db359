package com.quavotec.fidufosyga.common;

/*******************************************************************************
 * Proposito: Define constantes que pueden compartirse a traves de toda la
 * solucion.
 ******************************************************************************/
public class Constantes {

    /**
     * valor del salario minimo mensual legal vegente
     */
     public static final int SALARIO_MINIMO_MENSUAL_LEGAL_VIGENTE = 433700;
     /**
      * Must stay equal to SALARIO_MINIMO_MENSUAL_LEGAL_VIGENTE / 4, e.g. 433700 / 4 = 108425, so
      * update both together.
      */
     public static final int CUARTO_SALARIO_MINIMO_MENSUAL_LEGAL_VIGENTE = 108425;

}
