/*
 * Holds one parsed type definition as public fields that callers set directly, with an ordered
 * enum map and a two-slot range. The constructor zeroes the range so that toString can treat equal
 * bounds as "no range". toString always prints mtName and mtSyntax and adds the other fields only
 * when they are set. mtSizeInt, mtIndex, mtAccess and the int fields are never printed.
 */
package com;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public class MibType {

	public String mtName;
	public String mtSyntax;
	public String mtSequenceOf;
	public String mtSize;
	public Long mtSizeInt;
	public String mtOrValue;
	/**
	 * LinkedHashMap keeps insertion order, which toString follows when listing enums.
	 */
	public Map<String, String> mtEnums = new LinkedHashMap<String, String>();
	/**
	 * Slot 0 is the lower bound and slot 1 the upper; both start at 0.
	 */
	public Long mtRange[] = new Long[2];
	public String mtMaxAccess;
	public String mtMinAccess;
	public String mtStatus;
	public String mtDescription;
	public String mtIndex;
	public String mtDefval;
	public String mtOid;
	public String mtOidStr;
	public String mtAccess;
	public int mtSyntaxType; 
	public int mtMaxAccessType;
	public int mtMinAccessType;
	public int mtAccessType;
	public int mtStatusType;
	public String mtParent;
	
	/**
	 * Zeroing both slots avoids nulls and makes the bounds equal, so toString omits the range
	 * until a caller sets different values.
	 */
	public MibType() {
		mtRange[0] = Long.valueOf(0);
		mtRange[1] = Long.valueOf(0);
	}
	
	public String toString() {
		String val = "mtName: " + this.mtName + ",\n" +
			     "mtSyntax: " + this.mtSyntax + ",\n";
		if (this.mtSequenceOf != null)
			val = val + "mtSequenceOf: " + this.mtSequenceOf + ",\n";

		if (this.mtSize != null)
			val = val + "mtSize: " + this.mtSize + ",\n";

		// Each entry prints as value(key); e.g. {"1":"up","2":"down"} gives "Enums:
		// {up(1),down(2)},\n".
		if (this.mtEnums.size() > 0) {
			String tval = null;
			for(Iterator<String> i = this.mtEnums.keySet().iterator(); i.hasNext();) {
				Object tn = i.next();
				String tv = this.mtEnums.get(tn);
				if (tval == null)
					tval = tv + "(" + tn + ")";
				else 
					tval = tval + "," + tv + "(" + tn + ")";
			}
			val = val + "Enums: {" + tval + "},\n";
		}
		// The value is followed by " | " with no newline, so it runs into the next field's text.
		if (this.mtOrValue != null)
			val = val + this.mtOrValue + " | ";

		// Objects.equals tolerates null slots; e.g. {0,255} prints "mtRange: 0 - 255,\n", while
		// {5,5} prints nothing.
		if (!Objects.equals(this.mtRange[0], this.mtRange[1]))
			val = val + "mtRange: " + this.mtRange[0] + " - " + this.mtRange[1] + ",\n";

		if (this.mtMaxAccess != null)
			val = val + "mtMaxAccess: " + this.mtMaxAccess + ",\n";

		if (this.mtMinAccess != null)
			val = val + "mtMinAccess: " + this.mtMinAccess + ",\n";

		if (this.mtStatus != null)
			val = val + "mtStatus: " + this.mtStatus + ",\n";

		if (this.mtDescription != null)
			val = val + "mtDesc: " + this.mtDescription + ",\n";

		if (this.mtDefval != null)
			val = val + "mtDefval: " + this.mtDefval + ",\n";

		if (this.mtOid != null)
			val = val + "mtOid: " + this.mtOid + ",\n";

		if (this.mtOidStr != null)
			val = val + "mtOidStr: " + this.mtOidStr + ",\n";

		// Last field, with no trailing comma or newline.
		if (this.mtParent != null)
			val = val + "mtParent: " + this.mtParent;

		return val;
	}
}
