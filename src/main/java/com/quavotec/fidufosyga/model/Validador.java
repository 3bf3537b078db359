package com.quavotec.fidufosyga.model;

import com.csvreader.CsvReader;
import com.csvreader.CsvWriter;
import com.quavotec.fidufosyga.common.entitys.TipoExtemporaneidad;
import com.quavotec.fidufosyga.context.Context;
import com.quavotec.fidufosyga.exception.CancelarException;
import com.quavotec.fidufosyga.exception.GeneralException;
import com.quavotec.fidufosyga.rules.ValidaFechaEntre;
import com.quavotec.fidufosyga.rules.Validable;
import com.quavotec.fidufosyga.vos.InformationDataType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds only static state and static methods, so every caller shares the two public fields and the
 * Context-based state that the methods read and write; nothing here is tied to an instance.
 */
public class Validador {
	/**
	 * Set, together with ReclamacionOglosa1, to field 1 of each record that reaches a
	 * form-specific block, so after a run both hold that field from the last such record; nothing
	 * in this class reads either field back.
	 */
	public static String ReclamacionOglosa;
	public static String ReclamacionOglosa1;

	/**
	 * Entry point for one file. The caller must have set TIPO_ARCHIVO and DIRECTORIO_SALIDA in the
	 * Context, plus everything validarCampos reads. The directory is joined to file names by plain
	 * string concatenation, so it must already end with a path separator for the outputs to land
	 * inside it.
	 */
	public static EstadisticasBean validar() throws CancelarException, GeneralException, ParseException, FileNotFoundException {
		EstadisticasBean currentFile;

		// TIPO_ARCHIVO decides whether field 1 gets the fixed form rules (any value except
		// FURIPS2) and is the type this file is registered under when other files are
		// cross-checked against it.
		String tipoArchivo = (String) Context.getContext().getAttribute("TIPO_ARCHIVO");
		String destino = (String) Context.getContext().getAttribute("DIRECTORIO_SALIDA");

		currentFile = validarCampos(tipoArchivo, destino);

		return currentFile;
	}
	
	
	
