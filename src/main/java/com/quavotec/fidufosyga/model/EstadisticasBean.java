/*
 * Collects the record counts and elapsed time of a validation run and turns them into display text
 * and percentages. The main counts and the time start as null, meaning not yet computed, while the
 * Cruce counts start at 0. Getters treat null differently: the Long getters for the main counts
 * replace null with 0 and store it, while the String getters print NO_CALCULADO for null. So the
 * order in which they are called changes what is shown. Percentages are whole numbers and fall
 * back to 0 when a needed value is missing or the total is 0.
 */
package com.quavotec.fidufosyga.model;

public class EstadisticasBean {
    private Long registrosGlosados;
    private Long registrosValidos;
    private Long totalRegistros;
    private Long registrosGlosadosCruce=new Long(0);
    private Long registrosValidosCruce=new Long(0);
    private Long totalRegistrosCruce=new Long(0);
    private Integer tiempoTranscurrido;
    private String directorioOut;
    /**
     * Shown by the String getters in place of a count or time that is still null.
     */
    public static final String NO_CALCULADO="No Calculado";

    public Long getRegistrosGlosados() {
        // After this runs once on a null count, getGlosadosString shows 0 instead of NO_CALCULADO.
        if (registrosGlosados==null) registrosGlosados=0L; 
        return registrosGlosados;
    }

    public void setRegistrosGlosados(Long registrosGlosados_l) {
        this.registrosGlosados = registrosGlosados_l;
    }

    public Long getRegistrosValidos() {
        if (registrosValidos==null) registrosValidos=0L;
        return registrosValidos;
    }

    public void setRegistrosValidos(Long registrosValidos_l) {
        this.registrosValidos = registrosValidos_l;
    }

    public Long getTotalRegistros() {
        if (totalRegistros==null) totalRegistros=0L;
        return totalRegistros;
    }

    public void setTotalRegistros(Long totalRegistros_l) {
        this.totalRegistros = totalRegistros_l;
    }

    public Integer getTiempoTranscurrido() {
        return tiempoTranscurrido;
    }

    public void setTiempoTranscurrido(Integer tiempoTranscurrido_i) {
        this.tiempoTranscurrido = tiempoTranscurrido_i;
    }
    
    public String getGlosadosString() {
        if (registrosGlosados==null) 
            return NO_CALCULADO;
        else
            return String.valueOf(registrosGlosados);
    }

    public String getValidosString() {
        if (registrosValidos==null) 
            return NO_CALCULADO;
        else
            return String.valueOf(registrosValidos);
    }

    public String getTiempoString() {
        if (tiempoTranscurrido==null)
            return NO_CALCULADO;
        else {
            // Treats the value as milliseconds and prints h:m:s without zero padding. For 3725000:
            // 3725 s, 62 min, so h=1, m=2, s=5 and the text 1:2:5.
            int tiempo_s=tiempoTranscurrido/1000;
            int tiempo_m=tiempo_s/60;
            int s=tiempo_s % 60;
            int h=tiempo_m / 60;
            int m=tiempo_m % 60;
            return String.valueOf(h+":"+m+":"+s);
        }    
    }

    /**
     * Multiplies before dividing, in long arithmetic, and truncates, so 7 glosados out of 30 give
     * 700/30 = 23; a null or zero total gives 0.
     */
    public int getPctGlosados() {
        if (totalRegistros == null || registrosGlosados==null || totalRegistros==0)
            return 0;
        else
            return (int) (100*registrosGlosados / totalRegistros);
    }
    
    public int getPctValidos() {
        if (totalRegistros == null || registrosValidos==null || totalRegistros==0)
            return 0;
        else
            return (int) (100*registrosValidos / totalRegistros);
    }    


    public String getTotalRegistrosString() {
        if (totalRegistros == null)
            return NO_CALCULADO;
        else
            return String.valueOf(totalRegistros);
    }

    /**
     * Returns No Seleccionado until a directory is set.
     */
    public String getDirectorioOut() {
        if (directorioOut==null)
            return "No Seleccionado";
        else
            return directorioOut;
    }

    public void setDirectorioOut(String directorioOut_s) {
        this.directorioOut = directorioOut_s;
    }

    public Long getRegistrosGlosadosCruce() {
        return registrosGlosadosCruce;
    }
    /**
     * Checks totalRegistros, not the Cruce count, to choose between NO_CALCULADO and the value;
     * the Cruce counts themselves start at 0.
     */
    public String getGlosasCruceString() {
        if (totalRegistros == null)
            return NO_CALCULADO;
        else
            return String.valueOf(registrosGlosadosCruce);
    }    

    public void setRegistrosGlosadosCruce(Long registrosGlosadosCruce_s) {
        this.registrosGlosadosCruce = registrosGlosadosCruce_s;
    }

    public Long getRegistrosValidosCruce() {
        return registrosValidosCruce;
    }

    public String getValidosCruceString() {
        if (totalRegistros == null)
            return NO_CALCULADO;
        else
            return String.valueOf(registrosValidosCruce);
    }    
    
    public void setRegistrosValidosCruce(Long registrosValidosCruce_l) {
        this.registrosValidosCruce = registrosValidosCruce_l;
    }

    public Long getTotalRegistrosCruce() {
        return totalRegistrosCruce;
    }
    
    public String getTotalRegistrosCruceString() {
        if (totalRegistros == null)
            return NO_CALCULADO;
        else
            return String.valueOf(totalRegistrosCruce);
    }    

    public void setTotalRegistrosCruce(Long totalRegistrosCruce_l) {
        this.totalRegistrosCruce = totalRegistrosCruce_l;
    }
    
    /**
     * Same integer math over the Cruce counts: 1 glosado out of 3 gives 100/3 = 33.
     */
    public int getPctGlosasCruce() {
        if (totalRegistrosCruce == null || registrosValidosCruce==null || totalRegistrosCruce==0)
            return 0;
        else
            return (int) (100*registrosGlosadosCruce / totalRegistrosCruce);
    }    

}
