/*
 * Packs files into one package and unpacks it again. empaquetar encrypts each path in
 * archivosAEmpaquetar to a .tmpcry copy in directorioSalida, zips those copies into nombrePaquete,
 * and deletes the copies when borrarOrigen is true. desempaquetar unzips a package into
 * directorioSalida and decrypts each extracted entry there, dropping the .tmpcry suffix.
 * borrarOrigen also decides whether the decrypt methods delete their encrypted input.
 */
package com.quavotec.fidufosyga.model;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PaqueteModel {
	private String nombrePaquete;
	private String directorioSalida;
	/**
	 * Maps each file to pack to whether cifrarArchivo may delete that original after encrypting
	 * it; the deletion also needs borrarOrigen.
	 */
	private Map<String,Boolean> archivosAEmpaquetar = new HashMap<String,Boolean>();
	private boolean borrarOrigen = true;
	
	public PaqueteModel(String paquete,Map<String ,Boolean> archivos,String directorio){
		// Adds a trailing separator, since every output path is built by plain concatenation with
		// directorioSalida.
		if(!directorio.endsWith(File.separator))
			directorio+=File.separator;
		this.nombrePaquete = paquete;
		this.directorioSalida = directorio;
		this.archivosAEmpaquetar = archivos;
	}
	/**
	 * @return the directorioSalida
	 */
	public String getDirectorioSalida() {
		return directorioSalida;
	}
	/**
	 * @param directorioSalida the directorioSalida to set
	 */
	public void setDirectorioSalida(String directorioSalida) {
		this.directorioSalida = directorioSalida;
	}
	
	public Map<String, Boolean> getArchivosAEmpaquetar() {
		return archivosAEmpaquetar;
	}
	public void setArchivosAEmpaquetar(Map<String, Boolean> archivosAEmpaquetar) {
		this.archivosAEmpaquetar = archivosAEmpaquetar;
	}
	/**
	 * @return the nombrePaquete
	 */
	public String getNombrePaquete() {
		return nombrePaquete;
	}
	/**
	 * @param nombrePaquete the nombrePaquete to set
	 */
	public void setNombrePaquete(String nombrePaquete) {
		this.nombrePaquete = nombrePaquete;
	}
	/**
	 * @return the borrarOrigen
	 */
	public boolean isBorrarOrigen() {
		return borrarOrigen;
	}
	/**
	 * @param borrarOrigenes the borrarOrigen to set
	 */
	public void setBorrarOrigen(boolean borrarOrigenes) {
		this.borrarOrigen = borrarOrigenes;
	}
	public void empaquetar(){
		
		// An empty map returns before any zip is written.
		if(this.archivosAEmpaquetar.size()==0)
			return;
		List<String> listaComprimir = new ArrayList<String>();
		for(String nombreArchivo:this.archivosAEmpaquetar.keySet()){
			
			String archivoCifrado = this.cifrarArchivo(nombreArchivo);
			listaComprimir.add(archivoCifrado);
			
		}
		// The package is written to nombrePaquete exactly as given, not under directorioSalida.
		this.comprimir(this.nombrePaquete,listaComprimir);
		if(this.borrarOrigen){
			this.borrarArchivos(listaComprimir);
		}
		
		
	}
	
	public void desempaquetar(){
		List<String> archivosDescomprimidos = null;
		
		archivosDescomprimidos =this.descomprimirArchivos(this.nombrePaquete);
		
		Iterator<String> iter = archivosDescomprimidos.iterator();
		while(iter.hasNext()){
			this.descifrarArchivo(iter.next());	
		}
		
		
	}
	/**
	 * @param nombrePaquete paquete de properties cifrados y comprimidos a descomprimir y descifrar
	 */
	public void desempaquetarproperties(String nombrePaquete){
		List<String> archivosDescomprimidos = null;
		
		archivosDescomprimidos =this.descomprimirArchivos(nombrePaquete);
		
		Iterator<String> iter = archivosDescomprimidos.iterator();
		while(iter.hasNext()){
			this.descifrarArchivo(iter.next());	
		}
		
		
	}
	
	
	/**
	 * Zips the unencrypted keys of archivosAEmpaquetar into directorioSalida plus Archivo;
	 * empaquetar uses the two-argument form instead.
	 */
	public void comprimir(String Archivo){
		Zip compresion = new Zip(this.directorioSalida+Archivo);
		List<String> lista =  new ArrayList<String>();
		Iterator<String> iter = this.archivosAEmpaquetar.keySet().iterator();
		while(iter.hasNext()){
			lista.add(iter.next());
		}
		compresion.Comprimir(lista);
	}
public void comprimir(String Archivo,List<String> listaComprimir){
		
		Zip compresion = new Zip(Archivo);
		compresion.Comprimir(listaComprimir);
		
	}
	/**
	 * Writes directorioSalida plus the base name plus .tmpcry and returns that path, e.g.
	 * /in/a.val with /out/ gives /out/a.val.tmpcry.
	 */
	public String cifrarArchivo(String nombreArchivo){
		Crypto cifrado = new Crypto();
		File archivo= new File(nombreArchivo);
		String nombre = archivo.getName();
		String nombreCifrado =this.directorioSalida+nombre+".tmpcry";
		cifrado.encryptPlainFile(nombreArchivo, nombreCifrado);
		if(this.archivosAEmpaquetar.get(nombreArchivo) && this.borrarOrigen){
			archivo.delete();
		}
		
		return nombreCifrado;
	}
	/**
	 * @param nombreCifrado ruta del paquete .pak; descifra el .tmpcry del mismo nombre
	 *        del directorio de salida a un .properties
	 * @return nombre del archivo cifrado (.tmpcry)
	 */
	public String descifrarArchivoproperty(String nombreCifrado){
		Crypto cifrado = new Crypto();
		File archivo= new File(nombreCifrado);
		String nombre = archivo.getName();
		String nombreArchivo = nombre.replaceAll(".pak", ".properties");//cambia la extension
		nombreCifrado = nombre.replaceAll(".pak", ".tmpcry");
		// The file removed below is the .tmpcry in directorioSalida, not the .pak passed in, and
		// the name returned has no directory.
		File archivo2= new File(this.directorioSalida+nombreCifrado);
		System.out.println(nombreCifrado);
		cifrado.decryptPlainFile(this.directorioSalida+nombreCifrado, this.directorioSalida+nombreArchivo);
			if(this.borrarOrigen){
				archivo2.delete();
		   	}
		
		return nombreCifrado;
	}
	/**
	 * Writes the decrypted file to directorioSalida under the base name minus .tmpcry. It returns
	 * the encrypted path it was given, whereas descifrarArchivoXml returns the decrypted path.
	 */
	public String descifrarArchivo(String nombreCifrado){
		Crypto cifrado = new Crypto();
		File archivo= new File(nombreCifrado);
		String nombre = archivo.getName();
		String nombreArchivo = nombre.replaceAll(".tmpcry", "");//quita la extension
		cifrado.decryptPlainFile(nombreCifrado, this.directorioSalida+nombreArchivo);
		if(this.borrarOrigen){
			archivo.delete();
		}
		
		return nombreCifrado;
	}
	/**
	 * Extracts into directorioSalida; desempaquetar passes each name in the list returned by Zip
	 * to descifrarArchivo.
	 */
	public List<String> descomprimirArchivos(String nombreArchivo){
		List<String> archivosDescomprimidos = new ArrayList<String>();
		Zip compresion = new Zip(nombreArchivo);
		archivosDescomprimidos = compresion.Descomprimir(this.directorioSalida);
		return archivosDescomprimidos;
	}
	/**
	 * Each name must be at least 11 characters long, because its last 11 characters are compared
	 * with .val.tmpcry.
	 */
	public void borrarArchivos(List<String> listaBorrar){
		for(String nombreArchivo:listaBorrar){
			String nombreArchivo3 = "";
			int cont = nombreArchivo.length();
			String extarch = nombreArchivo.substring(cont -11);
			// For names containing FURIPS2, also deletes the .val file with the same stem.
			if (nombreArchivo.contains("FURIPS2")){
				nombreArchivo3 = nombreArchivo.replaceAll(".val.tmpcry", ".val");
				File archivo2= new File(nombreArchivo3);
				archivo2.delete();
			}
			// Encrypted .val copies also lose their .txt counterpart, e.g. /out/a.val.tmpcry
			// removes /out/a.txt.
			if (extarch.equals(".val.tmpcry")){
				String nombreTxt = nombreArchivo.replaceAll(".val.tmpcry", ".txt");
				File archivo2= new File(nombreTxt);
				archivo2.delete();
			}
			File archivo= new File(nombreArchivo);
			archivo.delete();
		}
	}
	
	public String descifrarArchivoXml(String nombreCifrado){
		File archivo = new File(nombreCifrado);
		
			Crypto cifrado = new Crypto();
			String nombre = archivo.getName();
			nombreCifrado = nombre.replaceAll(".tmpcry", "");//quita la extension
			cifrado.decryptPlainFile(archivo.getAbsolutePath(), this.directorioSalida+nombreCifrado);
			if(this.borrarOrigen){
				archivo.delete();
			}
		
		// Returns the full decrypted path, directory included.
		return this.directorioSalida+nombreCifrado;// le quito la extension
		
	}
	
	
}
