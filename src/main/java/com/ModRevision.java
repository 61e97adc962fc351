/*
 * Pairs a revision string with its description; ModuleId keeps these in modRevs.
 */
package com;

public class ModRevision {
	
	public String revision;
	public String description;
}
