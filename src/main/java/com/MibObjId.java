/*
 * Holds three strings; toString prints name first, then oid and oidStr on tab-indented lines,
 * ending with a newline.
 */
package com;

public class MibObjId {
	
	public String name;
	public String oid;
	public String oidStr;
	
	public String toString() {
	  return "name: " + this.name + "\n" +
		 "	oid: " + this.oid + "\n" +
		 "	oidStr: " + this.oidStr + "\n";
	}
}
