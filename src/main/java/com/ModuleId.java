/*
 * Holds module header strings plus an ordered list of revisions. toString prints the header
 * fields, then each revision's description and revision indented by two spaces, then the OID
 * fields.
 */
package com;

import java.util.LinkedList;
import java.util.List;

public class ModuleId {

	public String modName;
	public String modLastDate;
	public String modOrg;
	public String modContact;
	public String modOid;
	public String modOidStr;
	public List<ModRevision> modRevs = new LinkedList<ModRevision>();
	
	public String toString() {
	  // Stays null when modRevs is empty, and concatenation then inserts the text "null" between
	  // the modContact and modOid lines.
	  String revs = null;

	  for(int i = 0; i < this.modRevs.size(); i++)
	    if (revs == null)
	      revs = 
		"  Description: " + modRevs.get(i).description + "\n" +
		"  Revision: " + modRevs.get(i).revision + "\n";
	    else
	      revs = revs +
		"  Description: " + modRevs.get(i).description + "\n" +
		"  Revision: " + modRevs.get(i).revision + "\n";

	  return "modName: " + this.modName + "\n" +
		 "modLastDate: " + this.modLastDate + "\n" +
		 "modOrg: " + this.modOrg + "\n" +
		 "modContact: " + this.modContact + "\n" +
		 revs +
		 "modOid: " + this.modOid + "\n" +
		 "modOidStr: " + this.modOidStr + "\n";
	}
}
