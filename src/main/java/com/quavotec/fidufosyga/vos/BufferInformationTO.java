/*
 * Keeps a synchronized list of objects: setAddObjects appends anything, while
 * setObjectsToComparate appends an InformationDataType only when no held entry has the same
 * abbreviation.
 */
package com.quavotec.fidufosyga.vos;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public class BufferInformationTO {
	
	private Collection<Object> objectsToComparate;
	
	public BufferInformationTO() {
		objectsToComparate=Collections.synchronizedCollection(new ArrayList<Object>());
	}
	
	
	public Collection<Object> getObjectsToComparate() {
		return objectsToComparate;
	}
	
	public void setAddObjects(Object pData){
		
		objectsToComparate.add(pData);
	}
	
	public void setObjectsToComparate(Object pData) {
		
		InformationDataType info;
		boolean noExiste=true;
		
		// An empty list gets pData here; the loop below then finds it, so it is not added twice.
		if(objectsToComparate.isEmpty()){
			
			objectsToComparate.add(pData);
		}
		
		Iterator<Object> iterator= objectsToComparate.iterator();
		
		while(iterator.hasNext()){
			
			// Every held element must be an InformationDataType, or this cast throws
			// ClassCastException.
			info=(InformationDataType) iterator.next();		
			
			if(info.getAbbreviation().equals(((InformationDataType)pData).getAbbreviation())){
				noExiste=false;		
			}
		}
		
		if(noExiste){
			objectsToComparate.add(pData);
		}
	}
	
}
