/*
 * Fills a sorted map, once in the constructor, from dotted numeric OID keys to dotted name paths.
 * Each name has one label per subid, and every key's parent prefix is also a key. The map is keyed
 * by String, so its order is textual, not numeric. Callers read or change the public field
 * directly, since the class has no other methods.
 */
package com;

import java.util.TreeMap;

public class MibTree {
    /**
     * Public and assignable, so any holder of a MibTree can read, add or replace entries; it is
     * null only until the constructor runs.
     */
    public TreeMap<String, String> mibTree = null;

    /**
     * Call order is irrelevant because the TreeMap sorts keys itself; a repeated key would replace
     * the earlier name, and get on any key not put here returns null.
     */
    public MibTree() {
	// Построение дерева MIB-II 
	mibTree = new TreeMap<String, String>();
	// The root has one component in both key and name; each later entry appends one subid to its
	// parent's key and one label to its parent's name, e.g. 1.3 maps to iso.org.
	mibTree.put("1", "iso");
	mibTree.put("1.3", "iso.org");
	mibTree.put("1.3.6", "iso.org.dod");
	mibTree.put("1.3.6.1", "iso.org.dod.internet");
	mibTree.put("1.3.6.1.1", "iso.org.dod.internet.directory");
	mibTree.put("1.3.6.1.2", "iso.org.dod.internet.mgmt");
	mibTree.put("1.3.6.1.2.1", "iso.org.dod.internet.mgmt.mib-2");
	mibTree.put("1.3.6.1.2.1.1", "iso.org.dod.internet.mgmt.mib-2.system"); 
	mibTree.put("1.3.6.1.2.1.2", "iso.org.dod.internet.mgmt.mib-2.interfaces");
	mibTree.put("1.3.6.1.2.1.3", "iso.org.dod.internet.mgmt.mib-2.at");
	mibTree.put("1.3.6.1.2.1.4", "iso.org.dod.internet.mgmt.mib-2.ip");
	mibTree.put("1.3.6.1.2.1.5", "iso.org.dod.internet.mgmt.mib-2.icmp");
	mibTree.put("1.3.6.1.2.1.6", "iso.org.dod.internet.mgmt.mib-2.tcp");
	mibTree.put("1.3.6.1.2.1.7", "iso.org.dod.internet.mgmt.mib-2.udp");
	mibTree.put("1.3.6.1.2.1.8", "iso.org.dod.internet.mgmt.mib-2.egp");
	// String ordering compares character by character, so 1.3.6.1.2.1.1 < 1.3.6.1.2.1.10 <
	// 1.3.6.1.2.1.11 < 1.3.6.1.2.1.2 when the map is iterated.
	mibTree.put("1.3.6.1.2.1.10", "iso.org.dod.internet.mgmt.mib-2.transmission");
	mibTree.put("1.3.6.1.2.1.11", "iso.org.dod.internet.mgmt.mib-2.snmp");
	mibTree.put("1.3.6.1.3", "iso.org.dod.internet.experimental");
	mibTree.put("1.3.6.1.4", "iso.org.dod.internet.private");
	mibTree.put("1.3.6.1.4.1", "iso.org.dod.internet.private.enterprises");

	mibTree.put("1.3.6.1.5", "iso.org.dod.internet.security");
	mibTree.put("1.3.6.1.6", "iso.org.dod.internet.snmpV2");

	// The snmpV2 branch holds the deepest keys in the map, ten subids long, such as
	// 1.3.6.1.6.3.1.1.4.1.
	mibTree.put("1.3.6.1.6.1", "iso.org.dod.internet.snmpV2.snmpDomains");
	mibTree.put("1.3.6.1.6.2", "iso.org.dod.internet.snmpV2.snmpProxys");
	mibTree.put("1.3.6.1.6.3", "iso.org.dod.internet.snmpV2.snmpModules");
	mibTree.put("1.3.6.1.6.3.1", "iso.org.dod.internet.snmpV2.snmpModules.snmpMib");
	mibTree.put("1.3.6.1.6.3.1.1", "iso.org.dod.internet.snmpV2.snmpModules.snmpMib.snmpMibObjects");
	mibTree.put("1.3.6.1.6.3.1.1.4", "iso.org.dod.internet.snmpV2.snmpModules.snmpMib.snmpMibObjects.snmpTrap");
	mibTree.put("1.3.6.1.6.3.1.1.4.1", "iso.org.dod.internet.snmpV2.snmpModules.snmpMib.snmpMibObjects.snmpTrap.snmpTrapOID");
	mibTree.put("1.3.6.1.6.3.1.1.4.3", "iso.org.dod.internet.snmpV2.snmpModules.snmpMib.snmpMibObjects.snmpTrap.snmpTrapEnterprize");
	mibTree.put("1.3.6.1.6.3.1.1.5", "iso.org.dod.internet.snmpV2.snmpModules.snmpMib.snmpMibObjects.snmpTraps");
	mibTree.put("1.3.6.1.6.3.1.1.5.1", "iso.org.dod.internet.snmpV2.snmpModules.snmpMib.snmpMibObjects.snmpTraps.coldStart");
	mibTree.put("1.3.6.1.6.3.1.1.5.2", "iso.org.dod.internet.snmpV2.snmpModules.snmpMib.snmpMibObjects.snmpTraps.warmStart");
	mibTree.put("1.3.6.1.6.3.1.1.5.5", "iso.org.dod.internet.snmpV2.snmpModules.snmpMib.snmpMibObjects.snmpTraps.authenticationFailure");
	mibTree.put("1.3.6.1.6.3.1.1.6", "iso.org.dod.internet.snmpV2.snmpModules.snmpMib.snmpMibObjects.snmpSet");
	mibTree.put("1.3.6.1.6.3.1.1.6.1", "iso.org.dod.internet.snmpV2.snmpModules.snmpMib.snmpMibObjects.snmpSet.snmpSetSerialNo");
	mibTree.put("1.3.6.1.6.3.1.2", "iso.org.dod.internet.snmpV2.snmpModules.snmpMib.snmpMIBConformance");
	mibTree.put("1.3.6.1.6.3.1.2.1", "iso.org.dod.internet.snmpV2.snmpModules.snmpMib.snmpMIBConformance.snmpMIBCompliances");
	mibTree.put("1.3.6.1.6.3.1.2.1.2", "iso.org.dod.internet.snmpV2.snmpModules.snmpMib.snmpMIBConformance.snmpMIBCompliances.snmpBasicCompliance");
	mibTree.put("1.3.6.1.6.3.1.2.2", "iso.org.dod.internet.snmpV2.snmpModules.snmpMib.snmpMIBConformance.snmpMIBGroups");
	mibTree.put("1.3.6.1.6.3.1.2.2.5", "iso.org.dod.internet.snmpV2.snmpModules.snmpMib.snmpMIBConformance.snmpMIBGroups.snmpSetGroup");
	mibTree.put("1.3.6.1.6.3.1.2.2.6", "iso.org.dod.internet.snmpV2.snmpModules.snmpMib.snmpMIBConformance.snmpMIBGroups.systemGroup");
	mibTree.put("1.3.6.1.6.3.1.2.2.8", "iso.org.dod.internet.snmpV2.snmpModules.snmpMib.snmpMIBConformance.snmpMIBGroups.snmpGroup");
	mibTree.put("1.3.6.1.6.3.1.2.2.9", "iso.org.dod.internet.snmpV2.snmpModules.snmpMib.snmpMIBConformance.snmpMIBGroups.snmpCommunityGroup");
	// Textually "...2.2.10" sorts before "...2.2.5", so iterating the map lists snmpObsoleteGroup
	// ahead of snmpSetGroup.
	mibTree.put("1.3.6.1.6.3.1.2.2.10", "iso.org.dod.internet.snmpV2.snmpModules.snmpMib.snmpMIBConformance.snmpMIBGroups.snmpObsoleteGroup");
    }
};
