/*
 * Holds one filled-in submission form. It carries the radicado number and dates, the IPS
 * identifiers and name, a claim count and amount for each of four categories with a separate total
 * pair, readiness flags and three record counts. Every member is a plain getter or setter, so
 * nothing is derived or checked here. The totals are not computed from the category pairs, and the
 * flags are not computed from the counts. Until set, int fields are 0, booleans false, and String
 * and Date fields null.
 */
package com.quavotec.fidufosyga.model;

import java.util.Date;

/**
 * Incluye datos del formulario de presentación de Forecat, 
 * incluyendo totales.
 */
public class FormularioForecat {

    private int numeroRadicado;
    /**
     * Dates are java.util.Date objects stored and returned by reference, so changing one that a
     * caller holds changes this form as well.
     */
    private Date fechaRadicacion;
    private String codigoIps;
    private String nitIps;
    private int codigoHospital;
    private String razonSocial;
    private Date periodoReclamado;
    private Date fechaInicial;
    private Date fechaFinal;
    
    /**
     * Counts and amounts are int, limited to 2,147,483,647; each category has a NumeroReclamacion
     * and Valor pair.
     */
    private int accTrnNumeroReclamacion;
    private int accTrnValor;
    private int ctsNtrNumeroReclamacion;
    private int ctsNtrValor;
    private int evnTrrNumeroReclamacion;
    private int evnTrrValor;
    private int pblDspNumeroReclamacion;
    private int pblDspValor;
    /**
     * Totals are stored as given: with category counts 3, 2, 0 and 1, getTotalNumeroReclamacion
     * still returns 0 until setTotalNumeroReclamacion is called.
     */
    private int totalNumeroReclamacion;
    private int totalValor;
    /**
     * The three flags start false and change only through their setters.
     */
    private boolean readyToAC;
    private boolean readyToAA;
      private boolean readyToAll;
    /**
     * Record counts start at 0 and are kept apart from the claim counts above.
     */
    private int numRegAA;
    private int numRegAV;
    private int numRegVH;
    
    public int getAccTrnNumeroReclamacion() {
        return accTrnNumeroReclamacion;
    }

    public void setAccTrnNumeroReclamacion(int accTrnNumeroReclamacion) {
        this.accTrnNumeroReclamacion = accTrnNumeroReclamacion;
    }

    public int getAccTrnValor() {
        return accTrnValor;
    }

    public void setAccTrnValor(int accTrnValor) {
        this.accTrnValor = accTrnValor;
    }

    public int getCodigoHospital() {
        return codigoHospital;
    }

    public void setCodigoHospital(int codigoHospital) {
        this.codigoHospital = codigoHospital;
    }

    public String getCodigoIps() {
        return codigoIps;
    }

    public void setCodigoIps(String codigoIps) {
        this.codigoIps = codigoIps;
    }

    public int getCtsNtrNumeroReclamacion() {
        return ctsNtrNumeroReclamacion;
    }

    public void setCtsNtrNumeroReclamacion(int ctsNtrNumeroReclamacion) {
        this.ctsNtrNumeroReclamacion = ctsNtrNumeroReclamacion;
    }

    public int getCtsNtrValor() {
        return ctsNtrValor;
    }

    public void setCtsNtrValor(int ctsNtrValor) {
        this.ctsNtrValor = ctsNtrValor;
    }

    public int getEvnTrrNumeroReclamacion() {
        return evnTrrNumeroReclamacion;
    }

    public void setEvnTrrNumeroReclamacion(int evnTrrNumeroReclamacion) {
        this.evnTrrNumeroReclamacion = evnTrrNumeroReclamacion;
    }

    public int getEvnTrrValor() {
        return evnTrrValor;
    }

    public void setEvnTrrValor(int evnTrrValor) {
        this.evnTrrValor = evnTrrValor;
    }

    /**
     * Returns the stored Date itself, not a copy.
     */
    public Date getFechaFinal() {
        return fechaFinal;
    }

    public void setFechaFinal(Date fechaFinal) {
        this.fechaFinal = fechaFinal;
    }

    public Date getFechaInicial() {
        return fechaInicial;
    }

    public void setFechaInicial(Date fechaInicial) {
        this.fechaInicial = fechaInicial;
    }

    public Date getFechaRadicacion() {
        return fechaRadicacion;
    }

    public void setFechaRadicacion(Date fechaRadicacion) {
        this.fechaRadicacion = fechaRadicacion;
    }

    public String getNitIps() {
        return nitIps;
    }

    public void setNitIps(String nitIps) {
        this.nitIps = nitIps;
    }

    public int getNumeroRadicado() {
        return numeroRadicado;
    }

    public void setNumeroRadicado(int numeroRadicado) {
        this.numeroRadicado = numeroRadicado;
    }

    public Date getPeriodoReclamado() {
        return periodoReclamado;
    }

    public void setPeriodoReclamado(Date periodoReclamado) {
        this.periodoReclamado = periodoReclamado;
    }

    public String getRazonSocial() {
        return razonSocial;
    }

    public void setRazonSocial(String razonSocial) {
        this.razonSocial = razonSocial;
    }

    /**
     * Returns whatever was last set, not a sum of the category counts.
     */
    public int getTotalNumeroReclamacion() {
        return totalNumeroReclamacion;
    }

    public void setTotalNumeroReclamacion(int totalNumeroReclamacion) {
        this.totalNumeroReclamacion = totalNumeroReclamacion;
    }

    public int getTotalValor() {
        return totalValor;
    }

    public void setTotalValor(int totalValor) {
        this.totalValor = totalValor;
    }

    public int getPblDspNumeroReclamacion() {
        return pblDspNumeroReclamacion;
    }

    public void setPblDspNumeroReclamacion(int pblDspNumeroReclamacion) {
        this.pblDspNumeroReclamacion = pblDspNumeroReclamacion;
    }

    public int getPblDspValor() {
        return pblDspValor;
    }

    public void setPblDspValor(int pblDspValor) {
        this.pblDspValor = pblDspValor;
    }

    public boolean isReadyToAC() {
        return readyToAC;
    }

    /**
     * Stores the flag as given; no other member of the class reads or changes it.
     */
    public void setReadyToAC(boolean readyToAC_b) {
        this.readyToAC = readyToAC_b;
    }

    public boolean isReadyToAll() {
        return readyToAll;
    }

    public void setReadyToAll(boolean readyToAll_b) {
        this.readyToAll = readyToAll_b;
    }

    public int getNumRegAA() {
        return numRegAA;
    }

    public void setNumRegAA(int numRegAA) {
        this.numRegAA = numRegAA;
    }

    public int getNumRegAV() {
        return numRegAV;
    }

    public void setNumRegAV(int numRegAV) {
        this.numRegAV = numRegAV;
    }

    public int getNumRegVH() {
        return numRegVH;
    }

    public void setNumRegVH(int numRegVH) {
        this.numRegVH = numRegVH;
    }

    public boolean isReadyToAA() {
        return readyToAA;
    }

    /**
     * Like the other flags, stores the value without looking at numRegAA or the other counts.
     */
    public void setReadyToAA(boolean readyToAA_b) {
        this.readyToAA = readyToAA_b;
    }
    
    
}
