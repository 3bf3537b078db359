/*
 * SAX handler that builds one FormularioModel from a rules XML document as start tags arrive. Each
 * start tag is offered to every handler method, and each acts only on its own element name,
 * compared ignoring case. Nesting is tracked by position alone: Campo attaches to the last ARCHIVO
 * added, validacion to that file's last Campo, and param to that field's last validacion. The
 * document must therefore declare each parent before its children. The model is put into the
 * shared Context under its tipo when TipoFormulario is read.
 */
package com.quavotec.fidufosyga.xml;

import com.quavotec.fidufosyga.context.Context;
import com.quavotec.fidufosyga.exception.GeneralException;
import com.quavotec.fidufosyga.model.ArchivoModel;
import com.quavotec.fidufosyga.model.CampoValidaciones;
import com.quavotec.fidufosyga.model.FormularioModel;
import com.quavotec.fidufosyga.rules.Validable;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class XMLRulesLoader extends DefaultHandler {

	/**
	 * The single model filled by every element, so one loader instance yields one form.
	 */
	private final FormularioModel formulario = new FormularioModel();

	/**
	 * Only start tags matter: endElement and characters are empty, so all data comes from
	 * attributes and text content is ignored.
	 */
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes atts) {
		manejarFormulario(localName,atts);
		manejarPaquete(localName,atts);
		manejarFiltro(localName,atts);
		manejarTabla(localName,atts);
		manejarArchivo(localName,atts);
		manejarCampo(localName,atts);
		manejarValidacion(localName,atts);
		manejarParametro(localName,atts);
		
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
	}

	@Override
	public void characters(char[] chars, int start, int length) {
		
	}
	
	/**
	 * cifrado and compresion go through Boolean.valueOf, so any value other than "true" in any
	 * case becomes false; unknown attributes are skipped.
	 */
	private void manejarFormulario(String localName, Attributes atts){
		if (localName.equalsIgnoreCase("TipoFormulario")) {
			int length = atts.getLength();
			if (length > 0) {
				for (int i = 0; i < length; i++) {
					if (atts.getQName(i).equalsIgnoreCase("version")) {
						formulario.setVersion(atts.getValue(i));
					}else if (atts.getQName(i).equalsIgnoreCase("tipo")) {
						formulario.setTipoFormulario(atts.getValue(i));
					}else if (atts.getQName(i).equalsIgnoreCase("archivoGlosas")) {
						formulario.setArchivoGlosas(atts.getValue(i));
					}else if (atts.getQName(i).equalsIgnoreCase("cifrado")) {
						formulario.setCifrado(Boolean.valueOf(atts.getValue(i)));
					}else if (atts.getQName(i).equalsIgnoreCase("compresion")) {		
						formulario.setCompresion(Boolean.valueOf(atts.getValue(i)));
					}		
				}
			}
			// tipo is required because it is the key the form is stored under; without it parsing
			// stops with a GeneralException.
			if(formulario.getTipoFormulario() == null){
				GeneralException ex=new GeneralException("No se encontro atributo tipo en el archivo XML "
						+ " verifique la version de esta aplicación", new Exception());
				throw ex;
			}
			// Registration happens at the TipoFormulario tag itself, before the child elements
			// that fill the model's lists are parsed.
			Context ctx=Context.getContext();
			//se agrega el modelo del formulario al contexto
			ctx.addAttribute(formulario.getTipoFormulario(),formulario);
		}
	}
	
	/**
	 * Each ParamPaquete contributes one nombre/valor pair; a missing attribute leaves its side
	 * null.
	 */
	private void manejarPaquete(String localName, Attributes atts){
		if (localName.equalsIgnoreCase("ParamPaquete")) {
			int length = atts.getLength();
			if (length > 0) {
				String nombre=null;
				String valor=null;
				for (int i = 0; i < length; i++) {
					if (atts.getQName(i).equalsIgnoreCase("nombre")) {
						nombre=atts.getValue(i);
					}else if (atts.getQName(i).equalsIgnoreCase("valor")) {
						valor=atts.getValue(i);
					}
				}
				try{
					// Any exception from put is rethrown as a GeneralException whose message names
					// both values.
					formulario.getParametrosPaquete().put(nombre,valor);
				}catch(Exception e){
					GeneralException ex=new GeneralException("No se puede agregar el parametro " + nombre+" "+ valor
							+ " verifique la version de esta aplicación", e);
					throw ex;
				}
			}
		}
	}
	
	/**
	 * Every comodin value is appended to the form's filter list; other attributes on Filtro are
	 * ignored.
	 */
	private void manejarFiltro(String localName, Attributes atts){
		if (localName.equalsIgnoreCase("Filtro")) {
			int length = atts.getLength();
			if (length > 0) {
				for (int i = 0; i < length; i++) {
					if (atts.getQName(i).equalsIgnoreCase("comodin")) {
						formulario.getFiltros().add(atts.getValue(i));
					}
				}	
			}
		}
	}
	
	/**
	 * A Tabla element can feed both lists: Descripcion goes to the description list and its own
	 * Tabla attribute to the source list, so the lists stay aligned only if each element carries
	 * both.
	 */
	private void manejarTabla(String localName, Attributes atts){
		if (localName.equalsIgnoreCase("Tabla")) {
			int length = atts.getLength();
			if (length > 0) {
				for (int i = 0; i < length; i++) {
					if (atts.getQName(i).equalsIgnoreCase("Descripcion")) {
						formulario.getTablasDescripcion().add(atts.getValue(i));
					}else if (atts.getQName(i).equalsIgnoreCase("Tabla")) {
						formulario.getTablasOrigen().add(atts.getValue(i));
					}
				}	
			}
	
		}
	}
	
	/**
	 * An ArchivoModel is added for every ARCHIVO tag, even one without attributes, and becomes the
	 * target of the Campo tags that follow.
	 */
	private void manejarArchivo(String localName, Attributes atts){
		if (localName.equalsIgnoreCase("ARCHIVO")) {
			ArchivoModel archivo=new ArchivoModel();
			int length = atts.getLength();
			if (length > 0) {
				for (int i = 0; i < length; i++) {
					if (atts.getQName(i).equalsIgnoreCase("tipo")) {
						archivo.setTipoArchivo(atts.getValue(i));
					}else if (atts.getQName(i).equalsIgnoreCase("numeroCampos")) {
						// numeroCampos and longitudNombre must be decimal integers; otherwise new
						// Integer throws NumberFormatException, which is not caught and ends the
						// parse.
						archivo.setLongitudCampos(new Integer(atts.getValue(i)));
					}else if (atts.getQName(i).equalsIgnoreCase("formatoNombre")) {
						archivo.setFormatoNombre(atts.getValue(i));
					}else if (atts.getQName(i).equalsIgnoreCase("longitudNombre")) {
						archivo.setLongitudNombre(new Integer(atts.getValue(i)));
					}else if (atts.getQName(i).equalsIgnoreCase("esObligatorio")) {
						archivo.setEsObligatorio(Boolean.valueOf(atts.getValue(i)));
					}
				}	
			}
			formulario.getArchivosValidar().add(archivo);
		}
	}
	
	private void manejarCampo(String localName, Attributes atts){
		if (localName.equalsIgnoreCase("Campo")) {
			// Takes the most recently added file; a Campo before any ARCHIVO gives index -1 and
			// get throws.
			ArchivoModel archivoActual = formulario.getArchivosValidar().get(formulario.getArchivosValidar().size()-1);
			CampoValidaciones campoNuevo = new CampoValidaciones();
			// The field is attached before its attributes are read, so it is in the list even when
			// orden is absent.
			archivoActual.getCamposValidacion().add(campoNuevo);
			int length = atts.getLength();
			if (length > 0) {
				for (int i = 0; i < length; i++) {
					if (atts.getQName(i).equalsIgnoreCase("orden")) {
					    campoNuevo.setNumeroCampo(new Integer(atts.getValue(i)));
					}else if (atts.getQName(i).equalsIgnoreCase("all")) {
						campoNuevo.setCampoIgualRegistros(atts.getValue(i));
					}
				}	
			}
		}
	}

	/**
	 * Creates one rule object per validacion tag from its clase attribute and attaches it to the
	 * last field of the last file.
	 */
	@SuppressWarnings("unchecked")
	private void manejarValidacion(String localName, Attributes atts) throws GeneralException{
		if (localName.equalsIgnoreCase("validacion")) {
			ArchivoModel archivoActual = formulario.getArchivosValidar().get(formulario.getArchivosValidar().size()-1);
			CampoValidaciones campoActual = archivoActual.getCamposValidacion().get(archivoActual.getCamposValidacion().size()-1);
			// This cast requires getListaValidaciones to return an ArrayList.
			ArrayList<Validable> listaValidaciones = (ArrayList<Validable>) campoActual.getListaValidaciones();
			int length = atts.getLength();
			if (length > 0) {
				Validable val=null;
				String glosa=null;
				boolean cruzada=false;
				boolean alerta = false;
				for (int i = 0; i < length; i++) {
					if (atts.getQName(i).equalsIgnoreCase("clase")) {
						// The name in clase is resolved inside the rules package and the class
						// needs a public no-argument constructor; any reflection failure becomes a
						// GeneralException naming the rule.
						try{
							//se instancia la clase que implementa la validacion
							Class cl=Class
							.forName("com.quavotec.fidufosyga.rules."+atts.getValue(i));
							Constructor co=cl.getConstructor();
							val=(Validable)co.newInstance();

						}catch(ClassNotFoundException | IllegalAccessException | IllegalArgumentException | InstantiationException | NoSuchMethodException | SecurityException | InvocationTargetException e){
							GeneralException ex=new GeneralException("No se encuentra la regla "+atts.getValue(i)+" verifique la version de esta aplicación", e);
							throw ex;
						}
					}else if (atts.getQName(i).equalsIgnoreCase("glosa")) {
						glosa=atts.getValue(i);
					}else if(atts.getQName(i).equalsIgnoreCase("cruzada")){
						cruzada=Boolean.valueOf(atts.getValue(i));
					}else if(atts.getQName(i).equalsIgnoreCase("alerta")){
						alerta=Boolean.valueOf(atts.getValue(i));
					}
				}
				// clase must be present, since only it sets val; without it these calls are made
				// on null.
				val.setCruzada(cruzada);
				val.setGlosa(glosa);
				val.setAlerta(alerta);
				// Each rule starts with a new empty parameter map that the following param tags
				// fill.
				val.setParams(new HashMap<>());
				listaValidaciones.add(val);
			}
		}
	}
	
	/**
	 * Adds one nombre/valor pair to the most recent rule, so a param must follow a validacion
	 * within the same field, as each lookup takes the last element of its list.
	 */
	private void manejarParametro(String localName, Attributes atts) throws GeneralException{
		if (localName.equalsIgnoreCase("param")) {
			ArchivoModel archivoActual = formulario.getArchivosValidar().get(formulario.getArchivosValidar().size()-1);
			CampoValidaciones campoActual = archivoActual.getCamposValidacion().get(archivoActual.getCamposValidacion().size()-1);
			Validable validacionActual = campoActual.getListaValidaciones().get(campoActual.getListaValidaciones().size()-1);
			int length = atts.getLength();
			if (length > 0) {
				String nombre=null;
				String valor=null;
				for (int i = 0; i < length; i++) {
					if (atts.getQName(i).equalsIgnoreCase("nombre")) {
						nombre=atts.getValue(i);
					}else if (atts.getQName(i).equalsIgnoreCase("valor")) {
						valor=atts.getValue(i);
					}
				}
				try{
					// Errors from addParams are rethrown as a GeneralException carrying the name
					// and value.
					validacionActual.addParams(nombre, valor);
				}catch(Exception e){
					GeneralException ex=new GeneralException("No se puede agregar el parametro " + nombre+" "+ valor
							+ " verifique la version de esta aplicación", e);
					throw ex;
				}
			}
		}
	}

}
