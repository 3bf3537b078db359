/*
 * Holds the settings and per-file results of one form being validated, and derives totals, file
 * lists and a package name from its ArchivoModel entries. consolidarEstadisticas sums each file's
 * counters into the shared estadisticas. getArchivosSalida and the borrar methods for output and
 * input files act only on files with valid records. getNombrePaquete builds the package path from
 * parametrosPaquete and a matching output file name, and may add a letter before .pak using the
 * ReclamacionOglosa fields inherited from Validador.
 */
package com.quavotec.fidufosyga.model;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormularioModel extends Validador {
	
	private int numeroRegistros;
	private String version;
	private String tipoFormulario;
	private String archivoGlosas;
	private boolean cifrado;
	private boolean compresion;
	/**
	 * Running totals for the whole form; only setEstadisticas replaces it, so calling
	 * consolidarEstadisticas twice adds the same counts again.
	 */
	private EstadisticasBean estadisticas = new EstadisticasBean();
	private List<String> filtros = new ArrayList<String>();
	private List<String> tablasDescripcion = new ArrayList<String>();
	private List<String> tablasOrigen = new ArrayList<String>();
	private List<ArchivoModel> archivosValidar = new ArrayList<ArchivoModel>();
	/**
	 * Read by getNombrePaquete through the keys TipoArchivo, ValoresExtraerNombre and
	 * FormatoNombrePaquete; the linked map keeps insertion order.
	 */
	private Map<String,String> parametrosPaquete = new LinkedHashMap<String,String>();
	private Map<String,String> fechaRadicacion = new LinkedHashMap<String,String>();
	
	/**
	 * @return the numeroRegistros
	 */
	public int getNumeroRegistros() {
		return numeroRegistros;
	}
	/**
	 * @param numeroRegistros the numeroRegistros to set
	 */
	public void setNumeroRegistros(int numeroRegistros) {
		this.numeroRegistros = numeroRegistros;
	}
	/**
	 * @return the version
	 */
	public String getVersion() {
		return version;
	}
	/**
	 * @param version the version to set
	 */
	public void setVersion(String version) {
		this.version = version;
	}
	/**
	 * @return the tipoFormulario
	 */
	public String getTipoFormulario() {
		return tipoFormulario;
	}
	/**
	 * @param tipoFormulario the tipoFormulario to set
	 */
	public void setTipoFormulario(String tipoFormulario) {
		this.tipoFormulario = tipoFormulario;
	}
	/**
	 * @return the archivoGlosas
	 */
	public String getArchivoGlosas() {
		return archivoGlosas;
	}
	/**
	 * @param archivoGlosas the archivoGlosas to set
	 */
	public void setArchivoGlosas(String archivoGlosas) {
		this.archivoGlosas = archivoGlosas;
	}
	/**
	 * @return the cifrado
	 */
	public boolean isCifrado() {
		return cifrado;
	}
	/**
	 * @param cifrado the cifrado to set
	 */
	public void setCifrado(boolean cifrado) {
		this.cifrado = cifrado;
	}
	/**
	 * @return the compresion
	 */
	public boolean isCompresion() {
		return compresion;
	}
	/**
	 * @param compresion the compresion to set
	 */
	public void setCompresion(boolean compresion) {
		this.compresion = compresion;
	}
	
	
	public List<ArchivoModel> getArchivosValidar() {
		return archivosValidar;
	}
	public void setArchivosValidar(List<ArchivoModel> archivosValidar) {
		this.archivosValidar = archivosValidar;
	}
	public List<String> getFiltros() {
		return filtros;
	}
	public void setFiltros(List<String> filtros) {
		this.filtros = filtros;
	}
	public List<String> getTablasDescripcion() {
		return tablasDescripcion;
	}
	public void setTablasDescripcion(List<String> tablasDescripcion) {
		this.tablasDescripcion = tablasDescripcion;
	}
	public List<String> getTablasOrigen() {
		return tablasOrigen;
	}
	public void setTablasOrigen(List<String> tablasOrigen) {
		this.tablasOrigen = tablasOrigen;
	}
	public EstadisticasBean getEstadisticas() {
		return estadisticas;
	}
	public void setEstadisticas(EstadisticasBean estadisticas) {
		this.estadisticas = estadisticas;
	}
	
	/**
	 * Adds each file's direct and cross-check counts into the form totals, then sets the total to
	 * valid plus glosados. For example, files with 3 valid, 1 valid cruce, 2 glosados and 0
	 * glosados cruce, and 5, 0, 1 and 1, give 9 valid, 4 glosados and a total of 13 when starting
	 * from zero.
	 */
	public void consolidarEstadisticas(){
		for(int i=0;i<this.getArchivosValidar().size();i++){
			EstadisticasBean est = this.getArchivosValidar().get(i).getEstadisticas();
			this.estadisticas.setRegistrosValidos(this.estadisticas.getRegistrosValidos()+est.getRegistrosValidos()+est.getRegistrosValidosCruce());
			this.estadisticas.setRegistrosGlosados(this.estadisticas.getRegistrosGlosados()+est.getRegistrosGlosados()+est.getRegistrosGlosadosCruce());
		}
		this.estadisticas.setTotalRegistros(this.estadisticas.getRegistrosValidos()+this.estadisticas.getRegistrosGlosados());
	}
	public Map<String, String> getParametrosPaquete() {
		return parametrosPaquete;
	}
	public void setParametrosPaquete(Map<String, String> parametrosPaquete) {
		this.parametrosPaquete = parametrosPaquete;
	}
	
	public Map<String, String> getFechaRadicacion() {
		return fechaRadicacion;
	}
	public void setFechaRadicacion(Map<String, String> fechaRadicacion) {
		this.fechaRadicacion = fechaRadicacion;
	}
	/**
	 * Removes the output file of each non-null entry with at least one valid record; the result of
	 * delete is ignored, so a missing file is passed over.
	 */
	public void borrarArchivosSalida(){
		for (ArchivoModel archivo : this.getArchivosValidar()) {
			if(archivo!=null && archivo.getEstadisticas().getRegistrosValidos()>0){
				File temporal = new File(archivo.getNombreArchivoSalida());
				temporal.delete();
			}
		}
	}
	/**
	 * Deletes each temporary file whose name is set, whatever the record counts.
	 */
	public void borrarArchivosTemporales(){
		for (ArchivoModel archivo : this.getArchivosValidar()) {
			if(archivo.getNombreArchivoTemporal()!=null){
				File temporal = new File(archivo.getNombreArchivoTemporal());
				temporal.delete();
			}
			
		}
	}
	/**
	 * Same filter as borrarArchivosSalida but removes the input file, so inputs with no valid
	 * records stay on disk.
	 */
	public void borrarArchivosEntrada(){
		for (ArchivoModel archivo : this.getArchivosValidar()) {
			if(archivo!=null && archivo.getEstadisticas().getRegistrosValidos()>0){
				File temporal = new File(archivo.getNombreArchivoEntrada());
				temporal.delete();
			}
		}
	}
	/**
	 * Uses the same filter as borrarArchivosSalida, in list order, so it returns exactly the paths
	 * that method would delete.
	 */
	public List<String> getArchivosSalida(){
		Iterator<ArchivoModel> archivos = this.getArchivosValidar().iterator();
		List<String> lista = new ArrayList<String>();
		while (archivos.hasNext()) {
			ArchivoModel archivo = archivos.next();
			if(archivo!=null && archivo.getEstadisticas().getRegistrosValidos()>0){
				lista.add(archivo.getNombreArchivoSalida());	
			}
		}
		return lista;
	}
	/**
	 * Returns null when any of the three package parameters is missing or no file of TipoArchivo
	 * has an output name; otherwise returns that file's directory plus the filled-in format.
	 */
	public String getNombrePaquete(){
		String nombrePaquete = null;
		if(this.getParametrosPaquete().get("TipoArchivo")	!= null	&&
			this.getParametrosPaquete().get("ValoresExtraerNombre")	!= null &&
			this.getParametrosPaquete().get("FormatoNombrePaquete")!= null){
			String formatoPaquete= this.getParametrosPaquete().get("FormatoNombrePaquete");
			String tipoArchivo = this.getParametrosPaquete().get("TipoArchivo");
			String fragmentosABuscar = this.getParametrosPaquete().get("ValoresExtraerNombre");
			String nombreArchivo = null;
			String rutaArchivo = null;
			// There is no break, so when several files match TipoArchivo (case-insensitively) the
			// last one in the list supplies the name and directory.
			for(ArchivoModel arc: this.getArchivosValidar()){
				if(tipoArchivo.equalsIgnoreCase(arc.getTipoArchivo()) && arc.getNombreArchivoSalida() != null){
					File archivo = new File(arc.getNombreArchivoSalida());
					nombreArchivo = archivo.getName();
					rutaArchivo	  = archivo.toString().substring(0,archivo.toString().length() - nombreArchivo.length());						
				}
			}  
			if(nombreArchivo == null){
				return null;
			}
			// Each '#'-separated regex i fills the placeholder (i): with format (0)_(1).pak,
			// patterns [A-Z]+#\d+ and name ABC123.txt the result is ABC_123.pak. A pattern that
			// finds nothing leaves its placeholder in place.
			String[] Cadenas = fragmentosABuscar.split("#");
			for (Integer i=0;i<Cadenas.length;i++){
				Pattern patron = Pattern.compile(Cadenas[i]);
				Matcher matcher = patron.matcher(nombreArchivo);
				if(matcher.find()){
					// Only the first match of each pattern is used, and it replaces every
					// occurrence of the literal (i).
					formatoPaquete	= formatoPaquete.replaceAll("\\("+i.toString()+"\\)",matcher.group());
				}
			}
			// A null ReclamacionOglosa leaves the format as is. An empty one turns X.pak into
			// XN.pak. A value of 0 or 1 gives XT.pak when ReclamacionOglosa1 is 06 and XG.pak
			// otherwise; any other value changes nothing.
			if (ReclamacionOglosa != null)
			{
				if (ReclamacionOglosa.equals(""))
				{
					formatoPaquete	= formatoPaquete.replaceAll(".pak","N.pak");
				}
				else if (ReclamacionOglosa.equals("0") || ReclamacionOglosa.equals("1"))
				{

				  if (ReclamacionOglosa1.equals("06"))
				  {
					formatoPaquete	= formatoPaquete.replaceAll(".pak","T.pak");
				  }
				  else
				  {
					formatoPaquete	= formatoPaquete.replaceAll(".pak","G.pak");
				  }
				}
			}

			nombrePaquete = rutaArchivo+formatoPaquete;
			System.out.printf("\n nombre de Paquete: "+nombrePaquete);
			//si el nombre paquete incluye furpenfurpen cambiar por furpen
			if (nombrePaquete.contains("FURPENFURPEN"))
			{
			nombrePaquete = nombrePaquete.replace("FURPENFURPEN","FURPEN");
			}

			if (nombrePaquete.contains("furpenfurpen"))
			{
			nombrePaquete = nombrePaquete.replace("furpenfurpen","furpen");
			}
			
			
		}
		return nombrePaquete;
	}	
}