	/**
	 * Opens the input twice, prepares the three output writers, then reads records one by one;
	 * each record ends up either in the valid file or, with its messages, in the error file, and
	 * is counted. It expects ARCHIVO_ACTUAL to be a File and TIPO_FORMULARIO,
	 * MODELO_ARCHIVO_ACTUAL, PROPERTIES and TIPO_VALIDACION to be in the Context. Before a handled
	 * exception leaves, STATUS_VALIDACION is set to finished with error. The returned statistics
	 * carry the three counts, the elapsed time and the output directory.
	 */
	private static EstadisticasBean validarCampos(String tipoArchivo,String destino) throws GeneralException, CancelarException, ParseException, FileNotFoundException {

		CsvReader csvData = null;
		CsvReader csvData2 = null;
		CsvReader csvData3 = null;
		
		// ISO-8859-1 maps each byte to exactly one character, so accented text in the input is
		// written back byte for byte in every output file.
		Charset charset = Charset.forName("ISO-8859-1");

		try {
			// Two readers on the same file: csvData walks the records being validated, while
			// csvData2 is reopened for every record to rescan the whole file for duplicates of
			// field 0.
			csvData = new CsvReader(Context.getContext().getAttribute("ARCHIVO_ACTUAL").toString(), ',', charset);
			csvData2 = new CsvReader(Context.getContext().getAttribute("ARCHIVO_ACTUAL").toString(), ',', charset);			
			
		} catch (FileNotFoundException e) {
			// A missing input marks the run as finished with error before the exception is raised,
			// so code polling STATUS_VALIDACION sees the failure as well.
			Context.getContext().addAttribute("STATUS_VALIDACION", Context.STATUS_TERMINADO_ERROR);
			GeneralException ex = new GeneralException("No se encuentra el archivo a validar, verifique su presencia en el directorio seleccionado e intente de nuevo.", e);
			throw ex;
		}

		// Fields keep their surrounding spaces, so the length tests below count spaces and a field
		// made only of blanks is not treated as empty by the equals("") checks.
		csvData.setTrimWhitespace(false);

		// Inicializacion de variables.
		boolean realizarValidacionesCruzadas = false;
		String extensionValidos;

		// Normal mode writes valid records to a .val file and runs only plain rules; any other
		// mode is the cross pass, which writes valid records to a .txt file and runs only the
		// rules flagged as cross rules.
		if (Context.TIPO_VALIDACION_NORMAL
				.equals(Context.getContext().getAttribute("TIPO_VALIDACION"))) {

			extensionValidos = ".val";
		} else {
			realizarValidacionesCruzadas = true;
			extensionValidos = ".txt";
		}

		// The bare file name, without directory, is used for every output name and is also the
		// file name handed to each Validable rule.
		String nombreArchivo = ((File) Context.getContext().getAttribute(
				"ARCHIVO_ACTUAL")).getName();

		// The output names drop the last four characters of the input name, which assumes a dot
		// and three-letter extension: an input AT0001.txt gives AT0001.est and AT0001.alert inside
		// destino.
		String nombreArchivoInvalidados = destino
				+ nombreArchivo.substring(0, nombreArchivo.length() - 4)
				+ ".est";
		String nombreArchivoalertas = destino
				+ nombreArchivo.substring(0, nombreArchivo.length() - 4)
				+ ".alert";
		
		// Only the normal pass deletes the error and alert files first; the cross pass keeps what
		// the normal pass wrote for the same input.
		if (!realizarValidacionesCruzadas){
			File temporal =new File(nombreArchivoInvalidados);
			temporal.delete();
			new File(nombreArchivoalertas).delete();
		}
		
		CsvWriter csvWriterGlosado = new CsvWriter(nombreArchivoInvalidados,',', charset);
		
		if (realizarValidacionesCruzadas){
			// In the cross pass the error writer is replaced by one appending to the .est file, so
			// records rejected by the cross rules are added at the end of that file.
			csvWriterGlosado = new CsvWriter(new FileOutputStream(nombreArchivoInvalidados, true), ',', charset);
		}
		
		// The alert writer always appends; in the normal pass the file was just deleted, so there
		// it starts empty.
		CsvWriter csvWriterAlertas = new CsvWriter(new FileOutputStream(nombreArchivoalertas, true), ',', charset);

		String nombreArchivoValidados = destino
				+ nombreArchivo.substring(0, nombreArchivo.length() - 4)
				+ extensionValidos;
		// The valid-records file is opened by name, not for appending: .val in the normal pass,
		// .txt in the cross pass.
		CsvWriter csvWriterValidos = new CsvWriter(nombreArchivoValidados,
				',', charset);

		// With backslash escaping and no text qualifier, fields are written without surrounding
		// quote characters and special characters are escaped with a backslash instead.
		csvWriterValidos.setEscapeMode(CsvWriter.ESCAPE_MODE_BACKSLASH);
		csvWriterGlosado.setEscapeMode(CsvWriter.ESCAPE_MODE_BACKSLASH);
		csvWriterAlertas.setEscapeMode(CsvWriter.ESCAPE_MODE_BACKSLASH);

		csvWriterGlosado.setUseTextQualifier(false);
		csvWriterValidos.setUseTextQualifier(false);
		csvWriterAlertas.setUseTextQualifier(false);

		EstadisticasBean estadisticas = new EstadisticasBean();

		// Each record read adds one to totalRegistros and one to exactly one of registrosGlosados
		// or registrosValidos, so after a full run the last two add up to the first.
		int totalRegistros = 0;
		int registrosGlosados = 0;
		int registrosValidos = 0;

		// Start time for the elapsed milliseconds stored in the statistics once the loop has
		// finished.
		long tiempoInicial = System.currentTimeMillis();

		try {
			
			String tipoFormulario = (String) Context.getContext().getAttribute("TIPO_FORMULARIO");
			// The form model is stored in the Context under its own type name, and the file model
			// is then picked from that form's list by the index MODELO_ARCHIVO_ACTUAL.
			FormularioModel formulario = (FormularioModel) Context.getContext().getAttribute(tipoFormulario);
			
			// Obtener informacion del archivo.
			int numeroArchivo = ((Integer) Context.getContext().getAttribute(
					"MODELO_ARCHIVO_ACTUAL")).intValue();
			ArchivoModel archivo = formulario.getArchivosValidar()
					.get(numeroArchivo);
			
			archivo.setNombreArchivoEntrada(((File) Context.getContext().getAttribute("ARCHIVO_ACTUAL")).toString());
			// Recording the output name lets the cross pass of another file of the same form find
			// this file's valid records and read them.
			archivo.setNombreArchivoSalida(nombreArchivoValidados);
			// A fresh map per run means the same-value-in-every-record rules compare only records
			// of this input, not values left from an earlier file.
			archivo.setMapRegCampoIgual(new LinkedHashMap<String, String>());
	
			// Si se debe realizar la validacion cruzada, se obtienen los archivos
			// necesarios para realizarla.
			if (Context.TIPO_VALIDACION_CRUZADA.equals(Context.getContext()
					.getAttribute("TIPO_VALIDACION"))) {
				// In the cross pass the temporary name is set to the input being read, which in
				// that pass is the valid output of the normal pass.
				archivo.setNombreArchivoTemporal(((File) Context.getContext().getAttribute(
					"ARCHIVO_ACTUAL")).toString());

				// For each file type this file must be cross-checked against (the list is filled
				// during the normal pass, further down), every file of the form with that type and
				// at least one valid record is registered in the Context buffer, marked as
				// bidirectional with this file's type.
				for (String tipoArchivoCruce : archivo.getBidirectionalFiles()) {
					for (int xx = 0; formulario.getArchivosValidar().size() > xx; xx++) {
					ArchivoModel archivoCruce = formulario.getArchivosValidar().get(xx);
						if (tipoArchivoCruce.equalsIgnoreCase(archivoCruce.getTipoArchivo()) && archivoCruce.getEstadisticas().getRegistrosValidos()>0)
						{
							// The registered reader points at the other file's valid-records
							// output, so cross rules compare only against records that already
							// passed that file's own validation.
							InformationDataType information = new InformationDataType(
									tipoArchivoCruce, new File(archivoCruce
											.getNombreArchivoSalida()), ',',
											charset);
							information.setAbbreviationBidirectional(tipoArchivo);
							information.setValidationBidirectional(true);
							Context.getContext().setBufferInformation(information);
						}						
					}
				}
			
			}

			// These values live across the whole record loop: tipoExtem and tipoRecla keep the
			// value of the first record that sets them, while radicado and factura hold the latest
			// value waiting to be added to the history vectors.
			String tipoExtem = null;
			String factura = null;
			String radicado = null;

			String tipoRecla = null;

			// Histories of earlier records' field 0 and field 2 values, used by the FURIPS rules;
			// each record is compared only with earlier ones, so the first record can never match.
			Vector facturas = new Vector();
			Vector radicados = new Vector();
			
			// One iteration per input record; the loop ends only at end of file, on cancellation
			// or on an exception.
			while (csvData.readRecord()) {
				
				// Adding the pending values at the start of the next iteration keeps the current
				// record out of its own comparison; a value that was not refreshed by the last
				// record is added again, so the vectors can hold repeats.
				if(radicado != null){
					radicados.add(radicado);
				}
				
				if(factura != null){
					facturas.add(factura);
				}

				// Errors and alerts of one record are collected as ';'-separated message lists;
				// the record counts as valid only if glosas is still empty at the end.
				StringBuffer glosas = new StringBuffer("");

				StringBuffer alertas = new StringBuffer("");
				
				// Valida cancelacion de la validacion.
				if (Context.STATUS_CANCELADO.equals(Context.getContext()
						.getAttribute("STATUS_VALIDACION")))
					throw new CancelarException("Cancelado por el usuario");

				// Valida el numero de campos que tiene el registro.
				if (archivo.getLongitudCampos() != csvData.getValues().length)
				{
					// A record whose field count differs from the configured layout gets only this
					// message, reported as Campo 1, and skips every other check; all the fixed
					// field indices used below rely on this guard.
					if (glosas.length() == 0) {
						glosas.append(getDescripcionGlosa(
								((Properties) Context.getContext().getAttribute(
										"PROPERTIES"))
										.getProperty("GLOSA_COLUMNAS_INVALIDAS"), 0));
					}
					
					// The same message is also added as an alert, so such a record is written to
					// the alert file as well as to the error file.
					alertas.append(getDescripcionGlosa(
							((Properties) Context.getContext().getAttribute(
									"PROPERTIES"))
									.getProperty("GLOSA_COLUMNAS_INVALIDAS"), 0));

					
				} 
			else {
					
					// Scratch values for one record's duplicate scan and form-specific rules; they
					// are reset for each record, unlike the loop-wide values above.
					String glosa = "";
					String glosaTE = "";
					String valueCampo0 = "";
					String numeroCampo2 = "";
					String valueCampo2 = "";
					String valorCampo20="";
					String valorCampo21="";
					String valueCampo4 ="";
					String valueCampo3 ="";
					int coincidencias=0;

					// Reopening the second reader restarts the scan at the first record, so every
					// record is compared with the whole file, itself included; the work grows with
					// the square of the record count.
					csvData2.close();
					csvData2 = new CsvReader(Context.getContext().getAttribute("ARCHIVO_ACTUAL").toString(), ',', charset);			
					

					if(Context.getContext().getAttribute("ARCHIVO_FURIPS2")!=null){
						if (csvData3 != null) {
							csvData3.close();
						}
						csvData3 = new CsvReader(Context.getContext().getAttribute("ARCHIVO_FURIPS2").toString(), ',', charset);
					}
					
					coincidencias=0;
					
					// Finds the first configured field whose number is 0 and copies that field's
					// value from the current record; setting i to the length ends the loop after
					// the first hit.
					for (Integer i = new Integer(0); i.intValue() < csvData
							.getValues().length; i = new Integer(i.intValue() + 1)) {
						
						if (archivo.getCamposValidacion().get(i.intValue()).getNumeroCampo()==0){
							
							valueCampo0 = csvData
							.getValues()[archivo.getCamposValidacion().get(i)
							             .getNumeroCampo()];

						 i= csvData.getValues().length;

						}
					}			
					//Se cargan los tipos de extemporaneidad
					List<TipoExtemporaneidad> tipoextemporaneidad = getTipoExtemporaneidadInfo();
					
										
					// Counts how many records carry the same non-blank field 0 value as the
					// current one; the current record matches itself, so reaching 2 means a second
					// copy exists and the duplicate message is added once.
					while (csvData2.readRecord()) {
						
							// j runs up to the second-to-last configured field of the scanned
							// record, but the body acts only on the field numbered 0 and then ends
							// the loop.
							for (Integer j = new Integer(0); j.intValue() < csvData2.getValues().length-1; j = new Integer(j.intValue() + 1)) 
							{
								numeroCampo2 = Integer.toString(archivo.getCamposValidacion().get(j.intValue()).getNumeroCampo());
								valueCampo2 = csvData2
								.getValues()[archivo.getCamposValidacion().get(j)
								             .getNumeroCampo()];
								
								if (archivo.getCamposValidacion().get(j.intValue()).getNumeroCampo()==0){
									
									//codigo habilitacion
									Object codHabil = Context.getContext().getAttribute("CodigoHabilitacion");
									
									// When no CodigoHabilitacion is stored yet, it is taken from
									// the field configured at list position 4 of the first scanned
									// record; it then stays in the Context for later records and
									// later files.
									if (codHabil == null || codHabil.toString().equals(""))	{
									
									Context.getContext().addAttribute("CodigoHabilitacion" ,csvData2.getValues()[archivo.getCamposValidacion().get(4)
									                           			.getNumeroCampo()]);
									}
									
									if (numeroCampo2.equals("0") || numeroCampo2.equals("1")){
									// Setting j past the limit ends the field loop once the field
									// numbered 0 has been handled.
									j= csvData2.getValues().length;
									
									// Example: field 0 holding 123 in three records gives counts
									// 1, 2 and 3 while scanning for each of them; the message
									// fires at 2 in every scan, so all three copies are rejected,
									// the first one included.
									if (valueCampo0.equals(valueCampo2) && valueCampo0.trim().length()>0){
										coincidencias +=1;

										// Only FURPRO, FURIPS1 and FURPEN forms reject duplicates
										// of field 0; for other forms the count is taken but adds
										// nothing.
										if (coincidencias==2 && (tipoFormulario.equals("FURPRO")||tipoFormulario.equals("FURIPS1")||tipoFormulario.equals("FURPEN"))){
											glosa = getDescripcionGlosa2( "El Campo se encuentra duplicado", 0);
											if (glosas.length() == 0) {
												glosas.append(glosa);
											} else {
												glosas.append(";").append(glosa);
											}
										}
									
									}
									}
									
									
								
								}//Campo 0							 
								
								
							}

						}
					
					// Campos que deben ser iguales en todos los registros del archivo y validaciones de cada campo.
					for (Integer k = new Integer(0); k.intValue() < csvData.getValues().length; k = new Integer(k.intValue() + 1)) 
					{
						
						// Fields configured with a campoIgualRegistros code must hold the same
						// value in every record: the first value seen is stored in the file map by
						// field number, and any later different value adds that code's message.
						if (archivo.getCamposValidacion().get(k).getCampoIgualRegistros()!=null){
						numeroCampo2 = Integer.toString(archivo.getCamposValidacion().get(k.intValue()).getNumeroCampo());
						valueCampo2 = csvData
										.getValues()[archivo.getCamposValidacion().get(k)
										             .getNumeroCampo()];

						Map<String, String> mapCamposIguales = archivo.getMapRegCampoIgual();
						
						if (mapCamposIguales.get(numeroCampo2)==null){
							// The stored value is never replaced. Example: field 5 is A in the
							// first record and B in the third; the third is rejected, and a fourth
							// record with A passes.
							mapCamposIguales.put(numeroCampo2, valueCampo2);
						}
						else {
							if (!mapCamposIguales.get(numeroCampo2).equals(valueCampo2)){
								glosa = getDescripcionGlosa(archivo.getCamposValidacion().get(k).getCampoIgualRegistros(), k);
								
								if (glosas.length()== 0) {
									if (glosas.indexOf(glosa) == -1) {
										glosas.append(glosa);	
									}
								}
								else {
									if (glosas.indexOf(glosa) == -1) {
										glosas.append(";").append(glosa);	
									}
								}
							}
						}
					}
						
						// Cleared per field; in the form blocks below glosaTE holds the latest
						// message, and the indexOf guard keeps the same message from being added
						// twice to one record.
						glosaTE="";
						
						// Each Validable configured for field k is handled here, once per rule in
						// the list.
						for (int l2 = 0; l2 < archivo
								.getCamposValidacion().get(k).getListaValidaciones()
								.size(); l2++) 
						{

							Validable val = archivo
									.getCamposValidacion().get(k)
									.getListaValidaciones().get(l2);

							boolean result = false;

							
							// A rule runs only in its own pass: plain rules in the normal pass,
							// cross rules in the cross pass; a cross rule met in the normal pass
							// is only recorded for later, further down.
							if ((!realizarValidacionesCruzadas && !val
									.isCruzada())
									|| (val.isCruzada() && realizarValidacionesCruzadas)) {

								// For field 1, except in FURIPS2 files, the configured rules are
								// not run; the fixed rules of the current form run instead, once
								// for each applicable rule listed on field 1, and not at all if
								// that list is empty. Repeated runs add no duplicate messages,
								// since every append checks indexOf first.
								if ((k.intValue() == 1)&&!"FURIPS2".equals(tipoArchivo)) {
									// Field 1 is normalised to a two-digit claim type: 0, 1 and
									// empty become 04, 6 becomes 06, and any other value is kept
									// unchanged.
									valorCampo20 = csvData.getValues()[k.intValue()];
									
									if(valorCampo20.equals("0")){
										valorCampo20="04";
									}
									
									if(valorCampo20.equals("1")){
										valorCampo20="04";
									}
									
									if(valorCampo20.equals("")){
										valorCampo20="04";
									}
									
									if(valorCampo20.equals("6")){
										valorCampo20="06";
									}
									
									// Overwritten for every record, so after the loop the Context
									// holds the last record's normalised type, which
									// getResumenTipoExtemporaneidad reports.
									Context.getContext().addAttribute("TipoExtemporaneidad",valorCampo20);
																		
									// Fixed rules for FURTRAN forms: claim-type consistency,
									// required fields, document numbers, event and policy fields,
									// and the transport cap.
									if (tipoFormulario.equals("FURTRAN")){									

																			
										valorCampo21=csvData.getValues()[1];								
										valueCampo3="";
										ReclamacionOglosa = csvData.getValues()[1];
										ReclamacionOglosa1 = csvData.getValues()[1];
										
										valueCampo3=valorCampo21;

										
										// tipoRecla keeps field 1 of the first record that gets
										// here and is shared by all later records of the file.
										tipoRecla = (tipoRecla == null ? valueCampo3
												: tipoRecla);

										// A record is rejected when its field 1 differs from the
										// first record's and either it is not 0 or 1 (with one of
										// the two non-empty), or the first was empty while this
										// one is 0 or 1. Example: first 0, now 1 passes; first
										// empty, now 1 fails; first 1, now empty fails.
										if (!valueCampo3.equals(tipoRecla)&&((valueCampo3.length()!=0||tipoRecla.length()!=0)&&(!valueCampo3.equals("0")&&!valueCampo3.equals("1"))||((tipoRecla.length()==0)&&(valueCampo3.equals("0")||valueCampo3.equals("1"))))) {
											
											glosaTE = getDescripcionGlosa("El contenido del archivo se debe componer de solo reclamaciones nuevas o de respuesta a glosa",1);
										
											if (glosas.length() == 0) {
												if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(glosaTE);
												}
											} else {
												if (glosas.indexOf(glosaTE) == -1) {
												glosas.append(";").append(glosaTE);
												}
											}
										}
										
										// Fields 0 and 1 must agree: with field 0 filled, an empty
										// field 1 is rejected; with field 0 empty, a one-character
										// field 1 is rejected.
										if (csvData.getValues()[0].length()>0)	{
											if (csvData.getValues()[1].length()==0){
												glosaTE = getDescripcionGlosa("La reclamacion es nueva este campo no debe tener contenido",0);
												if (glosas.length() == 0) {
													if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(glosaTE);
													}
												} else {
													if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(";").append(glosaTE);
													}
												}
											}
										}
										else
										{
											if (csvData.getValues()[1].length()==1){
												glosaTE = getDescripcionGlosa("La reclamacion es respuesta a glosa el campo debe tener contenido",0);
												if (glosas.length() == 0) {
													if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(glosaTE);
													}
												} else {
													if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(";").append(glosaTE);
													}
												}				
											}
										}
										
										// Fields 2 to 4, then 6, then 8 to 15 must each be
										// non-empty; every empty one gets its own message.
										for (int m = 2; m <= 4; m++) {			
											if (csvData.getValues()[m].length()== 0) {
												glosaTE = getDescripcionGlosa("El campo deben tener contenido",m);
												if (glosas.length() == 0) {
													if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(glosaTE);
													}
												} else {
													if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(";").append(glosaTE);
													}
												}
											}									
										}
										
										if (csvData.getValues()[6].length()== 0) {
											glosaTE = getDescripcionGlosa("El campo deben tener contenido",6);
											if (glosas.length() == 0) {
												if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(glosaTE);
												}
											} else {
												if (glosas.indexOf(glosaTE) == -1) {
												glosas.append(";").append(glosaTE);
												}
											}
										}
										//*********beneficiario
										for (int m = 8; m <= 15; m++) {			
											if (csvData.getValues()[m].length() == 0) {
												glosaTE = getDescripcionGlosa("El campo deben tener contenido",m);
												if (glosas.length() == 0) {
													if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(glosaTE);
													}
												} else {
													if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(";").append(glosaTE);
													}
												}
											}									
										}	
										//******* tipo de documento
										
										if (csvData.getValues()[16].equals("CC"))
										{
											// For document type CC in field 16, field 17 needs at
											// least six characters; if it has them, it must be
											// digits only and not all zeros, and the number itself
											// is quoted in the message.
											if (csvData.getValues()[17].length() < 6) {
												glosaTE = getDescripcionGlosa("El numero de un documento debe tener como minimo una longitud de 6 caracteres",17);
												if (glosas.length() == 0) {
													if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(glosaTE);
													}													
												} else {
													if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(";").append(glosaTE);
													}
												}
												

											}
											else{

												//Solo para CC se valida si es numerico o no
												if (isNumeric(csvData.getValues()[17])){
													
													//Un documento de solo ceros no pasa la validacion
													if (!ValidarContenidoDocumento(csvData.getValues()[17]))
													{
														glosaTE =getDescripcionGlosa("Por el tipo de documento CC el numero del documento debe ser diferente de ceros " + csvData.getValues()[17],17);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}
													}
												}
												else{
													glosaTE = getDescripcionGlosa("Por el tipo de documento CC el contenido del numero no puede ser alfanumerico " + csvData.getValues()[17],17);
													if (glosas.length() == 0) {
														if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(glosaTE);
														}
													} else {
														if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(";").append(glosaTE);
														}
													}													
												}
											}
										}
										else if (csvData.getValues()[16].equals("CE")){
											// For CE there is no length rule. isNumeric accepts an
											// empty string and ValidarContenidoDocumento treats it
											// as all zeros, so an empty CE number gets the
											// only-zeros message.
											if (isNumeric(csvData.getValues()[17])){
												if (!ValidarContenidoDocumento(csvData.getValues()[17])){
													glosaTE =getDescripcionGlosa("Por el tipo de documento CE el contenido no puede ser solo ceros " + csvData.getValues()[17],17);
													if (glosas.length() == 0) {
														if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(glosaTE);
														}
														
													} else {
														if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(";").append(glosaTE);
														}
													}
												}
											}
											else{
												glosaTE = getDescripcionGlosa("Por el tipo de documento CE el contenido no puede ser alfanumerico " + csvData.getValues()[17],17);
												if (glosas.length() == 0) {
													if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(glosaTE);
													}
												} else {
													if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(";").append(glosaTE);
													}
												}
											}
										}
										
									//*************************************************************************
									//************Datos del evento
											
										
										if (csvData.getValues()[23].equals("")){
											// Field 23 is required for every FURTRAN record,
											// whatever the event type.
											glosaTE = getDescripcionGlosa("Campo no puede estar vacio",23);
											if (glosas.length() == 0) {
												if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(glosaTE);
												}
											} else {
												if (glosas.indexOf(glosaTE) == -1) {
												glosas.append(";").append(glosaTE);
												}
											}							
										}
										
										// When field 24 is 1, fields 34 and 35 are required, field
										// 36 too when 35 is 1, 2 or 6, and fields 38 to 41 when 35
										// is 1 or 6; the plate in field 37 is checked unless 35 is
										// 3.
										if (csvData.getValues()[24].equals("1")){									
														
											if (csvData.getValues()[34].equals("")&&csvData.getValues()[34].length()==0){
												glosaTE = getDescripcionGlosa("Campo no puede estar vacio por tipo de evento",34);
												if (glosas.length() == 0) {
													if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(glosaTE);
													}
												} else {
													if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(";").append(glosaTE);
													}
												}							
											}
											
											if (csvData.getValues()[35].equals("")&&csvData.getValues()[35].length()==0){
												glosaTE = getDescripcionGlosa("Campo no puede estar vacio por tipo de evento",35);
												if (glosas.length() == 0) {
													if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(glosaTE);
													}
												} else {
													if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(";").append(glosaTE);
													}
												}							
											}

											// Field 36 is required only for the three values of
											// field 35 listed here.
											if ((csvData.getValues()[35].equals("1")||csvData.getValues()[35].equals("2")||csvData.getValues()[35].equals("6"))&&(csvData.getValues()[36].equals("")&&csvData.getValues()[36].length()==0)){
												glosaTE = getDescripcionGlosa("Campo no puede estar vacio por tipo de evento",36);
												if (glosas.length() == 0) {
													if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(glosaTE);
													}
												} else {
													if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(";").append(glosaTE);
													}
												}							
											}
											
											
											if (!csvData.getValues()[35].equals("3")){ //no revisamos la placa si es no asegurado
												// Plate in field 37: empty is rejected; one to six
												// characters must be at least five long, not one of
												// the listed placeholder values, and match
												// ValidarPlaca; seven or more characters are only
												// compared with a placeholder list. Example: ABC12
												// passes, AB12 fails on length, ABC1D2 fails the
												// format.
												if (csvData.getValues()[37].equals("")&&csvData.getValues()[37].length()==0){
													glosaTE = getDescripcionGlosa("Campo no puede estar vacio por tipo de evento",37);
													if (glosas.length() == 0) {
														if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(glosaTE);
														}
													} else {
														if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(";").append(glosaTE);
														}
													}							
												}
												else if (csvData.getValues()[37].length()>0 && csvData.getValues()[37].length() < 7){ //si tiene hasta 6 caracteres
													if (csvData.getValues()[37].length() < 5){
														glosaTE = getDescripcionGlosa("La placa (" + csvData.getValues()[37] + ") si es colombiana no tiene la longitud de 5 caracteres entre letras y numeros,verifique" ,37);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}
													}
													else{
														//revisar contenido de la placa
														if (csvData.getValues()[37].equals("000000")){													
															glosaTE = getDescripcionGlosa("La placas "+ csvData.getValues()[37] + " no es valida." ,37);
															if (glosas.length() == 0) {
																if (glosas.indexOf(glosaTE) == -1) {
																	glosas.append(glosaTE);
																}
															} else {
																if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(";").append(glosaTE);
																}
															}
														}
														
														if (csvData.getValues()[37].equals("SINDAT")){													
															glosaTE = getDescripcionGlosa("La placas "+ csvData.getValues()[37] + " no es valida." ,37);
															if (glosas.length() == 0) {
																if (glosas.indexOf(glosaTE) == -1) {
																	glosas.append(glosaTE);
																}
															} else {
																if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(";").append(glosaTE);
																}
															}
														}
														
														if (csvData.getValues()[37].equals("NODATO")){
															glosaTE = getDescripcionGlosa("La placas "+ csvData.getValues()[37] + " no es valida." ,37);
															if (glosas.length() == 0) {
																if (glosas.indexOf(glosaTE) == -1) {
																	glosas.append(glosaTE);
																}
															} else {
																if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(";").append(glosaTE);
																}
															}
														}
																											
														
														// ValidarPlaca also fails 000000, SINDAT and NODATO,
														// so those values get both the placeholder message
														// and this format message.
														if (!ValidarPlaca(csvData.getValues()[37])){
															glosaTE = getDescripcionGlosa("Formato de placa (" + csvData.getValues()[37] + ") utilizado en el campo esta errado." ,37);
															if (glosas.length() == 0) {
																if (glosas.indexOf(glosaTE) == -1) {
																	glosas.append(glosaTE);
																}
															} else {
																if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(";").append(glosaTE);
																}
															}
														}
													}
												}
												else{
													//revisar contenido de la placa
													if (csvData.getValues()[37].equals("SINPLACA")){													
														// Values of seven or more characters skip the format
														// check entirely; only an exact match with one of
														// the placeholder words below rejects them.
														glosaTE = getDescripcionGlosa("El contenido del campo placa: "
														+ csvData.getValues()[37] + " no es un dato valido.",									
														37);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}
													}
													
													if (csvData.getValues()[37].equals("X00000")){													
														glosaTE = getDescripcionGlosa("El contenido del campo placa: "
														+ csvData.getValues()[37] + " no es un dato valido.",									
														37);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}
													}							
													
													if (csvData.getValues()[37].equals("NOAPORTA")){													
														glosaTE = getDescripcionGlosa("El contenido del campo placa: "
														+ csvData.getValues()[37] + " no es un dato valido.",									
														37);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}
													}							
													
													if (csvData.getValues()[37].equals("NODATO")){													
														glosaTE = getDescripcionGlosa("El contenido del campo placa: "
														+ csvData.getValues()[37] + " no es un dato valido.",									
														37);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}
													}	
													
													if (csvData.getValues()[37].equals("SINDAT")){													
														glosaTE = getDescripcionGlosa("El contenido del campo placa: "
														+ csvData.getValues()[37] + " no es un dato valido.",									
														37);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}
													}
													
												}				

												// Policy fields 38 to 41 are required only when
												// field 35 is 1 or 6; other values of 35 leave them
												// optional.
												if (csvData.getValues()[35].equals("1") || csvData.getValues()[35].equals("6") ){
													
													if (csvData.getValues()[38].equals("")&&csvData.getValues()[38].length()==0){
														glosaTE = getDescripcionGlosa("Campo no puede estar vacio por tipo de evento y el estado de aseguramiento",38);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}							
													}
													
													if (csvData.getValues()[39].equals("")&&csvData.getValues()[39].length()==0){
														glosaTE = getDescripcionGlosa("Campo no puede estar vacio por tipo de evento y el estado de aseguramiento",39);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}							
													}
													
													if (csvData.getValues()[40].equals("")&&csvData.getValues()[40].length()==0){
														glosaTE = getDescripcionGlosa("Campo no puede estar vacio por tipo de evento y el estado de aseguramiento",40);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}							
													}	
														
													if (csvData.getValues()[41].equals("")&&csvData.getValues()[41].length()==0){
														glosaTE = getDescripcionGlosa("Campo no puede estar vacio por tipo de evento y el estado de aseguramiento",41);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}							
													}		
												}
											}//fin solo si no es no asegurado
											
											// When field 35 is 3, field 36 has to be empty.
											if (!csvData.getValues()[36].equals("")&&csvData.getValues()[35].equals("3")){
												glosaTE = getDescripcionGlosa("Campo tipo de vehiculo debe estar  vacio por el estado de aseguramiento seleccionado", 36);
												if (glosas.length() == 0) {
													if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(glosaTE);
													}
												} else {
													if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(";").append(glosaTE);
													}
												}		
											}	
											// A filled field 39 requires field 38 to be exactly
											// six characters long.
											if (!csvData.getValues()[39].equals("")){
												if (csvData.getValues()[38].length() != 6){
													glosaTE = getDescripcionGlosa("El contenido del campo no corresponde al codigo de una aseguradora",38);
													if (glosas.length() == 0) {
														if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(glosaTE);
														}
													} else {
														if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(";").append(glosaTE);
														}
													}
												}	
											}
											
											// A filled field 39 must itself be at least six
											// characters long.
											if (!csvData.getValues()[39].equals("")){
												if (csvData.getValues()[39].length() < 6){
													glosaTE = getDescripcionGlosa("El contenido del campo no corresponde a una poliza SOAT",39);
													if (glosas.length() == 0) {
														if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(glosaTE);
														}
													} else {
														if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(";").append(glosaTE);
														}
													}
												}
											}
											
											//Fecha polizas
											if (!csvData.getValues()[40].equals("") && (csvData.getValues()[40].length() != 10 || new SimpleDateFormat("dd/MM/yyyy").parse(csvData.getValues()[40], new ParsePosition(0)) == null)){
												// Non-empty fields 40 and 41 must be ten characters
												// and parse as dd/MM/yyyy; parsing with a
												// ParsePosition returns null instead of throwing,
												// and a default SimpleDateFormat is lenient, so
												// parts out of range such as a day of 32 still
												// parse.
												glosaTE = getDescripcionGlosa("El contenido del campo no corresponde a una fecha",40);
												if (glosas.length() == 0) {
													if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(glosaTE);
													}
												} else {
													if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(";").append(glosaTE);
													}
												}							
											}
											
											if (!csvData.getValues()[41].equals("") && (csvData.getValues()[41].length() != 10 || new SimpleDateFormat("dd/MM/yyyy").parse(csvData.getValues()[41], new ParsePosition(0)) == null)){
												glosaTE = getDescripcionGlosa("El contenido del campo no corresponde a una fecha",41);
												if (glosas.length() == 0) {
													if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(glosaTE);
													}
												} else {
													if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(";").append(glosaTE);
													}
												}							
											}
											
											// With both policy dates ten characters long, a start
											// equal to the end or after it is rejected, and so is
											// an event date from field 29 earlier than the start;
											// a ParseException from any of the three dates skips
											// these comparisons without a message.
											if (csvData.getValues()[40].length()==10 && csvData.getValues()[41].length()==10 ){								
												SimpleDateFormat formatopol = new SimpleDateFormat("dd/MM/yyyy");
												try {
												 Date datepolizainicial = formatopol.parse(csvData.getValues()[40]);
												 Date datepolizafinal = formatopol.parse(csvData.getValues()[41]);										
												 Date dateevento =formatopol.parse(csvData.getValues()[29]);
												 
												 if(datepolizainicial.equals(datepolizafinal)){
														glosaTE = getDescripcionGlosa("El contenido del campo contiene una fecha errada en el inicio o fin de la poliza",41);
														if (glosas.length() == 0) {
														if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(glosaTE);
														}
													} else {
														if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(";").append(glosaTE);
														}
													}
												}
												 else{
													if (datepolizainicial.after(datepolizafinal)){
														glosaTE = getDescripcionGlosa("La fecha de inicio de vigencia de la poliza es mayor a la fecha de finalizacion",41);
														if (glosas.length() == 0) {
														if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(glosaTE);
														}
													} else {
														if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(";").append(glosaTE);
														}
													}
												}
											}
												 
												 if (dateevento.before(datepolizainicial)){
														glosaTE = getDescripcionGlosa("La fecha de inicio de vigencia de la poliza es mayor a la fecha del evento",41);
														if (glosas.length() == 0) {
														if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(glosaTE);
														}
													} else {
														if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(";").append(glosaTE);
														}
													}
												}
												} catch (ParseException e) {
													// una de las fechas no se lee: ya lleva su glosa
												}

											}
												 
											//Codigo SIRAS
											if (isNumeric(csvData.getValues()[42]) && csvData.getValues()[0].length() == 0){
												// isNumeric accepts the empty string, so with field
												// 0 empty this rejects field 42 when it is empty or
												// all digits; any value containing a letter passes.
												glosaTE = getDescripcionGlosa("El codigo SIRAS debe tener contenido alfanumerico",42);
												if (glosas.length() == 0) {
													if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(glosaTE);
													}
												} else {
													if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(";").append(glosaTE);
													}
												}							
												}

											// Fields 43 and 44 must be digits and not exactly 0;
											// an empty value counts as digits and passes, and so
											// does 00.
											if (isNumeric(csvData.getValues()[43]))//campo43
											{
												if (csvData.getValues()[43].equals("0")){
													glosaTE = getDescripcionGlosa("El campo debe tener un valor mayor a cero",43);
													if (glosas.length() == 0) {
														if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(glosaTE);
														}
													} else {
														if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(";").append(glosaTE);
														}
													}							
												}
											}
											else{
												glosaTE = getDescripcionGlosa("El campo debe tener un valor numerico mayor a cero",43);
												if (glosas.length() == 0) {
													if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(glosaTE);
													}
												} else {
													if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(";").append(glosaTE);
													}
												}							
											}

											
											if (isNumeric(csvData.getValues()[44]))//campo44
											{
												if (csvData.getValues()[44].equals("0")){
													glosaTE = getDescripcionGlosa("El campo debe tener un valor mayor a cero",44);
													if (glosas.length() == 0) {
														if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(glosaTE);
														}
													} else {
														if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(";").append(glosaTE);
														}
													}							
												}
											}
											else{
												glosaTE = getDescripcionGlosa("El campo debe tener un valor numerico mayor a cero",44);
												if (glosas.length() == 0) {
													if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(glosaTE);
													}
												} else {
													if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(";").append(glosaTE);
													}
												}							
											}
									
											
										}
										else{
											// When field 24 is not 1, fields 34 to 42 must all be
											// empty.
											for (int k2 = 34; k2 <= 42; k2++) {
												if (!csvData.getValues()[k2].equals("")){
													glosaTE = getDescripcionGlosa("Campo debe estar  vacio por el tipo de evento",k2);
													if (glosas.length() == 0) {
														if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(glosaTE);
														}
													} else {
														if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(";").append(glosaTE);
														}
													}							
												}
											}
									
										}

										// Transport cap: the year of field 29 selects the cap and
										// field 44 may exceed it by at most 0.1. Example: a cap of
										// 371953.24 and a claim of 372000 give a difference of
										// 46.76, so the message is added; a year missing from the
										// table gives cap 0.
										double topeanotra = 0;
										SimpleDateFormat formato=new SimpleDateFormat("dd/MM/yyyy");
										try {
										Date date3 = formato.parse(csvData.getValues()[29]);
										SimpleDateFormat formato3=new SimpleDateFormat("yyyy");
										String	format = formato3.format(date3);										
										topeanotra = topes_transporte(format);												 			

										// The amount is read as a float, whose precision of about
										// seven significant digits bounds how exact the comparison
										// with the cap can be for large amounts.
										float Valor_reclamado=new Float(csvData.getValues()[44]).floatValue();

										double diferencia_recla = 0;
										diferencia_recla = Valor_reclamado - topeanotra;										 	

										if (diferencia_recla > 0.1){
													glosaTE = getDescripcionGlosa("El valor reclamado de transporte primario supera el tope a reclamar del año "+format +" de $ " + topeanotra ,44);
													if (glosas.length() == 0) {
														if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(glosaTE);
														}
													} else {
														if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(";").append(glosaTE);
														}
													}											
										}
										} catch (ParseException | NumberFormatException e) {
											// la fecha del evento o el valor reclamado no se leen: ya llevan su glosa
										}
									}//Furtran

									// Fixed rules for FURIPS forms. The indices used reach field
									// 99, so the configured layout for this form needs at least
									// 100 fields, or reading the record raises
									// ArrayIndexOutOfBoundsException.
									if (tipoFormulario.equals("FURIPS")){		
										double topeano = 0;
										double topeanotra = 0;									
										valueCampo4 ="";
										valueCampo4 = valorCampo20;

										ReclamacionOglosa = csvData.getValues()[1];
										ReclamacionOglosa1 = csvData.getValues()[1];
										
										// tipoExtem keeps the normalised claim type of the first
										// record; a later record with a different normalised type
										// is rejected. Example: first field 1 is 1 (04), a later 6
										// (06) is rejected and a later 0 (04) passes.
										tipoExtem = tipoExtem == null ? valueCampo4
												: tipoExtem;

										if (!valueCampo4.equals(tipoExtem)) {
											
											glosaTE = getDescripcionGlosa("Existe mas de un tipo de reclamacion en archivo",1);
										
											if (glosas.length() == 0) {
												if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(glosaTE);
												}
											} else {
												if (glosas.indexOf(glosaTE) == -1) {
												glosas.append(";").append(glosaTE);
												}
											}
										}
										
										// Field 0 is compared with each non-empty earlier value
										// and rejected on a match; it is recorded for later
										// records only when the history is empty or at least one
										// non-empty entry differs from it.
										if (radicados.size()>0){
											for(int t=0;t<radicados.size();t++){
												String a = (String)radicados.elementAt(t);
												if (a.length()>0){
													if (csvData.getValues()[0].equals(a))	{
														glosaTE = getDescripcionGlosa("El contenido del campo radicado anterior se repite en más de un registro",0);
														
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}
													}
													else{
														radicado = csvData.getValues()[0];
													}
												}
											}
										}
										else
										{
											radicado = csvData.getValues()[0];
										}
										
										// Both table lookups use tipoExtem, the first record's
										// type, so they give the same answer for every record of
										// the file; a type missing from the table gets both
										// messages, because the validity check also returns false
										// when no entry matches.
										if (!getTipoExtemporaneidad(tipoExtem,tipoextemporaneidad)){
											glosaTE = getDescripcionGlosa("No Existe el tipo de reclamacion",1);																
											if (glosas.length() == 0) {
												if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(glosaTE);
												}
											} else {
												if (glosas.indexOf(glosaTE) == -1) {
												glosas.append(";").append(glosaTE);
												}
											}
										}
									
										if (!getVigenciaExtemporaneidad(tipoExtem,tipoextemporaneidad)){
											glosaTE = getDescripcionGlosa("El tipo de extemporaneidad ya no esta vigente",1);																
											if (glosas.length() == 0) {
												if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(glosaTE);
												}
											} else {
												if (glosas.indexOf(glosaTE) == -1) {
												glosas.append(";").append(glosaTE);
												}
											}
										}
										
										// The raw field 1, not the normalised one, feeds the
										// new-or-response check below.
										valorCampo21=csvData.getValues()[1];								
										valueCampo4="";
										valueCampo4 = valorCampo21;
										tipoRecla = (tipoRecla == null ? valueCampo4
												: tipoRecla);

										// Same rule as for FURTRAN, with 6 accepted alongside 0
										// and 1. Example: first 0, now 6 passes; first empty, now
										// 6 fails.
										if (!valueCampo4.equals(tipoRecla)&&((valueCampo4.length()!=0||tipoRecla.length()!=0)&&(!valueCampo4.equals("0")&&!valueCampo4.equals("1")&&!valueCampo4.equals("6"))||((tipoRecla.length()==0)&&(valueCampo4.equals("0")||valueCampo4.equals("1")||valueCampo4.equals("6"))))) {
											
											glosaTE = getDescripcionGlosa("El contenido del archivo se debe componer de solo reclamaciones nuevas o de respuesta a glosa",1);
										
											if (glosas.length() == 0) {
												if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(glosaTE);
												}
											} else {
												if (glosas.indexOf(glosaTE) == -1) {
												glosas.append(";").append(glosaTE);
												}
											}
										}
										
										//campo 0 - numero radicado anterior
										if (csvData.getValues()[0].length()>=1)
										{
											// A filled field 0 shorter than four characters is
											// rejected.
											if (csvData.getValues()[0].length()<4){
												glosaTE = getDescripcionGlosa("Veririque el numero de radicado anterior",0);
												if (glosas.length() == 0) {
													if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(glosaTE);
													}
												} else {
													if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(";").append(glosaTE);
													}
												}
											}										
										}
																	
										// A filled field 0 with an empty field 1 is rejected.
										if (csvData.getValues()[0].length()>0)	{
											if (csvData.getValues()[1].length()==0){
												glosaTE = getDescripcionGlosa("Si la reclmacion es nueva este campo debe estar vacio",0);
												if (glosas.length() == 0) {
													if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(glosaTE);
													}
												} else {
													if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(";").append(glosaTE);
													}
												}
											}
										}
										
										//*****************************************************************************************

										if (csvData.getValues()[3].length()== 0) {
											// Field 3 is required.
											glosaTE = getDescripcionGlosa("Campo Obligatorio",3);											
											if (glosas.length() == 0) {
												if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(glosaTE);
												}
											} else {
												if (glosas.indexOf(glosaTE) == -1) {
												glosas.append(";").append(glosaTE);
												}
											}
										}
										//Verificando si hay facturas duplicadas.
										
										int t;
										// Field 2 is compared with every earlier field 2 value and
										// rejected on a match, so the first record with an invoice
										// number passes and later copies are rejected; it is
										// recorded only when the history is empty or some entry
										// differs from it.
										if (facturas.size()>0){
											for(t=0;t<facturas.size();t++){
												String a = (String)facturas.elementAt(t);
												if (csvData.getValues()[2].equals(a))	{
													glosaTE = getDescripcionGlosa("Factura duplicada",2);
													if (glosas.length() == 0) {
														if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(glosaTE);
														}
													} else {
														if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(";" + glosaTE);
														}
													}
												}
												else{
													factura =csvData.getValues()[2];
												}
											}
										}
										else{
											factura =csvData.getValues()[2];
										}
										
										//*********beneficiario
										//************** numero de documento
										if (csvData.getValues()[9].equals("CC"))
										{
											// Beneficiary document: for CC in field 9 the number
											// in field 10 needs at least four characters, then
											// digits only and not all zeros; for CE only the digit
											// and zero checks apply.
											if (csvData.getValues()[10].length() < 4) {
												glosaTE = getDescripcionGlosa("El numero de un documento debe tener como minimo una longitud de 6 caracteres",10);
												if (glosas.length() == 0) {
													if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(glosaTE);
													}
												} else {
													if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(";").append(glosaTE);
													}
												}

											}
											else{
												if (isNumeric(csvData.getValues()[10])){
													if (!ValidarContenidoDocumento(csvData.getValues()[10]))
													{
														glosaTE =getDescripcionGlosa("Por el tipo de documento CC el numero del documento debe ser diferente de ceros " + csvData.getValues()[10],10);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}
													}
												}
												else{
													glosaTE = getDescripcionGlosa("Por el tipo de documento CC el contenido del numero no puede ser alfanumerico " + csvData.getValues()[10],10);
													if (glosas.length() == 0) {
														if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(glosaTE);
														}
													} else {
														if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(";").append(glosaTE);
														}
													}
												}
											}
										}
										else if (csvData.getValues()[9].equals("CE")){
											if (isNumeric(csvData.getValues()[10])){
												if (!ValidarContenidoDocumento(csvData.getValues()[10])){
													glosaTE =getDescripcionGlosa("Por el tipo de documento CE el contenido no puede ser solo ceros " + csvData.getValues()[10],10);
													if (glosas.length() == 0) {
														if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(glosaTE);
														}
													} else {
														if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(";").append(glosaTE);
														}
													}
												}
											}
											else{
												glosaTE = getDescripcionGlosa("Por el tipo de documento CE el contenido no puede ser alfanumerico " + csvData.getValues()[10],10);
												if (glosas.length() == 0) {
													if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(glosaTE);
													}
												} else {
													if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(";").append(glosaTE);
													}
												}
											}
										}

										// Event date in field 22 and birth date in field 11 must
										// be ten characters and parse as dd/MM/yyyy; each is
										// parsed twice, first with a ParsePosition to test without
										// throwing, then to read the value.
										SimpleDateFormat formato=new SimpleDateFormat("dd/MM/yyyy"); 

										if (csvData.getValues()[22].length()==10 && formato.parse(csvData.getValues()[22], new ParsePosition(0)) != null){ //fecha de evento
											Date datee = formato.parse(csvData.getValues()[22]);		
										} 
										else{//fecha de evento
											glosaTE = getDescripcionGlosa("El campo fecha de evento no contiene una fecha validad " + csvData.getValues()[22] +" ",22);
											if (glosas.length() == 0) {
												if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(glosaTE);
												}
											} else {
												if (glosas.indexOf(glosaTE) == -1) {
												glosas.append(";").append(glosaTE);
												}
											}
										} 										
										
										if (csvData.getValues()[11].length()==10 && formato.parse(csvData.getValues()[11], new ParsePosition(0)) != null){ //fecha de nacimiento
											Date datee = formato.parse(csvData.getValues()[11]);	
										}
										else{
											glosaTE = getDescripcionGlosa("El campo fecha de nacimiento no contiene una fecha validad " + csvData.getValues()[11] +" ",11);
											if (glosas.length() == 0) {
												if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(glosaTE);
												}
											} else {
												if (glosas.indexOf(glosaTE) == -1) {
												glosas.append(";").append(glosaTE);
												}
											}
										} 													

										// The death date in field 12 is optional: only a non-empty
										// value that fails the length or parse test is rejected.
										if (csvData.getValues()[12].length()==10 && formato.parse(csvData.getValues()[12], new ParsePosition(0)) != null){ //convertir de string a formato fecha dd/mm/yyyy
											Date datee = formato.parse(csvData.getValues()[12]);		
										} 
										else if (csvData.getValues()[12].length()>0){//fecha de fallecimiento
												glosaTE = getDescripcionGlosa("El campo fecha de fallecimiento no contiene una fecha validad " + csvData.getValues()[12] +" ",12);
												if (glosas.length() == 0) {
													if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(glosaTE);
													}
												} else {
													if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(";").append(glosaTE);
													}
												}										
										}
										new Date(System.currentTimeMillis());
										// Milliseconds in one day, used to turn the age of the
										// field 81 date into whole days.
										int difdias = 86400000;
										int dias = 0; 
										
										// Field 20 is required when field 19 is 17; for other
										// values of 19 it is rejected when longer than two
										// characters.
										if (csvData.getValues()[20].length()==0 && "17".equals(csvData.getValues()[19])){//validar solo cuando venga transporte de paciente
											glosaTE = getDescripcionGlosa("Por el tipo de evento debe tener contenido",20);										
											if (glosas.length() == 0) {
												if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(glosaTE);
												}
											} else {
												if (glosas.indexOf(glosaTE) == -1) {
												glosas.append(";"+glosaTE);
												}
											}
										}
										else if (csvData.getValues()[20].length() >2 && !"17".equals(csvData.getValues()[19])){
											glosaTE = getDescripcionGlosa("por el tipo de evento este campo no debe tener contenido ",20);										
											if (glosas.length() == 0) {
												if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(glosaTE);
												}
											} else {
												if (glosas.indexOf(glosaTE) == -1) {
												glosas.append(";").append(glosaTE);
												}
											}
										}
										
										// Independently of field 19, field 20 may not exceed 25
										// characters.
										if (csvData.getValues()[20].length()> 25 ){
											glosaTE = getDescripcionGlosa("El contenido no puede ser mayor a 25 caracteres",20);										
											if (glosas.length() == 0) {
												if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(glosaTE);
												}
											} else {
												if (glosas.indexOf(glosaTE) == -1) {
												glosas.append(";").append(glosaTE);
												}
											}
										}
										
										// For event types other than 01 in field 19, fields 27 to
										// 35 and 43 to 62 must be empty.
										if (!csvData.getValues()[19].equals("01")){	//Tipo de evento	 

											for (int k2 = 27; k2 <= 35; k2++) {
												if(!csvData.getValues()[19].equals("01")){												
													if (!csvData.getValues()[k2].equals("")){
														glosaTE = getDescripcionGlosa("Por el tipo de evento debe estar vacio su contenido",k2);										
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}
													}
												}												
											}									
											
											for (int k2 = 43; k2 <= 62; k2++) {
												if (!csvData.getValues()[k2].equals("")){
													glosaTE = getDescripcionGlosa("Por el tipo de evento debe estar vacio su contenido",k2);										
													if (glosas.length() == 0) {
														if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(glosaTE);
														}
													} else {
														if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(";").append(glosaTE);
														}
													}
												}									
											}
										}

										// For event type 01 the insurance status in field 27
										// decides which of fields 28 to 62 must be filled and
										// which must be empty.
										if (csvData.getValues()[19].equals("01")){	//Accidente de transito	 
											
											// Field 27 is required for event type 01; an empty
											// status then matches none of the status-specific
											// rules below.
											if (csvData.getValues()[27].equals("")){//Tipo de aseguramiento
												glosaTE = getDescripcionGlosa("Por el tipo de evento accidente de transito debe tener contenido",27);										
												if (glosas.length() == 0) {
													if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(glosaTE);
													}
												} else {
													if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(";").append(glosaTE);
													}
												}
											}

											// Field 28 is required for statuses 1, 2, 4, 6, 7 and
											// 8.
											if (csvData.getValues()[28].equals("")&&((csvData.getValues()[27]).equals("1")||(csvData.getValues()[27]).equals("2")||(csvData.getValues()[27]).equals("4")||(csvData.getValues()[27]).equals("6")||(csvData.getValues()[27]).equals("7")||(csvData.getValues()[27]).equals("8"))){
												glosaTE = getDescripcionGlosa("Por el tipo de aseguramiento no debe estar vacio su contenido",28);										
												if (glosas.length() == 0) {
													if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(glosaTE);
													}
												} else {
													if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(";").append(glosaTE);
													}
												}
											}

											if (csvData.getValues()[28].equals("")&&((csvData.getValues()[27]).equals("1")||(csvData.getValues()[27]).equals("2")||(csvData.getValues()[27]).equals("4")||(csvData.getValues()[27]).equals("6")||(csvData.getValues()[27]).equals("7")||(csvData.getValues()[27]).equals("8"))){
												glosaTE = getDescripcionGlosa("Por el tipo de aseguramiento no debe estar vacio su contenido",28);										
												if (glosas.length() == 0) {
													if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(glosaTE);
													}
												} else {
													if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(";").append(glosaTE);
													}
												}
											}
											
											// Field 29 must be empty for statuses 3 and 8.
											if (!csvData.getValues()[29].equals("")&&csvData.getValues()[27].equals("3")){
												glosaTE = getDescripcionGlosa("Por el tipo de aseguramiento no debe tener contenido",29);										
												if (glosas.length() == 0) {
													if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(glosaTE);
													}
												} else {
													if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(";").append(glosaTE);
													}
												}										
											}

											if (!csvData.getValues()[29].equals("")&&(csvData.getValues()[27].equals("3")||csvData.getValues()[27].equals("8"))){
												glosaTE = getDescripcionGlosa("Por el tipo de aseguramiento no debe tener contenido",29);										
												if (glosas.length() == 0) {
													if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(glosaTE);
													}
												} else {
													if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(";").append(glosaTE);
													}
												}										
											}		

											//campo 30
											if (csvData.getValues()[30].equals("")&&((csvData.getValues()[27]).equals("1")||(csvData.getValues()[27]).equals("2")||(csvData.getValues()[27]).equals("4")||(csvData.getValues()[27]).equals("5")||(csvData.getValues()[27]).equals("6")||(csvData.getValues()[27]).equals("7"))){
												// Field 30 is required for statuses 1, 2, 4, 5, 6
												// and 7.
												glosaTE = getDescripcionGlosa("Por el tipo de aseguramiento no debe estar vacio su contenido",30);										
												if (glosas.length() == 0) {
													if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(glosaTE);
													}
												} else {
													if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(";").append(glosaTE);
													}
												}						
											}
											
											// Fields 31 to 34 (the loop stops before 35) must be
											// blank for statuses 2, 3 and 5, with spaces trimmed
											// before the test.
											if ((("2").equals(csvData.getValues()[27]))||(("3").equals(csvData.getValues()[27]))||(("5").equals(csvData.getValues()[27])))
											{
												for (int k2 = 31; k2 < 35; k2++) 
												{
													if (!csvData.getValues()[k2].trim().equals("")){
														glosaTE = getDescripcionGlosa("Por el tipo de aseguramiento debe estar vacio el contenido del campo ",k2);	
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}						
													}
													
												}
											}
												
											
											// For statuses 1, 4 and 6 the same fields 31 to 34
											// must have non-blank content.
											if (("1").equals(csvData.getValues()[27])||
													("4").equals(csvData.getValues()[27])||
													("6").equals(csvData.getValues()[27]))
											{
												for (int k2 = 31; k2 < 35; k2++) 
												{
													if (csvData.getValues()[k2].trim().equals("")){
														glosaTE = getDescripcionGlosa("Por el tipo de aseguramiento debe tener contenido el campo ",k2);	
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}						
													}									
												}	
											}
											
											// For status 1 with a readable event date and an empty
											// field 0, events after the fixed cut-off date in the
											// code are rejected.
											if(csvData.getValues()[27].equals("1") && formato.parse(csvData.getValues()[22], new ParsePosition(0)) != null)
											{
												 SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
												 Date date_evento = sdf1.parse(csvData.getValues()[22]);	//FECHA DE EVENTO
												 Date date_norma =sdf1.parse("10/07/2012"); //FECHA DE NORMA VIGENTE
												 
												 if(csvData.getValues()[0].equals(""))//si el campo es vacio
												{
													 if (date_evento.after(date_norma)) // si la fecha de evento es despues de la fecha de norma vigente
													 {
														 glosaTE = getDescripcionGlosa("El vehiculo esta asegurado debe presentar la reclamacion a la aseguradora",27);	
														 if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}						
													 }
												}
												
											}

											// For status 6 the direction is reversed: with field 0
											// empty, events before a later fixed cut-off date are
											// rejected.
											if(csvData.getValues()[27].equals("6") && formato.parse(csvData.getValues()[22], new ParsePosition(0)) != null)
											{	
												 SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
												 Date date_evento = sdf1.parse(csvData.getValues()[22]);	//FECHA DE EVENTO
												 Date date_norma_d = sdf1.parse("18/12/2022"); //FECHA DE NORMA VIGENTE
												 
												 if(csvData.getValues()[0].equals(""))//si el campo es vacio
												 {
													if (date_evento.before(date_norma_d) ) // si la fecha de evento es menor a la fecha de norma vigente
													{
														glosaTE = getDescripcionGlosa("El vehiculo esta asegurado debe presentar la reclamacion a la aseguradora",27);	
														if (glosas.length() == 0) {
														if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(glosaTE);
														}
													} else {
														if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(";").append(glosaTE);
														}
													}						
												 }

												}											
											}
											
											// The plate in field 29 follows the same rules as
											// field 37 in FURTRAN, except that values of one to
											// six characters skip the length and format tests when
											// field 30 is 20 or 21 and go to the placeholder list
											// instead.
											if (csvData.getValues()[29].length() >0 && csvData.getValues()[29].length() <7 && (!csvData.getValues()[30].equals("20")&&!csvData.getValues()[30].equals("21"))){ //si tiene hasta 6 caracteres
												if (csvData.getValues()[29].length() < 5){
													glosaTE = getDescripcionGlosa("La placa (" + csvData.getValues()[29] + ") si es colombiana no tiene la longitud de 5 caracteres entre letras y numeros,verifique" ,29);
													if (glosas.length() == 0) {
														if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(glosaTE);
														}
													} else {
														if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(";").append(glosaTE);
														}
													}
												}
												
												else{
													//revisar contenido de la placa
													if (csvData.getValues()[29].equals("000000")){													
														glosaTE = getDescripcionGlosa("La placas "+ csvData.getValues()[29] + " no es valida." ,29);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}
													}		
													
													if (csvData.getValues()[29].equals("SINDAT")){													
														glosaTE = getDescripcionGlosa("La placas "+ csvData.getValues()[29] + " no es valida." ,29);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}
													}
													
													if (csvData.getValues()[29].equals("NODATO")){
														glosaTE = getDescripcionGlosa("La placas "+ csvData.getValues()[29] + " no es valida." ,29);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}
													}
																																
													
													// 000000, SINDAT and NODATO fail ValidarPlaca as
													// well, so they collect two messages.
													if (!ValidarPlaca(csvData.getValues()[29])){
														glosaTE = getDescripcionGlosa("Formato de placa (" + csvData.getValues()[29] + ") utilizado en el campo esta errado." ,29);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}
													}
												}
											}
											else{
													//revisar contenido de la placa
													if (csvData.getValues()[29].equals("SINPLACA")){													
														// Only SINPLACA and the other listed words are
														// rejected here; any other value reaching this
														// branch passes.
														glosaTE = getDescripcionGlosa("El contenido del campo placa: "
														+ csvData.getValues()[29] + " no es un dato valido.",									
														29);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}
													}
													
													if (csvData.getValues()[29].equals("X00000")){													
														glosaTE = getDescripcionGlosa("El contenido del campo placa: "
														+ csvData.getValues()[29] + " no es un dato valido.",									
														29);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}
													}							
													
													if (csvData.getValues()[29].equals("NOAPORTA")){													
														glosaTE = getDescripcionGlosa("El contenido del campo placa: "
														+ csvData.getValues()[29] + " no es un dato valido.",									
														29);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}
													}							
													
													if (csvData.getValues()[29].equals("NODATO")){													
														glosaTE = getDescripcionGlosa("El contenido del campo placa: "
														+ csvData.getValues()[29] + " no es un dato valido.",									
														29);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}
													}	
													
													if (csvData.getValues()[29].equals("SINDAT")){													
														glosaTE = getDescripcionGlosa("El contenido del campo placa: "
														+ csvData.getValues()[29] + " no es un dato valido.",									
														29);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}
													}										
											}
											//fin placa
											//Validar si la poliza es diferencial por su fecha inicial
											
											if(csvData.getValues()[27].equals("6")&& !csvData.getValues()[33].equals("") && formato.parse(csvData.getValues()[33], new ParsePosition(0)) != null)
											{
												
												 // For status 6 a readable policy start date in field
												 // 33 earlier than the fixed cut-off date is
												 // rejected.
												 SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
												 Date date_inicio_poliza = sdf1.parse(csvData.getValues()[33]);	//Fecha de inicio de la poliza
												 Date date_norma_diferencial =sdf1.parse("18/12/2022"); //FECHA DE NORMA VIGENTE 
												 
												 if (date_inicio_poliza.before(date_norma_diferencial) ) // si la fecha de inicio de la poliza es anterior a la fecha de norma vigente
													{
													 glosaTE = getDescripcionGlosa("La fecha de inicio de vigencia de la poliza no corresponde a a una poliza diferencial",33);	
													 if (glosas.length() == 0) {
														if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(glosaTE);
														}
													} else {
														if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(";").append(glosaTE);
														}
													}						
												 }												
												
											}											
											
											//Codigo SIRAS
												if (csvData.getValues()[35].equals("") && csvData.getValues()[0].length() == 0)
												{
													// With field 0 empty, field 35 must be neither empty
													// nor exactly 0.
													glosaTE = getDescripcionGlosa("El codigo SIRAS debe tener contenido",35);
													if (glosas.length() == 0) {
														if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(glosaTE);
														}
													} else {
														if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(";").append(glosaTE);
														}
													}							
												}
												else
												{
													if (csvData.getValues()[35].equals("0") && csvData.getValues()[0].length() == 0)
													{
														glosaTE = getDescripcionGlosa("El codigo SIRAS debe tener contenido diferente a cero",35);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}							
													}	
												} 								

												//Valida que el campo 42 sea numerico
												if(csvData.getValues()[42].length()>0){
													// A filled field 42 must be digits only.
													if (!isNumeric(csvData.getValues()[42])){
														glosaTE = getDescripcionGlosa("El contenido del campo debe ser numerico",42);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}
													}
												}
												
												// Statuses 3 and 5 require fields 43 to 62 to be
												// blank after trimming.
												if (csvData.getValues()[27].equals("3")||csvData.getValues()[27].equals("5"))
												{
													
													for (int k2 = 43; k2 <= 62; k2++) 
													{
														
														if (!csvData.getValues()[k2].trim().equals("")){
															glosaTE = getDescripcionGlosa("Por el tipo de aseguramiento debe estar vacio su contenido",k2);
															if (glosas.length() == 0) {
																if (glosas.indexOf(glosaTE) == -1) {
																	glosas.append(glosaTE);
																}
															} else {
																if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(";").append(glosaTE);
																}
															}													
														}	
													}	
												}
												
																								
												// Statuses 1, 2, 4 and 6 require fields 43 to 52,
												// except 46 and 48, to be filled.
												if (csvData.getValues()[19].equals("01")&&(csvData.getValues()[27].equals("1")||csvData.getValues()[27].equals("2")||csvData.getValues()[27].equals("4")||csvData.getValues()[27].equals("6")))
												{
													for (int k2 = 43; k2 <= 52; k2++) 
													{
														if (k2 !=46 && k2 !=48){	
															// When field 43 is NI, none of fields 43 to 52 is
															// required.
															if (csvData.getValues()[k2].equals("")&& !csvData.getValues()[43].equals("NI")){	//NI
																
																glosaTE = getDescripcionGlosa("Por el tipo de aseguramiento debe tener contenido",k2);
																if (glosas.length() == 0) {
																	if (glosas.indexOf(glosaTE) == -1) {
																		glosas.append(glosaTE);
																	}
																} else {
																	if (glosas.indexOf(glosaTE) == -1) {
																	glosas.append(";").append(glosaTE);
																	}
																}							
															}	
														}											
													}
												}

												// Statuses 1, 2, 4, 6 and 7 require fields 53 to 62,
												// except 54 and 56, to be filled.
												if (csvData.getValues()[19].equals("01")&&(csvData.getValues()[27].equals("1")||csvData.getValues()[27].equals("2")||csvData.getValues()[27].equals("4")||csvData.getValues()[27].equals("6")||csvData.getValues()[27].equals("7")))
												{
													for (int k2 = 53; k2 <= 62; k2++) 
													{
														if (k2 !=54 && k2 !=56){
															
															if (csvData.getValues()[k2].equals("")){
																glosaTE = getDescripcionGlosa("Por el tipo de aseguramiento debe tener contenido",k2);
																if (glosas.length() == 0) {
																	if (glosas.indexOf(glosaTE) == -1) {
																		glosas.append(glosaTE);
																	}
																} else {
																	if (glosas.indexOf(glosaTE) == -1) {
																	glosas.append(";").append(glosaTE);
																	}
																}							
															}
														}												
													}
												}
												
												
												// Owner document: only a two-character type in field
												// 43 is checked, with the same CC and CE rules
												// applied to field 44 as for the FURTRAN document,
												// CC needing six characters.
												if (csvData.getValues()[43].length()==2)//PROPIETARIO
												{
													if (csvData.getValues()[43].equals("CC"))
													{
														if (csvData.getValues()[44].length() < 6) {
															glosaTE = getDescripcionGlosa("El numero de un documento debe tener como minimo una longitud de 6 caracteres. ",44);
															if (glosas.length() == 0) {
																if (glosas.indexOf(glosaTE) == -1) {
																	glosas.append(glosaTE);
																}
															} else {
																if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(";").append(glosaTE);
																}
															}
														}
														else{
															if (isNumeric(csvData.getValues()[44])){
																if (!ValidarContenidoDocumento(csvData.getValues()[44]))
																{
																	glosaTE =getDescripcionGlosa("Por el tipo de documento del propietario CC el numero del documento debe ser diferente de ceros " + csvData.getValues()[44],44);
																	if (glosas.length() == 0) {
																		if (glosas.indexOf(glosaTE) == -1) {
																			glosas.append(glosaTE);
																		}
																	} else {
																		if (glosas.indexOf(glosaTE) == -1) {
																		glosas.append(";").append(glosaTE);
																		}
																	}
																}
															}
															else{
																glosaTE = getDescripcionGlosa("Por el tipo de documento del propietario CC el contenido del numero no puede ser alfanumerico " + csvData.getValues()[44],44);
																if (glosas.length() == 0) {
																	if (glosas.indexOf(glosaTE) == -1) {
																	glosas.append(glosaTE);
																	}
																} else {
																	if (glosas.indexOf(glosaTE) == -1) {
																	glosas.append(";").append(glosaTE);
																	}
																}													
															}
														}
													}
													
													// CE for the owner has no length rule; only the
													// digit and all-zero checks apply.
													if (csvData.getValues()[43].equals("CE")){
														if (isNumeric(csvData.getValues()[44])){
															if (!ValidarContenidoDocumento(csvData.getValues()[44])){
																glosaTE =getDescripcionGlosa("Por el tipo de documento del propietario CE el contenido no puede ser solo ceros " + csvData.getValues()[44],44);
																if (glosas.length() == 0) {
																	if (glosas.indexOf(glosaTE) == -1) {
																	glosas.append(glosaTE);
																	}
																} else {
																	if (glosas.indexOf(glosaTE) == -1) {
																	glosas.append(";").append(glosaTE);
																	}
																}

															}
														}
														else{
															glosaTE = getDescripcionGlosa("Por el tipo de documento del propietario CE el contenido no puede ser alfanumerico " + csvData.getValues()[44],44);
															if (glosas.length() == 0) {
																if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
																}
															} else {
																if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(";").append(glosaTE);
																}
															}															
														}
													}
												}											
											
												// NN and NONE are rejected as the surname in field
												// 45 and as the first name in field 47; the value is
												// quoted in the message.
												if (csvData.getValues()[45].equals("NN")){
													glosaTE = getDescripcionGlosa("El contenido del campo apellido: "
															+ csvData.getValues()[45] + " no es un dato valido.",									
															45);
													if (glosas.length() == 0) {
														if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(glosaTE);
														}
													} else {
														if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(";").append(glosaTE);
														}
													}
												}
												
												if (csvData.getValues()[47].equals("NN")){
													glosaTE = getDescripcionGlosa("El contenido del campo primer nombre: "
															+ csvData.getValues()[47] + " no es un dato valido.",									
															47);
													if (glosas.length() == 0) {
														if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(glosaTE);
														}
													} else {
														if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(";").append(glosaTE);
														}
													}
												}

												if (csvData.getValues()[45].equals("NONE")){
													glosaTE = getDescripcionGlosa("El contenido del campo apellido: "
															+ csvData.getValues()[45] + " no es un dato valido.",									
															45);
													if (glosas.length() == 0) {
														if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(glosaTE);
														}
													} else {
														if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(";").append(glosaTE);
														}
													}
												}
												
												if (csvData.getValues()[47].equals("NONE")){
													glosaTE = getDescripcionGlosa("El contenido del campo primer nombre: "
															+ csvData.getValues()[47] + " no es un dato valido.",									
															47);
													if (glosas.length() == 0) {
														if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(glosaTE);
														}
													} else {
														if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(";").append(glosaTE);
														}
													}
												}													

												//***************************************************************************
												//DATOS DEL CONDUCTOR
											if (csvData.getValues()[57].equals("CC"))// tipo de documento del conductor
											{
													// Driver document: type in field 57, number in field
													// 58, with the same CC and CE rules as the owner.
													if (csvData.getValues()[58].length() < 6) {
														glosaTE = getDescripcionGlosa("El numero de un documento debe tener como minimo una longitud de 6 caracteres",58);
														if (glosas.length() == 0) {
																if (glosas.indexOf(glosaTE) == -1) {
																	glosas.append(glosaTE);
																}
													
														} else {
																if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(";").append(glosaTE);
																}
														}


													}
													else{
														if (isNumeric(csvData.getValues()[58])){
															if (!ValidarContenidoDocumento(csvData.getValues()[58]))
															{
																glosaTE =getDescripcionGlosa("Por el tipo de documento del conductor CC el numero del documento debe ser diferente de ceros " + csvData.getValues()[58],58);
																if (glosas.length() == 0) {
																	if (glosas.indexOf(glosaTE) == -1) {
																	glosas.append(glosaTE);
																	}
																} else {
																	if (glosas.indexOf(glosaTE) == -1) {
																	glosas.append(";").append(glosaTE);
																	}
																}
															}
														}
														else{
															glosaTE = getDescripcionGlosa("Por el tipo de documento del conductor CC el contenido del numero no puede ser alfanumerico " + csvData.getValues()[58],58);
															if (glosas.length() == 0) {
																if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
																}
															} else {
																if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(";").append(glosaTE);
																}
															}													
														}
													}
											}
											else if (csvData.getValues()[57].equals("CE")){
												if (isNumeric(csvData.getValues()[58])){
													if (!ValidarContenidoDocumento(csvData.getValues()[58])){
														glosaTE =getDescripcionGlosa("Por el tipo de documento del conductor CE el contenido no puede ser solo ceros " + csvData.getValues()[58],58);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}
													}
												}
												else{
													glosaTE = getDescripcionGlosa("Por el tipo de documento del conductor CE el contenido no puede ser alfanumerico " + csvData.getValues()[58],58);
													if (glosas.length() == 0) {
														if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(glosaTE);
														}
													} else {
														if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(";").append(glosaTE);
														}
													}	
												}
											}

										// Statuses 1, 2, 4, 6 and 7 also reject a driver number of
										// exactly 0 or one shorter than six characters, whatever
										// its type.
										if (csvData.getValues()[27].equals("1")||csvData.getValues()[27].equals("2")||
												csvData.getValues()[27].equals("4")||csvData.getValues()[27].equals("6")||csvData.getValues()[27].equals("7"))// tipo aseguramiento
										{
											if (csvData.getValues()[58].equals("0")){
												glosaTE = getDescripcionGlosa("El numero de un documento debe ser diferente de cero " + csvData.getValues()[58],58);
												if (glosas.length() == 0) {
													if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(glosaTE);
													}
												} else {
													if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(";").append(glosaTE);
													}
												}
											}		
											// A driver number of 0 gets both this length message
											// and the zero message above.
											if (csvData.getValues()[58].length() < 6) {
													glosaTE = getDescripcionGlosa("El numero de un documento debe tener como minimo una longitud de 6 caracteres",58);
													if (glosas.length() == 0) {
														if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(glosaTE);
														}
													} else {
														if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(";").append(glosaTE);
														}
													}
											}
										}//Validar documento del conductor
										}//Accidente de transito


												//************************************************

												//REFERENCIA //63 a 73
												if (csvData.getValues()[63].length()==1) //Tipo de referencia
												{													
													// A one-character reference type in field 63 makes
													// fields 64 to 73 required.
													if (csvData.getValues()[64].length()==0){

														glosaTE = getDescripcionGlosa("Existe contenido en el campo tipo de referencia y este campo debe tener contenido",64);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}		

													}																				
												
													if (csvData.getValues()[65].length()==0){

														glosaTE = getDescripcionGlosa("Existe contenido en el campo tipo de referencia y este campo debe tener contenido",65);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}		

													}
													
													if (csvData.getValues()[66].length()==0){

														glosaTE = getDescripcionGlosa("Existe contenido en el campo tipo de referencia y este campo debe tener contenido",66);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}		

													}
													
													if (csvData.getValues()[67].length()==0){

														glosaTE = getDescripcionGlosa("Existe contenido en el campo tipo de referencia y este campo debe tener contenido",67);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}		

													}											
												
											
													if (csvData.getValues()[68].length()==0){

														glosaTE = getDescripcionGlosa("Existe contenido en el campo tipo de referencia y este campo debe tener contenido",68);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}		

													}												
												
													if (csvData.getValues()[69].length()==0){

														glosaTE = getDescripcionGlosa("Existe contenido en el campo tipo de referencia y este campo debe tener contenido",69);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}		

													}
													
													if (csvData.getValues()[70].length()==0){

														glosaTE = getDescripcionGlosa("Existe contenido en el campo tipo de referencia y este campo debe tener contenido",70);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}		

													}	

													if (csvData.getValues()[71].length()==0){

														glosaTE = getDescripcionGlosa("Existe contenido en el campo tipo de referencia y este campo debe tener contenido",71);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}		

													}
													
													if (csvData.getValues()[72].length()==0){

														glosaTE = getDescripcionGlosa("Existe contenido en el campo tipo de referencia y este campo debe tener contenido",72);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}		

													}
													
													if (csvData.getValues()[73].length()==0){

														glosaTE = getDescripcionGlosa("Existe contenido en el campo tipo de referencia y este campo debe tener contenido",73);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}		

													}	
												
											//Validacion placa
												
												if (csvData.getValues()[73].length() !=6)//Placa del vehiculo	73
												{															
													// Still within the reference block: the plate in
													// field 73 must then be exactly six characters.
													glosaTE = getDescripcionGlosa("Verifique la placa de la ambulancia contenida en el campo si esta correcta ",73);
													if (glosas.length() == 0) {
														if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(glosaTE);
														}
													} else {
														if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(";").append(glosaTE);
														}
													}				
														
												}
												//Fin validacion placa
												}
												
												// A filled primary-transport plate in field 74 must
												// be six characters long and requires fields 75 to
												// 78.
												if (csvData.getValues()[74].length()>0)
													{
													//Verificando la placa ambulancia del transporte primario
													if (csvData.getValues()[74].length() !=6)//Placa del vehiculo	74
													{															
														glosaTE = getDescripcionGlosa("Verifique la placa de la ambulancia contenida en el campo si esta correcta ",74);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}				
															
													}
													
													if (csvData.getValues()[75].length()==0){

														glosaTE = getDescripcionGlosa("Existe placa de ambulancia de trasporte primario y este campo debe tener contenido",75);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}		

													}
												
													if (csvData.getValues()[76].length()==0){

														glosaTE = getDescripcionGlosa("Existe placa de ambulancia de trasporte primario y este campo debe tener contenido",76);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}		

													}
													
													if (csvData.getValues()[77].length()==0){

														glosaTE = getDescripcionGlosa("Existe placa de ambulancia de trasporte primario y este campo debe tener contenido",77);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}		

													}
													
													// Field 77 must be 1 or 2, so an empty 77 gets both
													// the required message and this one.
													if(!csvData.getValues()[77].equals("1")&&!csvData.getValues()[77].equals("2")){
														
														glosaTE = getDescripcionGlosa("El contenido de Tipo de servicio del transporte esta errado",77);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}		

													}

													// Field 78 must hold exactly one character.
													if (csvData.getValues()[78].length()==0){ //Zona del vehiculo																		

														glosaTE = getDescripcionGlosa("Existe placa de ambulancia de trasporte primario y este campo debe tener contenido",78);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}		

													}
													else if(csvData.getValues()[78].length()>1){
														glosaTE = getDescripcionGlosa("La longitud del contenido del campo supera un caracter y la zona debe ser U o R",78);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}		
													}

												}
												// Fields 96, 97 and 98 must parse as int;
												// Integer.parseInt rejects an empty value, so blanks
												// get the message. A value such as -5 parses and
												// passes.
												try { 
													@SuppressWarnings("unused")
													int valor = Integer.parseInt(csvData.getValues()[96]); 
												} 
												catch(NumberFormatException e) 
												{ 
													glosaTE = getDescripcionGlosa("Campo Obligatorio debe ser cero o mayor",96);
													if (glosas.length() == 0) {
														if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(glosaTE);
														}
													} else {
														if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(";").append(glosaTE);
														}
													}
												}	
												
												try { 
													@SuppressWarnings("unused")
													int valor = Integer.parseInt(csvData.getValues()[97]); 
												} 
												catch(NumberFormatException e) 
												{ 
													glosaTE = getDescripcionGlosa("Campo Obligatorio debe ser cero o mayor",97);
													if (glosas.length() == 0) {
														if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(glosaTE);
														}
													} else {
														if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(";").append(glosaTE);
														}
													}
												}

												//validar indica si el campo 98 es numerico (y despues, si tambien lo es el 99)
												 Boolean validar = true;
												 
												// validar stays true only if field 98 parses; it is
												// set false again if field 99 fails below.
												try { 
													@SuppressWarnings("unused")
													int valor = Integer.parseInt(csvData.getValues()[98]); 
												} 
												catch(NumberFormatException e) 
												{ 
													validar = false;
													glosaTE = getDescripcionGlosa("Campo Obligatorio debe ser cero o mayor",98);
													if (glosas.length() == 0) {
														if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(glosaTE);
														}
													} else {
														if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(";").append(glosaTE);
														}
													}												
												}	
												// The length test is always true, so validar alone
												// decides. Everything from here to the end of the
												// FURIPS block, including fields 79 and 81 and the
												// caps, runs only when field 98 parsed.
												if ((csvData.getValues()[98].length()>=0 && validar))
												{ 		
													// A positive amount in field 98 makes fields 74, 76,
													// 77 and 78 required.
													if (csvData.getValues()[74].length()==0 && Integer.parseInt(csvData.getValues()[98])>0)
													{
															glosaTE = getDescripcionGlosa("El Campo es de obligatorio diligenciamiento dado que existe un valor mayor a cero en el campo 98",74);
															if (glosas.length() == 0) {
																if (glosas.indexOf(glosaTE) == -1) {
																	glosas.append(glosaTE);
																}
															} else {
																if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(";").append(glosaTE);
																}
															}
													}
													
													// Field 99 gets the same integer check as 96 to 98.
													try { 
														@SuppressWarnings("unused")
														int valor = Integer.parseInt(csvData.getValues()[99]); 
													} 
													catch(NumberFormatException e) 
													{ 
														validar = false;
														glosaTE = getDescripcionGlosa("Campo Obligatorio debe ser cero o mayor",99);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}
													}

													// validar false here means field 99 failed to parse,
													// which keeps the parseInt on it from throwing.
													if (validar && csvData.getValues()[75].length()==0 && Integer.parseInt(csvData.getValues()[99]) > 0)
													{
														glosaTE = getDescripcionGlosa("El Campo es de obligatorio diligenciamiento dado que existe un valor mayor a cero en el campo 99",75);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}
													}

													// These three checks use field 98, so validar is not
													// needed for them.
													if (csvData.getValues()[76].length()==0 && Integer.parseInt(csvData.getValues()[98]) > 0)
													{
														glosaTE = getDescripcionGlosa("El Campo es de obligatorio diligenciamiento dado que existe un valor mayor a cero en el campo 99",76);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}
													}
													
													if (csvData.getValues()[77].length()==0 && Integer.parseInt(csvData.getValues()[98]) > 0)
													{
														glosaTE = getDescripcionGlosa("El Campo es de obligatorio diligenciamiento dado que existe un valor mayor a cero en el campo 99",77);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}
													}

													if (csvData.getValues()[78].length()==0 && Integer.parseInt(csvData.getValues()[98].toString()) > 0)
													{
														glosaTE = getDescripcionGlosa("El Campo es de obligatorio diligenciamiento dado que existe un valor mayor a cero en el campo 99",78);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}
													}												
												
												// Field 79 only needs at least ten characters; its
												// content is not parsed as a date.
												if (csvData.getValues()[79].length()<10){

													glosaTE = getDescripcionGlosa("El contenido del campo no corresponde a un formato de fecha",79);
													if (glosas.length() == 0) {
														if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(glosaTE);
														}
													} else {
														if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(";").append(glosaTE);
														}
													}													
												}
												
												// Field 81 must be a readable ten-character date.
												// For a new claim (fields 0 and 1 empty) a date
												// before the second cut-off gets one of three
												// messages chosen by comparing with the first
												// cut-off, and a later date is rejected once it is
												// 1095 or more days old.
												if (csvData.getValues()[81].length()==10 && formato.parse(csvData.getValues()[81], new ParsePosition(0)) != null){

													if ((csvData.getValues()[0].length()==0)&&(csvData.getValues()[1].length()==0)){
														SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
														Date date1 = sdf.parse("14/01/2015");
														Date datee = sdf.parse("09/06/2015");
														
														Date  datee2=sdf.parse(csvData.getValues()[81]);
														
														if (datee2.compareTo(datee)	< 0){
														
												
															// Before the first cut-off the message is set when
															// field 36 is empty or parses to a value other than
															// 1; a non-numeric 36 makes parseInt throw
															// NumberFormatException, which no catch in this
															// method handles.
															if (datee2.compareTo(date1)	< 0) {
																
																if (csvData.getValues()[36].length()==0){
																	glosaTE = getDescripcionGlosa("La presentación es Extemporanea de acuerdo al Decreto 1281 de 2002",81);
																}
																else{
																	// When field 36 is 1, glosaTE keeps its earlier
																	// text, which the indexOf guard finds already
																	// present (an empty string is found at position 0),
																	// so nothing is added.
																	if (Integer.parseInt(csvData.getValues()[36])!=1){
																		glosaTE = getDescripcionGlosa("La presentación es Extemporanea de acuerdo al Decreto 1281 de 2002",81);

																	}
																}
																
															}
															else if (datee2.compareTo(date1)	> 0 && datee2.compareTo(datee)	< 0) {
																// Strictly between the two cut-offs; a date exactly
																// on the first cut-off falls to the else branch and
																// gets the law-article message.
																glosaTE = getDescripcionGlosa("La presentación es Extemporanea de acuerdo al Decreto 056 de 2015",81);
															} 
															else
															{
																glosaTE = getDescripcionGlosa("La presentación es Extemporanea de acuerdo al articulo 73 de la ley 1753 de 2015",81);
															}
															
															if (glosas.length() == 0) {
																if (glosas.indexOf(glosaTE) == -1) {
																	glosas.append(glosaTE);
																}
															} else {

																if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(";").append(glosaTE);
																}
															}		
														}	
														else
														{
															Date fechaActual = new Date();
															// Whole days from the field 81 date to now, counted
															// in steps of 86,400,000 milliseconds. Example: an
															// age of 1,200 days gives dias 1200, which reaches
															// 1095 and adds the message; 1,094 days does not.
															dias = (int) ((fechaActual.getTime() - datee2.getTime()) / difdias);
																if (dias>=1095){
																	glosaTE = getDescripcionGlosa("La presentación es Extemporanea de acuerdo al articulo 73 de la ley 1753 de 2015",81);
																	if (glosas.length() == 0) {
																		if (glosas.indexOf(glosaTE) == -1) {
																			glosas.append(glosaTE);
																		}
																	} else {

																		if (glosas.indexOf(glosaTE) == -1) {
																		glosas.append(";").append(glosaTE);
																		}
																	}		
																}	
														}	
														
													}
												}
												else
												{
													// A field 81 that is not ten characters or does not
													// parse is rejected, whatever the claim type.
													glosaTE = getDescripcionGlosa("El contenido del campo no corresponde a un formato de fecha",81);
													if (glosas.length() == 0) {
														if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(glosaTE);
														}
													} else {
														if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(";").append(glosaTE);
														}
													}														
												}
												
											// An empty field 99 is rejected; otherwise fields 97
											// and 99 may not add up to zero, and each is compared
											// with the year's cap. A NumberFormatException from
											// either field ends these checks silently, since the
											// field already has its own message.
											if(!csvData.getValues()[99].equals("")){
												try {
												if((Integer.parseInt(csvData.getValues()[97])+Integer.parseInt(csvData.getValues()[99]))==0){
													glosaTE = getDescripcionGlosa("El valor reclamado en los campos 97 y 99 debe ser mayor a cero",97);
													if (glosas.length() == 0) {
														if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(glosaTE);
														}
													} else {
														if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(";").append(glosaTE);
														}
													}
												}
												else 
												{	
													// Default year shown in the cap messages; it is
													// replaced by the year of field 81 when the caps
													// come from the tables.
													String date2 = "2018";

													try {
														Date date_evento = formato.parse(csvData.getValues()[22]);

														Date date_norma = formato.parse("14/01/2015");

														// Events before the cut-off that are not event type
														// 01 get caps equal to the claimed amount plus 2, so
														// neither comparison below can reject them.
														if (date_evento.before(date_norma)&&!"01".equals(csvData.getValues()[19])) {

															topeano = Integer.parseInt(csvData.getValues()[97])+2;
															topeanotra = Integer.parseInt(csvData.getValues()[99])+2;

														}
														else
														{
															// Otherwise the caps come from the year of field 81,
															// not of the event, and the medical cap also depends
															// on the insurance status in field 27; a year
															// outside the tables gives cap 0, so any positive
															// amount is rejected.
															Date date3 = formato.parse(csvData.getValues()[81]);
															SimpleDateFormat formato2 = new SimpleDateFormat("yyyy");

															date2 = formato2.format(date3);

															String format = formato2.format(date3);			

															topeano = topes_medico(format,csvData.getValues()[27]);
															topeanotra = topes_transporte(format);														
														}
													} catch (ParseException e1) {
														// sin fecha no hay tope del año con que comparar; la fecha ya lleva su glosa
														topeano = Double.MAX_VALUE;
														topeanotra = Double.MAX_VALUE;
													}
													

													// The int amount is compared with a double cap, so
													// an amount equal to the cap passes. Example: a year
													// whose status-6 medical cap is 18599782.6 rejects a
													// field 97 of 20000000.
													if (Integer.parseInt(csvData.getValues()[97]) > topeano)//Valor total reclamado medico
													{
														glosaTE = getDescripcionGlosa("El valor reclamado de gastos medicos supera el tope a reclamar del año "+date2 + " de $ " + topeano,97);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}											
													}

													// Same comparison for the transport amount in field
													// 99 against its cap.
													if (Integer.parseInt(csvData.getValues()[99]) > topeanotra)//Valor total reclamado transporte
													{
														glosaTE = getDescripcionGlosa("El valor reclamado de transporte primario supera el tope a reclamar del año "+date2 + " de $ " + topeanotra,99);
														if (glosas.length() == 0) {
															if (glosas.indexOf(glosaTE) == -1) {
																glosas.append(glosaTE);
															}
														} else {
															if (glosas.indexOf(glosaTE) == -1) {
															glosas.append(";").append(glosaTE);
															}
														}											
													}
												}
												} catch (NumberFormatException e) {
													// el campo 97 o el 99 no es numero: ya lleva su glosa
												}
											}											
											
											else {
												// Reported for field 99 only; field 97 is not
												// checked for emptiness here beyond its integer
												// check above.
												glosaTE = getDescripcionGlosa("El contenido del campos no puede estar vacio, debe ser cero o mayor",99);
												if (glosas.length() == 0) {
													if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(glosaTE);
													}
												} else {
													if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(";").append(glosaTE);
													}
												}
											}
										}

									}
									
									// Fixed rules for FURPEN forms, driven mainly by the event
									// type in field 28 and the insurance status in field 36.
									if (tipoFormulario.equals("FURPEN")){									

																			
										valorCampo21=csvData.getValues()[1];								
										valueCampo3="";
										ReclamacionOglosa = csvData.getValues()[1];
										ReclamacionOglosa1 = csvData.getValues()[1];
										
										
										valueCampo3=valorCampo21;

										
										tipoRecla = (tipoRecla == null ? valueCampo3
												: tipoRecla);

										// Same new-or-response rule as FURTRAN, comparing field 1
										// with the first record's value kept in tipoRecla.
										if (!valueCampo3.equals(tipoRecla)&&((valueCampo3.length()!=0||tipoRecla.length()!=0)&&(!valueCampo3.equals("0")&&!valueCampo3.equals("1"))||((tipoRecla.length()==0)&&(valueCampo3.equals("0")||valueCampo3.equals("1"))))) {
											
											glosaTE = getDescripcionGlosa("El contenido del archivo se debe componer de solo reclamaciones nuevas o de respuesta a glosa",1);
										
											if (glosas.length() == 0) {
												if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(glosaTE);
												}
											} else {
												if (glosas.indexOf(glosaTE) == -1) {
												glosas.append(";" + glosaTE);
												}
											}
										}
										
										// Field 30 is required.
										if (csvData.getValues()[30].length()== 0) {
											glosaTE = getDescripcionGlosa("Campo Obligatorio",30);											
											if (glosas.length() == 0) {
												if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(glosaTE);
												}
											} else {
												if (glosas.indexOf(glosaTE) == -1) {
												glosas.append(";" + glosaTE);
												}
											}
										}
										
										// Fields 0 and 1 must be both filled or both empty; each
										// mismatch has its own message.
										if (!csvData.getValues()[0].equals("")&&csvData.getValues()[1].equals("")){
											glosaTE = getDescripcionGlosa("Reclamacion es nueva y no debe tener radicado anterior.",1);											
											if (glosas.length() == 0) {
												if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(glosaTE);
												}
											} else {
												if (glosas.indexOf(glosaTE) == -1) {
												glosas.append(";" + glosaTE);
												}
											}
										}

										if (csvData.getValues()[0].equals("")&&!csvData.getValues()[1].equals("")){
											glosaTE = getDescripcionGlosa("Reclamacion no es nueva y debe tener radicado anterior",1);											
											if (glosas.length() == 0) {
												if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(glosaTE);
												}
											} else {
												if (glosas.indexOf(glosaTE) == -1) {
												glosas.append(";" + glosaTE);
												}
											}
										}

										// For claim types 0 and 1 field 0 may hold only digits;
										// the pattern also accepts an empty value.
										if (csvData.getValues()[1].equals("0")||(csvData.getValues()[1].equals("1"))){
											
											Pattern pat = Pattern.compile("^[0-9]*$");
											
											Matcher mat = pat.matcher(csvData.getValues()[0].toString());
											
											if (!mat.matches()){
												
												glosaTE = getDescripcionGlosa("Contenido debe ser numerico",0);											
												if (glosas.length() == 0) {
													if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(glosaTE);
													}
												} else {
													if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(";" + glosaTE);
													}
												}
											}
										}
										
										// With an event type other than 01, field 26 must be
										// empty; the message is reported as Campo 44, the label
										// also used for field 43.
										if (!csvData.getValues()[28].equals("01")&&!csvData.getValues()[26].equals("")){
											glosaTE = getDescripcionGlosa("Por el tipo de evento debe tener vacio su contenido",43);										
											if (glosas.length() == 0) {
												if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(glosaTE);
												}
											} else {
												if (glosas.indexOf(glosaTE) == -1) {
												glosas.append(";" + glosaTE);
												}
											}								
										}
										
										// With an event type other than 01, fields 36 to 69 must
										// all be empty, field 43 excepted because it has its own
										// check below.
										for(int m = 36;m<=69;m++){
											if (m!=43&&!csvData.getValues()[28].equals("01")&&!csvData.getValues()[m].equals("")){
												glosaTE = getDescripcionGlosa("Por el tipo de evento debe estar vacio su contenido",m);										
												if (glosas.length() == 0) {
													if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(glosaTE);
													}
												} else {
													if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(";" + glosaTE);
													}
												}								
											}
										}
										
										// With event type 01, field 26 is required, again reported
										// as Campo 44.
										if(csvData.getValues()[28].equals("01")&&csvData.getValues()[26].equals("")){
											glosaTE = getDescripcionGlosa("Por el tipo de evento debe tener contenido",43);										
											if (glosas.length() == 0) {
												if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(glosaTE);
												}
											} else {
												if (glosas.indexOf(glosaTE) == -1) {
												glosas.append(";" + glosaTE);
												}
											}								
										}
										
										// For event 01 with status 3 in field 36, fields 37 to 69
										// except 43 must be blank after trimming.
										for(int m = 37;m<=69;m++){		
											if (m!=43&&csvData.getValues()[28].equals("01")&&csvData.getValues()[36].equals("3")&&!csvData.getValues()[m].trim().equals("")){
												glosaTE = getDescripcionGlosa("Por el tipo de aseguramiento debe estar vacio su contenido",m);
												if (glosas.length() == 0) {
													if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(glosaTE);
													}
												} else {
													if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(";" + glosaTE);
													}
												}	
											}				
										}
										
										// For event 01 with status 5, fields 40 to 69 except 43
										// must be blank.
										for(int m = 40;m<=69;m++){		
											if (m!=43&&csvData.getValues()[28].equals("01")&&csvData.getValues()[36].equals("5")&&!csvData.getValues()[m].trim().equals("")){
												glosaTE = getDescripcionGlosa("Por el tipo de aseguramiento debe estar vacio su contenido",m);
												if (glosas.length() == 0) {
													if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(glosaTE);
													}
												} else {
													if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(";" + glosaTE);
													}
												}	
											}			
										}									
										
										// For event 01 with statuses 1, 2 or 4, fields 37 to 39
										// are required.
										for(int m = 37;m<=39;m++){		
											if (csvData.getValues()[28].equals("01")&&(csvData.getValues()[36].equals("1")||csvData.getValues()[36].equals("2")||csvData.getValues()[36].equals("4"))&&csvData.getValues()[m].equals("")){
												glosaTE = getDescripcionGlosa("Por el tipo de aseguramiento debe tener contenido",m);
												if (glosas.length() == 0) {
													if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(glosaTE);
													}
												} else {
													if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(";" + glosaTE);
													}
												}	
											}				
										}									
										
										// For event 01 with statuses 1 or 4, fields 40 to 42 are
										// required.
										for(int m = 40;m<=42;m++){		
											if (csvData.getValues()[28].equals("01")&&(csvData.getValues()[36].equals("1")||csvData.getValues()[36].equals("4"))&&csvData.getValues()[m].equals("")){
												glosaTE = getDescripcionGlosa("Por el tipo de aseguramiento debe tener contenido",m);
												if (glosas.length() == 0) {
													if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(glosaTE);
													}
												} else {
													if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(";" + glosaTE);
													}
												}	
											}				
										}
										
										// For event 01 with status 2, fields 40 to 42 must be
										// empty.
										for(int m = 40;m<=42;m++){		
											if (csvData.getValues()[28].equals("01")&&csvData.getValues()[36].equals("2")&&!csvData.getValues()[m].equals("")){
												glosaTE = getDescripcionGlosa("Por el tipo de aseguramiento debe estar vacio su contenido",m);
												if (glosas.length() == 0) {
													if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(glosaTE);
													}
												} else {
													if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(";" + glosaTE);
													}
												}	
											}				
										}
										
										// Field 43 must be empty when the event type is not 01.
										if (!csvData.getValues()[28].equals("01")&&!csvData.getValues()[43].equals("")){
											glosaTE = getDescripcionGlosa("Por el tipo de evento debe tener vacio su contenido",43);										
											if (glosas.length() == 0) {
												if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(glosaTE);
												}
											} else {
												if (glosas.indexOf(glosaTE) == -1) {
												glosas.append(";" + glosaTE);
												}
											}								
										}
										
										// For event 01 with statuses 1, 2 or 4, fields 50 to 68
										// are required except 53, 55, 57, 61 and 63.
										for(int m = 50;m<=68;m++){
											if (m!=53&&m!=55&&m!=57&&m!=61&&m!=63&&csvData.getValues()[28].equals("01")&&(csvData.getValues()[36].equals("1")||csvData.getValues()[36].equals("2")||csvData.getValues()[36].equals("4"))&&csvData.getValues()[m].equals("")){
												glosaTE = getDescripcionGlosa("Por el tipo de aseguramiento debe tener contenido",m);
												if (glosas.length() == 0) {
													if (glosas.indexOf(glosaTE) == -1) {
														glosas.append(glosaTE);
													}
												} else {
													if (glosas.indexOf(glosaTE) == -1) {
													glosas.append(";" + glosaTE);
													}
												}	
											}				
										}										
									}
									
									// FURPRO has no fixed rules here; field 1 only updates the
									// shared static fields.
									if (tipoFormulario.equals("FURPRO")){
										ReclamacionOglosa = csvData.getValues()[1];
										ReclamacionOglosa1 = csvData.getValues()[1];

									}
									

								} else {
									// Realiza la validacion.
									result = val.performValidation(
											csvData.getValues()[k.intValue()],
											csvData.getValues(), nombreArchivo);
								}
							} else if (val.isCruzada()
									&& !realizarValidacionesCruzadas) {
								
								
								
								// A cross rule met during the normal pass does not reject the
								// record: it sets REALIZAR_VALIDACION_CRUZADA and adds the target
								// file type, once, to this file's bidirectional list, which the
								// cross pass reads when it starts.
								if (val.getParams().containsKey("TipoArchivo")
										&& val.getParams().get("TipoArchivo") != null) {
									
									Context.getContext().addAttribute("REALIZAR_VALIDACION_CRUZADA", true);
									
									// Si la validacion es cruzada, se deben
									// seguir analizando otros archivos, antes de
									// ser considerado como invalido.
									if (!archivo.getBidirectionalFiles().contains(val.getParams().get("TipoArchivo"))) {
										archivo.getBidirectionalFiles().add(val.getParams().get("TipoArchivo"));
									}
								}
							}
							

							// performValidation returning true means the rule is broken, and so
							// does nothing for field 1 handled above, where result stays false.
							if (result) {

		
								// The rule's glosa code becomes a message for field k, going to
								// the alerts when the rule is an alert and to the errors
								// otherwise.
								glosa = getDescripcionGlosa(val.getGlosa(), k);

								if (val.isAlerta()) {
									if (alertas.length() == 0) {
										if (alertas.indexOf(glosa) == -1) {
											alertas.append(glosa);							
										}
									} else {
										// Alerts after the first are appended without the
										// duplicate check that errors get, so a repeated alert
										// text can appear twice.
										alertas.append(";").append(glosa);
									}
								} else {
									if (glosas.length() == 0) {
										if (glosas.indexOf(glosa) == -1) {										
											glosas.append(glosa);
										}
									} else {
										if (glosas.indexOf(glosa) == -1) {
											glosas.append(";").append(glosa);
										}
									}
							}
							}
						}
					} 
			}



				// A record with alerts is written to the alert file with its messages as an extra
				// column; alerts alone do not reject it, so it still goes to the valid file.
				if (alertas.length() > 0) {

					ArrayList<String> lista2 = new ArrayList<String>(Arrays.asList(csvData.getValues()));
					lista2.add(alertas.toString());

					csvWriterAlertas.writeRecord(
							lista2
									.toArray(new String[lista2.size()]), true);
				}
					if (glosas.length() > 0) {				
						
						ArrayList<String> lista3 = new ArrayList<String>(Arrays.asList(csvData.getValues()));
						
						// The message list is added as a last column unless a field already holds
						// exactly that text; either way the record counts as rejected.
						if(lista3.indexOf(glosas.toString())==-1){
							lista3.add(glosas.toString());
							csvWriterGlosado.writeRecord(lista3.toArray(new String[lista3.size()]), true);
						}

						lista3.clear();
	
						registrosGlosados++;

				} else {
					// Valid records are written unchanged, without a message column.
					csvWriterValidos.writeRecord(csvData.getValues(), true);

					registrosValidos++;
				}

				totalRegistros++;
			}

			// After the cross pass the other files registered at the start are released from the
			// Context buffer.
			if (Context.TIPO_VALIDACION_CRUZADA.equals(Context.getContext().getAttribute("TIPO_VALIDACION"))) {
				Context.getContext().limpiarBufferInformation();
				System.gc();
			}
			

		} catch (CancelarException e) {
			// Cancellation and read or write failures mark the run as finished with error before
			// leaving; a runtime exception such as NumberFormatException is not caught here, so it
			// leaves the status untouched.
			Context.getContext().addAttribute("STATUS_VALIDACION", Context.STATUS_TERMINADO_ERROR);
			throw e;
		} catch (FileNotFoundException e) {
			Context.getContext().addAttribute("STATUS_VALIDACION", Context.STATUS_TERMINADO_ERROR);
			GeneralException ex = new GeneralException("No se encuentra el archivo a validar, verifique su presencia en el directorio seleccionado e intente de nuevo.", e);
			throw ex;
		} catch (IOException e) {
			Context.getContext().addAttribute("STATUS_VALIDACION", Context.STATUS_TERMINADO_ERROR);
			GeneralException ex = new GeneralException("Ocurrio un error validando el archivo, reinicie el programa. Si el problema persiste contacte a su proveedor.", e);
			throw ex;
		} finally {
			// Readers and writers are closed in finally, so the files are closed even when
			// validation stops early.
			csvWriterValidos.close();
			csvWriterGlosado.close();
			csvWriterAlertas.close();
			csvData.close();
			// csvData2 is the reader reopened per record; the last one opened is closed here.
			csvData2.close();
			if (csvData3 != null){
				csvData3.close();
			}
		}

		// Statistics are filled only after a full run, since every exception path above leaves the
		// method first.
		estadisticas.setRegistrosGlosados(new Long(registrosGlosados));
		estadisticas.setRegistrosValidos(new Long(registrosValidos));
		estadisticas.setTotalRegistros(new Long(totalRegistros));
		// Elapsed wall-clock milliseconds, cast to int.
		estadisticas.setTiempoTranscurrido((int) (System.currentTimeMillis() - tiempoInicial));
		estadisticas.setDirectorioOut(destino);

		return estadisticas;

	}

	/**
	 * Turns a glosa code into Campo N-text, where N is the zero-based field index plus one; the
	 * text comes from the form's glosa table when the code is a key there and is the code itself
	 * otherwise. Example: code X at index 16 with table text Valor invalido gives Campo 17-Valor
	 * invalido.
	 */
	private static String getDescripcionGlosa(String codigo, Integer campo) {
		String tipoFormulario = (String) Context.getContext().getAttribute("TIPO_FORMULARIO");
		FormularioModel formulario = (FormularioModel) Context.getContext().getAttribute(tipoFormulario);
		
		String tablaReferencia = formulario.getArchivoGlosas();
		TreeMap tree = null;

		// The table is taken from the Context when it is stored there under its own name;
		// otherwise it is loaded from properties on each call and not stored back.
		if(Context.getContext().getAttribute(tablaReferencia)==null){
			tree = new TreeMap(PropertiesManager.getPropertiesByName(tablaReferencia, tablaReferencia));
		}
		else{
			tree = (TreeMap)Context.getContext().getAttribute(tablaReferencia);
		}
		
		
		
		String descripcion = new String(codigo);

		if (tree.containsKey(codigo)) {

			descripcion = (String) tree.get(codigo);
		}

		return "Campo " + (campo.intValue() + 1) + "-" + descripcion;
	}
	
	
	/**
	 * Same Campo N-text format without any table lookup, for messages written out in full by the
	 * caller.
	 */
	private static String getDescripcionGlosa2(String codigo, Integer campo) {
		
		return "Campo " + (campo.intValue() + 1) + "-" + codigo;
	}

	//Carga los tipos de extemporaneidad
	public static List<TipoExtemporaneidad> getTipoExtemporaneidadInfo() {
		// Returns the list stored as TipoExtemporaneidades in the Context; when it is absent,
		// requireNonNull throws and the catch rebuilds it from the TipoDeExtemporaneidad
		// properties. The rebuilt list is not stored back, so each call, once per record, reads
		// the properties again.
		List<TipoExtemporaneidad> tipoextemporaneidades = new ArrayList<TipoExtemporaneidad>();
		try{ 			
			tipoextemporaneidades = (List<TipoExtemporaneidad>)Objects.requireNonNull(Context.getContext().getAttribute("TipoExtemporaneidades"));
	    }
	    catch (Exception e) { 		
	    	TipoExtemporaneidad tipoextemporaneidad=null;

	    	// Each key except MensajeUsuario holds a comma-separated column, and entry i of every
	    	// column forms one object. Example: CodigoTipo 04,06 with two-entry columns for the
	    	// other keys gives two objects sharing one MensajeUsuario.
	    	TreeMap tree = new TreeMap(PropertiesManager.getPropertiesByName("TipoDeExtemporaneidad","TipoDeExtemporaneidad"));
			String value;                                      	    	
			Set ks = tree.keySet();		    	
			Iterator iter=ks.iterator();
			
			String[] CodigoTipo 				= null;
			String[] TipoExtemporaneidad1 		= null;
			String[] Inicio_Radicacion	 		= null;
			String[] Fin_Radicacion 			= null;
			String[] Inicio_Vigencia 			= null;
			String[] Fin_Vigencia 				= null;	
			String MensajeUsuario 				= "";

			// Keys other than the seven listed are ignored; a key that is missing leaves its array
			// null.
			while(iter.hasNext()) { 
				value=(String)iter.next();
				
				if(value.equals("CodigoTipo"))				{ CodigoTipo 			= tree.get(value).toString().split(",");  				} 
						
				if(value.equals("TipoExtemporaneidad"))		{ TipoExtemporaneidad1 	= tree.get(value).toString().split(",");  				} 
				
				if(value.equals("Inicio_Radicacion"))		{ Inicio_Radicacion 	= tree.get(value).toString().split(",");  				} 
				
				if(value.equals("Fin_Radicacion"))			{ Fin_Radicacion 		= tree.get(value).toString().split(",");  				} 
				
				if(value.equals("Inicio_Vigencia"))			{ Inicio_Vigencia 		= tree.get(value).toString().split(",");  				} 
				
				if(value.equals("Fin_Vigencia"))			{ Fin_Vigencia 			= tree.get(value).toString().split(",");  				} 
				
				if(value.equals("MensajeUsuario"))			{ MensajeUsuario 		= tree.get(value).toString();  				} 
			}   
			
	        // CodigoTipo sets the count: without that key the loop raises NullPointerException,
	        // and a column shorter than it raises ArrayIndexOutOfBoundsException, neither caught
	        // because this code already runs inside the catch.
	        for (int i = 0; i < CodigoTipo.length; i++){ 
	        	tipoextemporaneidad =new TipoExtemporaneidad();
	        	tipoextemporaneidad.setCodigoTipo(CodigoTipo[i]);
	        	tipoextemporaneidad.setTipoExtemporaneidad(TipoExtemporaneidad1[i]);
	        	tipoextemporaneidad.setInicio_Radicacion(Inicio_Radicacion[i]);
	        	tipoextemporaneidad.setFin_Radicacion(Fin_Radicacion[i]);
	        	tipoextemporaneidad.setInicio_Vigencia(Inicio_Vigencia[i]);
	        	tipoextemporaneidad.setFin_Vigencia(Fin_Vigencia[i]);
	        	tipoextemporaneidad.setMensajeUsuario(MensajeUsuario);

		        tipoextemporaneidades.add(tipoextemporaneidad);	        	
	        	}
		}
	    
		return tipoextemporaneidades;
	}
	//verifica la existencia del tipo de extemporaneidad
	private static boolean getTipoExtemporaneidad(String tipo, List<TipoExtemporaneidad> ptipoextemporaneidad) {
		// True when any entry's code equals tipo; a null tipo matches nothing and gives false.
		boolean estado = false;

		for (TipoExtemporaneidad extemporaneidad : ptipoextemporaneidad) {			

			if (extemporaneidad.getCodigoTipo().equals(tipo)){
				estado = true;
			}
		}		
		return (estado);
	}
	
	//verifica la vigencia del tipo de extemporaneidad
	private static boolean getVigenciaExtemporaneidad(String tipo, List<TipoExtemporaneidad> ptipoextemporaneidad) {
		// Returns the ValidaFechaEntre result for the validity window of the last entry whose code
		// matches, so with several matches only the last counts; false when none matches.
		boolean estado = false;

		for (TipoExtemporaneidad extemporaneidad : ptipoextemporaneidad) {			

			if (extemporaneidad.getCodigoTipo().equals(tipo)){
				ValidaFechaEntre validafechaentre = new ValidaFechaEntre();				
				estado = validafechaentre.performValidation(extemporaneidad.getInicio_Vigencia(), extemporaneidad.getFin_Vigencia());
			}
		}		
		return (estado);
	}

	//Genera informe del Tipo de extemporaneidad
	public static String[] getResumenTipoExtemporaneidad() throws FileNotFoundException, IOException{
		// Reports the habilitation code and the last normalised claim type stored during
		// validation; String.valueOf turns a missing attribute into the text null.
		return new String[]{String.valueOf(Context.getContext().getAttribute("CodigoHabilitacion")),String.valueOf(Context.getContext().getAttribute("TipoExtemporaneidad"))};
	}
	
	/**
	 * ASCII letters only, in either case; the empty string matches and null gives false.
	 */
	public static boolean isAlphabetic(String s)
	{
	
	    return s != null && s.matches("[a-zA-Z]*");
	}
	
	/**
	 * ASCII digits only; the empty string counts as numeric and null gives false, so callers that
	 * use isNumeric treat an empty field as digits.
	 */
	public static boolean isNumeric(String s)
    {

        return s != null && s.matches("[0-9]*");
    }

	/**
	 * Accepts six-character plates laid out ABC123, ABC12D, 123ABC, AB1234 or A12345, and
	 * five-character ABC12; any other length fails. Example: ABC1D2 fails because after three
	 * letters the next two characters are not both digits.
	 */
	private static boolean ValidarPlaca(String placa) {
			String s = placa;				
			boolean pasa = false;
			String s1;
			if (s.length()==6){
				
				// The layouts are tried in order, so AB1234 reaches the two-letter branch only
				// because AB1 is neither all letters nor all digits.
				if (isAlphabetic(s.substring(0, 3))){     //1. si los 3 primeros caracteres son letras
					s1 = s.substring(3);
					
					if (isNumeric(s1)){						//2  si presenta ABC123 	   este formato de placa
						
						if (isAlphabetic(s.substring(0, 3))&&isNumeric(s.substring(3))){
							pasa = true;
						} 
					}
					else{										//3.  si los siguientes 2 caracteres son numeros valida ABC12B
						// Here the last three characters are not all digits, so the first two must
						// be digits and the sixth a letter.
						if (isNumeric(s1.substring(0, 2))){
							
							if (isNumeric(s1.substring(0, 2))&&isAlphabetic(s1.substring(2))){
								pasa = true;
							} 
						}
						else{
							
						}							
					}
				}
			
				else if (isNumeric(s.substring(0, 3))){//la placas es numerica y se evaluan los ultimos 3 caracteres (123ABC)
					
					// Digits first: the last three must all be letters, as in 123ABC.
					if (isAlphabetic(s.substring(3))){
						pasa = true;
					}				
				}
				
				else if (isAlphabetic(s.substring(0, 2))){//si la placa es AB1234
				
					if (isAlphabetic(s.substring(0, 2))&&isNumeric(s.substring(2))){
						pasa = true;
					} 
				}
				
				else if (isAlphabetic(s.substring(0, 1))){//si la placa es A12345
					// A12345 gets here because A12 and A1 fail the earlier tests.
					if (isAlphabetic(s.substring(0, 1))&&isNumeric(s.substring(1))){
						pasa = true;
					} 
				}					
				else{
					pasa = false;

				}
		
			}//Validacion de la placa antigua de colombia
			else if(s.length()==5){
				
				// Five characters: three letters followed by two digits.
				if (isAlphabetic(s.substring(0, 3))){      
					s1 = s.substring(3);
					
					if (isNumeric(s1)){//ABC12
						if (isAlphabetic(s.substring(0, 3))&&isNumeric(s.substring(3))){
							pasa = true;
						}
						
					}
					else{
						pasa = false;
					}
					
				}
				
				else{
					pasa=false;
				}
				
			}
			else{
				pasa = false;
			}
				
			return pasa;
	}

	/**
	 * False when every character is 0, including for the empty string; true otherwise. Example:
	 * 000000 gives veces 6, equal to the length 6, so false; 100000 gives 5, so true.
	 */
	private static boolean ValidarContenidoDocumento(String documento) {
		boolean pasa = false;
		String s = documento;
		Integer veces = 0;
		char[] chars = s.toCharArray();
		for(char ch : chars){
		    if(ch == '0'){
		        veces++;
		    }
		}
		
		// The int length is boxed to Integer for equals, so the comparison is by value.
		if (veces.equals(s.length())) {
			pasa = false;
		}
		else{
			pasa = true;
		}
		
		return pasa;
	}	
	
	/**
	 * Medical cap per year from a fixed table keyed by the four-digit year text; for the last
	 * three years in the table a status of 6 in aseguramiento selects a lower cap. A year outside
	 * the table returns 0.0.
	 */
	private static Double topes_medico(String ano, String aseguramiento) {

		Double tope_medico = 0.0;

		switch (ano) {

		case "2000":
			tope_medico = 6936000.0000;
			break;

		case "2001":
			tope_medico = 7626664.0000;
			break;

		case "2002":
			tope_medico = 8240000.0000;
			break;

		case "2003":
			tope_medico = 8853336.0000;
			break;

		case "2004":
			tope_medico = 9546664.0000;
			break;

		case "2005":
			tope_medico = 10173336.0000;
			break;
			
		case "2006":
			tope_medico = 10880000.0000;
			break;
			
		case "2007":
			tope_medico = 11565336.0000;
			break;

		case "2008":
			tope_medico = 12306664.0000;
			break;
		
		case "2009":
			tope_medico = 13250664.0000;
			break;
			
		case "2010":
			tope_medico = 13733336.0000;
			break;
			
		case "2011":
			tope_medico = 14282664.0000;
			break;
	
		case "2012":
			tope_medico = 15112000.0000;
			break;
			
		case "2013":
			tope_medico = 15720000.0000;
			break;
			
		case "2014":
			tope_medico = 16426664.0000;
			break;

		case "2015":
			tope_medico = 17182664.0000;
			break;

		case "2016":
			tope_medico = 18385464.0000;
			break;
			
		case "2017":
			tope_medico = 19672456.0000;
			break;
			
		case "2018":
			tope_medico = 20833120.0000;
			break;
			
		case "2019":
			tope_medico = 22083096.0000;
			break;
			
		case "2020":
			tope_medico = 23408080.0000;
			break;
			
		case "2021":
			tope_medico = 24227360.0000;	
			break;
			
			
		case "2022":
			// aseguramiento comes from field 27 of the record and is compared as text.
			if(aseguramiento.equals("6"))
			{
				tope_medico = 16666654.2000;
			}
			else
			{
				tope_medico = 26666664.0000;
			}
			break;
			
		case "2023":
			
			if(aseguramiento.equals("6"))
			{
				tope_medico = 18599782.6000;
			}
			else
			{
				tope_medico = 29759652.1600;
			}
			
			break;
			
		case "2024":
			
			if(aseguramiento.equals("6"))
			{
				tope_medico = 20640355.7500;
			}
			else
			{
				tope_medico = 33024569.2000;
			}
			
			break;
			
		// An unknown year, or text not in the four-digit form, gives 0.0, which makes any positive
		// medical amount exceed the cap.
		default:
			tope_medico = 0.0000;
			break;

		}
		return tope_medico;
	}

	/**
	 * Transport cap per year from a fixed table keyed by the four-digit year text, with no
	 * dependence on insurance status.
	 */
	private static Double topes_transporte(String ano) {
		Double tope_transporte = 0.0;

		 
		switch (ano) {

		case "2000":
			tope_transporte = 86700.000;
			break;

		case "2001":
			tope_transporte = 95333.300;
			break;

		case "2002":
			tope_transporte = 103000.000;
			break;
			
		case "2003":
			tope_transporte = 110666.700;
			break;

		case "2004":
			tope_transporte = 119333.300;
			break;

		case "2005":
			tope_transporte = 127166.700;
			break;
		
		case "2006":
			tope_transporte = 136000.000;
			break;

		case "2007":
			tope_transporte = 144566.700;
			break;
			
		case "2008":
			tope_transporte = 153833.300;
			break;
			
		case "2009":
			tope_transporte =165633.300;
			break;

		case "2010":
			tope_transporte = 171666.700;
			break;
			
		case "2011":
			tope_transporte = 178533.300;
			break;

		case "2012":
			tope_transporte = 188900.000;
			break;
			
		case "2013":
			tope_transporte = 196500.000;
			break;
		
		case "2014":
			tope_transporte = 205333.300;
			break;
			
		case "2015":
			tope_transporte = 214783.300;
			break;

		case "2016":
			tope_transporte =229818.300;
			break;
			
		case "2017":
			tope_transporte =245905.600;
			break;
			
		case "2018":
			tope_transporte =260414.000;
			break;

		case "2019":
			tope_transporte =276038.700;
			break;
			
		case "2020":
			tope_transporte =292601.000;
			break;
			
		case "2021":
			tope_transporte =302842.000;
			break;
			
		case "2022":
			tope_transporte =333333.330;
			break;
			
		case "2023":
			tope_transporte =371953.240;
			break;
			
		case "2024":
			tope_transporte =412760.050;
			break;
			
		// An unknown year gives 0.0, so any positive transport amount exceeds the cap; in the
		// FURTRAN check anything above 0.1 is rejected.
		default:
			tope_transporte = 0.000;
			break;

		}
		return tope_transporte;
	}
	
}
