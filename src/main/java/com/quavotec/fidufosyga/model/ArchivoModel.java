/*
 * Holds the settings and results for one input file being validated: expected field length, file
 * type, name format and length, whether the file is required, the input, output and temporary file
 * names, and a list of related file names. Per-field rules sit in camposValidacion as
 * CampoValidaciones entries, cross-record field equalities in mapRegCampoIgual, and run counts in
 * an EstadisticasBean. The class has only getters and setters. The object getters return the
 * stored instances themselves, so callers fill the lists, map and statistics in place.
 */
package com.quavotec.fidufosyga.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ArchivoModel {

    /**
     * Numeric settings default to 0 and esObligatorio to false until a setter runs; the String
     * names stay null.
     */
    private int longitudCampos;
    private String tipoArchivo;
    private String formatoNombre;
    private String nombreArchivoEntrada;
    private String nombreArchivoSalida;
    private String nombreArchivoTemporal;
    private int longitudNombre;
    private boolean esObligatorio;
    /**
     * Created with the model, so getEstadisticas returns a usable object unless setEstadisticas
     * was given null.
     */
    private EstadisticasBean estadisticas = new EstadisticasBean();
    private List<String> bidirectionalFiles = new ArrayList<>();

    // Hay una lista de campos a validar
    private List<CampoValidaciones> camposValidacion = new ArrayList<>();
    
    // Hay igualdades entre campos de diferentes registros
    private Map<String,String> mapRegCampoIgual = new LinkedHashMap<>();

    /**
     * Returns the stored list, not a copy, so adding a CampoValidaciones to it changes this model.
     */
    public List<CampoValidaciones> getCamposValidacion() {
        return camposValidacion;
    }

    public void setCamposValidacion(List<CampoValidaciones> camposValidacion) {
        this.camposValidacion = camposValidacion;
    }
   
    public int getLongitudCampos() {
        return longitudCampos;
    }

    public void setLongitudCampos(int longitudCampos) {
        this.longitudCampos = longitudCampos;
    }

    public String getTipoArchivo() {
        return tipoArchivo;
    }

    public void setTipoArchivo(String tipoArchivo) {
        this.tipoArchivo = tipoArchivo;
    }

    public Map<String, String> getMapRegCampoIgual() {
        return mapRegCampoIgual;
    }

    public void setMapRegCampoIgual(Map<String, String> mapRegCampoIgual) {
        this.mapRegCampoIgual = mapRegCampoIgual;
    }

    public String getFormatoNombre() {
        return formatoNombre;
    }

    public void setFormatoNombre(String formatoNombre) {
        this.formatoNombre = formatoNombre;
    }

    public int getLongitudNombre() {
        return longitudNombre;
    }

    public void setLongitudNombre(int longitudNombre) {
        this.longitudNombre = longitudNombre;
    }

    public boolean isEsObligatorio() {
        return esObligatorio;
    }

    public void setEsObligatorio(boolean esObligatorio) {
        this.esObligatorio = esObligatorio;
    }

    public EstadisticasBean getEstadisticas() {
        return estadisticas;
    }

    public void setEstadisticas(EstadisticasBean estadisticas) {
        this.estadisticas = estadisticas;
    }

    public String getNombreArchivoSalida() {
        return nombreArchivoSalida;
    }

    public void setNombreArchivoSalida(String nombreArchivoSalida_s) {
        this.nombreArchivoSalida = nombreArchivoSalida_s;
    }

    public List<String> getBidirectionalFiles() {
        return bidirectionalFiles;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to it show up in this model.
     */
    public void setBidirectionalFiles(List<String> bidirectionalFiles_p) {
        this.bidirectionalFiles = bidirectionalFiles_p;
    }

    public String getNombreArchivoEntrada() {
        return nombreArchivoEntrada;
    }

    public void setNombreArchivoEntrada(String nombreArchivoEntrada) {
        this.nombreArchivoEntrada = nombreArchivoEntrada;
    }

    public String getNombreArchivoTemporal() {
        return nombreArchivoTemporal;
    }

    public void setNombreArchivoTemporal(String nombreArchivoTemporal) {
        this.nombreArchivoTemporal = nombreArchivoTemporal;
    }
}// Clase ArchivoModel
