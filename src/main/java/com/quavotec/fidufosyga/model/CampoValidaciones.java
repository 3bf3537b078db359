/*
 * Ties one field number to the list of Validable rules for that field, plus a campoIgualRegistros
 * string that stays null until set.
 */
package com.quavotec.fidufosyga.model;

import com.quavotec.fidufosyga.rules.Validable;

import java.util.ArrayList;
import java.util.List;

// Para cada campo hay un array de clases con validaciones a realizar.

public class CampoValidaciones {
    private int numeroCampo;
    private String campoIgualRegistros;
    /**
     * Starts empty, and getListaValidaciones returns this same list, so rules are appended in
     * place and kept in the order added.
     */
    private List<Validable> listaValidaciones = new ArrayList<>();

    public int getNumeroCampo() {
        return numeroCampo;
    }

    public void setNumeroCampo(int numeroCampo) {
        this.numeroCampo = numeroCampo;
    }

    public List<Validable> getListaValidaciones() {
        return listaValidaciones;
    }

    public void setListaValidaciones(List<Validable> listaValidaciones) {
        this.listaValidaciones = listaValidaciones;
    }

    public String getCampoIgualRegistros() {
        return campoIgualRegistros;
    }

    public void setCampoIgualRegistros(String campoIgualRegistros) {
        this.campoIgualRegistros = campoIgualRegistros;
    }

}
