/*
 * Holds an insertion-ordered list of strings, empty on construction, for callers to fill.
 */
package com;

import java.util.LinkedList;
import java.util.List;

public class MibSequence {
	
	public List<String> columns = new LinkedList<String>();

}
