/*
 * Holds the id and display name of one starred contact; ISOFT_ViewContactActivity builds these
 * from contact rows and compares them by name.
 */
package com.belrenix.myphotophone.data;

public class ISOFT_favriteAdd {
	String contactId;
	String name;
	public ISOFT_favriteAdd(String id, String name){
		this.contactId = id;
		this.name = name;
	}
	public String getId(){
		return this.contactId;
	}
	public void setId(String id){
		this.contactId = id;
	}
	public String getName(){
		return this.name;
	}
	public void setName(String name){
		this.name = name;
	}
}
