package com.quavotec.fidufosyga.vos;

import com.csvreader.CsvReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds every record of one CSV file in memory and builds views on demand. fileContent is keyed by
 * one column, filedetalle holds per-key sums or pairs, and archivoDetalle holds four-column
 * projections.
 */
public class InformationDataType {
	
	private String abbreviation;//sigla que identifica el archivo
	private int orden;//campo por el cual se quiere hacer la comparación
	private Map<String, String> filedetalle;// para sumatorias
	private CsvReader csvData;//archivo csv cargado
	private Map<String, String[]> fileContent;//contenido de los archivos en cada posición
	private Collection csvDataCol;//información sobre el archivo
	private boolean validationBidirectional;//validación relacionada con otro archivo 
	private String abbreviationBidirectional;//sigla del archivo relacionado
	private File currentFile;
	private List<String[]> archivoDetalle;
	
	/**
	 * Constructor
	 * @param pSigla sigla del archivo
	 * @param fileName ruta del archivo
	 * @param delimiter separador del csv
	 * @param charset codificación del csv
	 */
	public InformationDataType( String pSigla, File fileName, char delimiter, Charset charset){
		// init() runs first so every collection exists even if the file cannot be opened. A
		// missing file prints the trace and leaves csvDataCol empty.
		init();
		abbreviation=pSigla;
		currentFile = fileName;
		try {
			//cargar .csv
			csvData= new CsvReader(fileName.toString(), delimiter, charset);
			toFillCollection();
			csvData.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	public InformationDataType(){
		init();
	}
	
	private void init(){
		abbreviation="";
		// -1 means no index has been built, so the first lookup always indexes.
		orden=-1;
		fileContent=new LinkedHashMap<String, String[]>();
		filedetalle = new HashMap<String, String>();
		csvDataCol= Collections.synchronizedCollection(new ArrayList<String[]>());
		csvData=null;
		validationBidirectional=false;
		abbreviationBidirectional="";
	}
	
	/**Método para indexar los registros del archivo según el campo para realizar la
	 * comparación y los almacena en el mapa del contenido
	 * @param pOrden campo usado como clave
	 */
	public void sortMapByKey(int pOrden){
		String[] values;
		Iterator it;
		setOrden(pOrden);
		fileContent= new LinkedHashMap<String, String[]>();
		it=csvDataCol.iterator();
		while(it.hasNext()){
			values= (String[]) it.next();
			// A later row with the same key replaces the earlier one but keeps its insertion
			// position. A row with fewer than pOrden+1 columns throws.
			fileContent.put(values[pOrden], values);
		}
	}
	
	/**
	 * Sums column pOrden over each run of consecutive equal values in column pOrden2, counting
	 * only rows whose pOrden3 value is in listaString. Rows (A,10,x), (A,5,y), (B,7,x) with list
	 * [x] give A=10.0 and B=7.0. Runs go by adjacency, so with A,A,B,A only the last A run is
	 * kept.
	 */
	public void traecolumna(int pOrden, int pOrden2, int pOrden3, ArrayList<String> listaString){
		String[] values;
		Iterator it;
		setOrden(pOrden);
		filedetalle= new HashMap<String, String>();
		String fact="";
		String fact2="";
		int cont=0;
		
		String vlr="0";
		double vlrttl=0;
		String tpserv="";
		String vlrser="";
		it=csvDataCol.iterator();
		while(it.hasNext()){
			values= (String[]) it.next();
			tpserv=values[pOrden3];
			fact=values[pOrden2];
			vlr=values[pOrden];
			cont++;
			//variable para almacenar el primer número de la factura e iterarla
			if(cont==1){
				fact2=fact;
			}
			if(fact.equals(fact2)){
				// A type listed twice in listaString adds the amount twice.
				for(int i=0; i< listaString.size(); i++){
					vlrser = listaString.get(i);
					if(vlrser.equals(tpserv)){
						// Only rows of a listed type are parsed, so non-numeric amounts on other
						// rows are ignored.
						vlrttl= vlrttl + Double.parseDouble(vlr);
					}
				}
				
			}else{
				// This closes the previous run and starts the new run with the current row.
				filedetalle.put(fact2, String.valueOf(vlrttl));
				vlrttl=0; 
				for(int i=0; i< listaString.size(); i++){
					vlrser = listaString.get(i);
					if(vlrser.equals(tpserv)){
						vlrttl= vlrttl + Double.parseDouble(vlr);	
					}
				}
			}
			
			fact2=fact;
		}
		// Stores the last run, which the loop never closes.
		filedetalle.put(fact2, String.valueOf(vlrttl));
	}
	
	/**
	 * Maps column cmpfurip1_1 to column cmpfurip1_2 for every row, the last row winning on
	 * repeated keys. It sets orden but leaves fileContent as it was.
	 */
	public void traecolumna2(int cmpfurip1_1, int cmpfurip1_2, String cmpfurip2_1, String cmpfurip2_0, ArrayList<String> listaString){
		String[] values;
		Iterator it;
		setOrden(cmpfurip1_1);
		filedetalle= new HashMap<String, String>();
		String fact="";
		String consecfact="";
		it=csvDataCol.iterator();
		while(it.hasNext()){
			values= (String[]) it.next();
			fact=values[cmpfurip1_1];
			consecfact=values[cmpfurip1_2];
			filedetalle.put(fact, consecfact);
		}
	}
	
	public void llenarColumnasComparacionSuma(int llave1Archivo2, int llave2Archivo2, int campoSumatoria, int campoFiltro ) {
		String[] values;
		String[] datos;
		Iterator it;
		
		archivoDetalle = new ArrayList<String[]>();
		
		it=csvDataCol.iterator();
		while(it.hasNext()){
			// A new array per row is needed, since reusing one would make every entry show the
			// last row. The position order [key1, key2, filter, sum] is what sumarValoresConFiltro
			// reads.
			datos = new String[4];
			values= (String[]) it.next();
			datos[0] = values[llave1Archivo2];
			datos[1] = values[llave2Archivo2];
			datos[2] = values[campoFiltro];
			datos[3] = values[campoSumatoria];
			archivoDetalle.add(datos);
		}
		
	}


	/**
	 * Llenado de la colección con los registros del archivo
	 */
	private void toFillCollection(){
		String[] dataRecords;
		try{
			// An IOException stops reading and keeps the records read so far.
			while(csvData.readRecord()){
				dataRecords=csvData.getValues();
				csvDataCol.add(dataRecords);
			}
		}catch(IOException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Devuelve el mapa interno con la data del archivo de entrada con
	 * clave para la comparación
	 * @return mapa
	 */
	public Map<String, String[]> getFileContent(){
		// This stays empty until sortMapByKey is called.
		return fileContent;
	}
	
	public Map<String, String> getFileDetalle() {
		return filedetalle;
	}
	
	
	/**
	 * Método para traer la sigla del archivo
	 * @return abbreviation
	 */
	public String getAbbreviation() {
		return abbreviation;
	}

	/**
	 * @param abbreviation para setear la abreviación
	 */
	public void setAbbreviation(String abbreviation) {
		this.abbreviation = abbreviation;
	}
	
	/**
	 * Especifica el lector del csv
	 * @param csvData csv previamente abierto
	 */
	public void setCsvData(CsvReader csvData) {
		this.csvData = csvData;
	}
	
	public boolean isValidationBidirectional() {
		return validationBidirectional;
	}
	
	public void setValidationBidirectional(boolean validationBidirectional) {
		this.validationBidirectional = validationBidirectional;
	}
	
	public String getAbbreviationBidirectional() {
		return abbreviationBidirectional;
	}
	
	public void setAbbreviationBidirectional(String abbreviationBidirectional) {
		this.abbreviationBidirectional = abbreviationBidirectional;
	}

	/**
	 * @return the csvDataCol
	 */
	public Collection getCsvDataCol() {
		return csvDataCol;
	}

	/**
	 * @param csvDataCol the csvDataCol to set
	 */
	public void setCsvDataCol(Collection csvDataCol) {
		this.csvDataCol = csvDataCol;
	}

	
	public File getCurrentFile() {
		return currentFile;
	}
	
	public int getOrden() {
		return orden;
	}
	
	public void setOrden(int orden) {
		this.orden = orden;
	}

	public List<String[]> getArchivoDetalle() {
		// This stays null until llenarColumnasComparacionSuma runs.
		return archivoDetalle;
	}

	public void setArchivoDetalle(List<String[]> archivoDetalle) {
		this.archivoDetalle = archivoDetalle;
	}

	public CsvReader getCsvData() {
		return csvData;
	}
}
