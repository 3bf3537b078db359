package com.quavotec.fidufosyga.common.entitys;

/**
 * Plain holder with no logic. Every field, including the start and end fields, is a raw String, so
 * nothing here parses the values or checks that a start comes before its end.
 */
public class TipoExtemporaneidad {
    /**
     * Field names start in upper case and match the accessor names exactly. Renaming a field or
     * accessor changes the property name that getter/setter-based mapping would see.
     */
    private String CodigoTipo;
    private String TipoExtemporaneidad;
    private String Inicio_Radicacion;
    private String Fin_Radicacion;
    private String Inicio_Vigencia;
    private String Fin_Vigencia;
    private String MensajeUsuario; 
      
    /**
     * Leaves every field null until a setter is called, so callers must handle null for any value
     * that was never set.
     */
    public TipoExtemporaneidad() {
    } 
    
    /**
     * @return the CodigoTipo
     */
    public String getCodigoTipo() {
        return CodigoTipo;
    }

    /**
     * @param CodigoTipo the CodigoTipo to set
     */
    public void setCodigoTipo(String CodigoTipo) {
        this.CodigoTipo = CodigoTipo;
    }

    /**
     * @return the TipoExtemporaneidad
     */
    public String getTipoExtemporaneidad() {
        return TipoExtemporaneidad;
    }

    /**
     * @param TipoExtemporaneidad the TipoExtemporaneidad to set
     */
    public void setTipoExtemporaneidad(String TipoExtemporaneidad) {
        this.TipoExtemporaneidad = TipoExtemporaneidad;
    }

    /**
     * @return the Inicio_Radicacion
     */
    public String getInicio_Radicacion() {
        return Inicio_Radicacion;
    }

    /**
     * @param Inicio_Radicacion the Inicio_Radicacion to set
     */
    public void setInicio_Radicacion(String Inicio_Radicacion) {
        this.Inicio_Radicacion = Inicio_Radicacion;
    }

    /**
     * @return the Fin_Radicacion
     */
    public String getFin_Radicacion() {
        return Fin_Radicacion;
    }

    /**
     * @param Fin_Radicacion the Fin_Radicacion to set
     */
    public void setFin_Radicacion(String Fin_Radicacion) {
        this.Fin_Radicacion = Fin_Radicacion;
    }

    /**
     * @return the Inicio_Vigencia
     */
    public String getInicio_Vigencia() {
        return Inicio_Vigencia;
    }

    /**
     * @param Inicio_Vigencia the Inicio_Vigencia to set
     */
    public void setInicio_Vigencia(String Inicio_Vigencia) {
        this.Inicio_Vigencia = Inicio_Vigencia;
    }

    /**
     * @return the Fin_Vigencia
     */
    public String getFin_Vigencia() {
        return Fin_Vigencia;
    }

    /**
     * @param Fin_Vigencia the Fin_Vigencia to set
     */
    public void setFin_Vigencia(String Fin_Vigencia) {
        this.Fin_Vigencia = Fin_Vigencia;
    }

    /**
     * @return the MensajeUsuario
     */
    public String getMensajeUsuario() {
        return MensajeUsuario;
    }

    /**
     * @param MensajeUsuario the MensajeUsuario to set
     */
    public void setMensajeUsuario(String MensajeUsuario) {
        this.MensajeUsuario = MensajeUsuario;
    }


}
