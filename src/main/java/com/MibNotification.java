/*
 * Holds six public string fields and renders them as "field: value" lines joined by a comma and
 * newline; unset fields print as null.
 */
package com;

public class MibNotification {
	
	public String mnName;
	public String mnStatus;
	public String mnDesc;
	public String mnObjects;
	public String mnOid;
	public String mnOidStr;
	
	public String toString() {
	  return "mnName: " + this.mnName + ",\n" +
		 "mnStatus: " + this.mnStatus + ",\n" +
		 "mnDesc: " + this.mnDesc + ",\n" +
		 "mnObjects: " + this.mnObjects + ",\n" +
		 "mnOid: " + this.mnOid + ",\n" +
		 "mnOidStr: " + this.mnOidStr;
	}
}
