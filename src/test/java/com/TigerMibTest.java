/*
 * JUnit tests that parse the TIGER-MIB test resource and check what TigerMib stores: the module
 * identity, object identifiers and tree entries, object types with syntax, size, range, access,
 * enums, default and status, table sequences and notifications. Further tests parse a second file
 * into the same object, check OidCompare ordering and check that a missing file gives an empty
 * result. Each test builds its own TigerMib through tiger(), so no parsed state is shared between
 * tests.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class TigerMibTest {

    /**
     * Name path expected for the module's OID 1.3.6.1.4.1.99999; the other expected name paths add
     * dot-separated names to it.
     */
    private static final String TIGER = "iso.org.dod.internet.private.enterprises.tigerMIB";

    /**
     * The relative path resolves against the working directory, so these tests must run from the
     * project root.
     */
    private TigerMib tiger() {
        return new TigerMib(new File("src/test/resources/TIGER-MIB.txt"));
    }

    @Test
    public void moduleIdentityIsResolvedUnderEnterprises() {
        TigerMib mib = tiger();
        assertEquals("TIGER-MIB", mib.mibName);
        assertTrue(mib.imports, mib.imports.endsWith("DisplayString FROM SNMPv2-TC;"));

        ModuleId mi = mib.modIds.get("tigerMIB");
        // Quoted values keep their double quotes as part of the stored string.
        assertEquals("\"202612110000Z\"", mi.modLastDate);
        assertEquals("\"Tiger Works\"", mi.modOrg);
        assertEquals("\"tiger@example.com\"", mi.modContact);
        // each REVISION is paired with the DESCRIPTION after it
        assertEquals(1, mi.modRevs.size());
        assertEquals("\"First version.\"", mi.modRevs.get(0).description);
        assertEquals("\"202612110000Z\"", mi.modRevs.get(0).revision);
        // The same location is stored twice: modOid as numbers and modOidStr as names.
        assertEquals("1.3.6.1.4.1.99999", mi.modOid);
        assertEquals(TIGER, mi.modOidStr);
    }

    @Test
    public void objectIdentifiersGoIntoTheTree() {
        TigerMib mib = tiger();
        MibObjId traps = mib.objIds.get("tigerTraps");
        assertEquals("1.3.6.1.4.1.99999.2", traps.oid);
        assertEquals(TIGER + ".tigerTraps", traps.oidStr);
        // mTree.mibTree maps a numeric OID to its name path.
        assertEquals(TIGER + ".tigerObjects", mib.mTree.mibTree.get("1.3.6.1.4.1.99999.1"));
    }

    @Test
    public void objectTypesKeepSyntaxAccessAndOid() {
        TigerMib mib = tiger();
        MibType name = mib.objTypes.get("tigerName");
        assertEquals("OCTET STRING", name.mtSyntax);
        assertEquals("0..32", name.mtSize);
        // The size text 0..32 gives the number 32 in mtSizeInt.
        assertEquals(Long.valueOf(32), name.mtSizeInt);
        assertEquals("read-write", name.mtMaxAccess);
        assertEquals(TigerMib.ACCESS_READ_WRITE, name.mtMaxAccessType);
        assertEquals("\"The name of the tiger.\"", name.mtDescription);
        assertEquals("1.3.6.1.4.1.99999.1.1", name.mtOid);
        assertEquals(TIGER + ".tigerObjects.tigerName", name.mtOidStr);
        assertEquals(TIGER + ".tigerObjects", name.mtParent);

        MibType state = mib.objTypes.get("tigerState");
        assertEquals("integer", state.mtSyntax);
        // The asserted key order means mtEnums keeps the labels in this order; its values are
        // strings, so hunting maps to "3" and not to a number.
        assertEquals("[sleeping, awake, hunting]", state.mtEnums.keySet().toString());
        assertEquals("3", state.mtEnums.get("hunting"));
        // The default is stored as the enum label, not as its number.
        assertEquals("sleeping", state.mtDefval);

        MibType weight = mib.objTypes.get("tigerWeight");
        // mtRange is a two-element Long array of lower and upper bound; wrapping it in
        // Arrays.asList lets assertEquals compare the contents.
        assertEquals(Arrays.asList(0L, 400L), Arrays.asList(weight.mtRange));
        assertEquals("read-only", weight.mtMaxAccess);

        MibType kind = mib.objTypes.get("tigerKind");
        assertEquals(TigerMib.OBJECT_IDENTIFIER, kind.mtSyntaxType);
        assertEquals("deprecated", kind.mtStatus);
        assertEquals(TigerMib.STATUS_DEPRECATED, kind.mtStatusType);

        MibType table = mib.objTypes.get("tigerStripeTable");
        assertEquals("SEQUENCE OF", table.mtSyntax);
        assertEquals("TigerStripeEntry", table.mtSequenceOf);
        assertEquals(TigerMib.ACCESS_NOT_ACCESSIBLE, table.mtMaxAccessType);

        MibType entry = mib.objTypes.get("tigerStripeEntry");
        assertEquals("stripeIndex", entry.mtIndex);
        // A table entry's OID is the table's OID plus .1, and its parent is the table's name path.
        assertEquals("1.3.6.1.4.1.99999.1.5.1", entry.mtOid);
        assertEquals(TIGER + ".tigerObjects.tigerStripeTable", entry.mtParent);

        MibType color = mib.objTypes.get("stripeColor");
        assertEquals("displaystring", color.mtSyntax);
        assertEquals(Arrays.asList(0L, 16L), Arrays.asList(color.mtRange));
        assertEquals("1.3.6.1.4.1.99999.1.5.1.2", color.mtOid);
        // A column's name path runs through both the table and the entry, and its OID adds the
        // column number, here 2, to the entry's OID.
        assertEquals(TIGER + ".tigerObjects.tigerStripeTable.tigerStripeEntry.stripeColor", color.mtOidStr);
    }

    @Test
    public void sequenceKeepsItsColumnsInOrder() {
        MibSequence seq = tiger().objSeqs.get("TigerStripeEntry");
        // The columns are compared as a list, so their order matters.
        assertEquals(Arrays.asList("stripeIndex", "stripeColor"), seq.columns);
    }

    @Test
    public void notificationKeepsObjectsDescriptionAndOid() {
        MibNotification mn = tiger().notifyObjs.get("tigerAwake");
        assertEquals("tigerAwake", mn.mnName);
        assertEquals("current", mn.mnStatus);
        assertEquals("\"Sent when the tiger wakes up.\"", mn.mnDesc);
        // mnObjects is one comma-separated string, not a list.
        assertEquals("tigerState, tigerName", mn.mnObjects);
        assertEquals("1.3.6.1.4.1.99999.2.1", mn.mnOid);
        assertEquals(TIGER + ".tigerTraps.tigerAwake", mn.mnOidStr);
    }

    @Test
    public void secondFileResolvesNamesOfTheFirst() {
        TigerMib mib = tiger();
        // A second parseMib call on the same object adds to its maps. mibName takes the newest
        // module's name, modIds keeps both modules, and the cub module resolves under tigerObjects
        // from the first file.
        mib.parseMib(new File("src/test/resources/TIGER-CUB-MIB.txt"));
        ModuleId cub = mib.modIds.get("tigerCubMIB");
        assertEquals("1.3.6.1.4.1.99999.1.9", cub.modOid);
        assertEquals(TIGER + ".tigerObjects.tigerCubMIB", cub.modOidStr);
        assertEquals("TIGER-CUB-MIB", mib.mibName);
        assertEquals(2, mib.modIds.size());
    }

    @Test
    public void oidsAreOrderedByNumber() {
        // Plain string order would put 1.3.6.1.10 before 1.3.6.1.2; by number it comes last, and a
        // prefix such as 1.3.6.1.2 sorts before its children.
        List<String> oids = new ArrayList<String>(Arrays.asList("1.3.6.1.10", "1.3.6.1.2.1", "1.3.6.1.2.0", "1.3.6.1.2", "1.3.6.1.9"));
        oids.sort(new OidCompare());
        assertEquals(Arrays.asList("1.3.6.1.2", "1.3.6.1.2.0", "1.3.6.1.2.1", "1.3.6.1.9", "1.3.6.1.10"), oids);
        assertTrue(new OidCompare().equals(new OidCompare()));
    }

    @Test
    public void missingFileGivesAnEmptyResult() {
        // A missing file does not throw: mibName stays null and every map stays empty.
        TigerMib mib = new TigerMib(new File("src/test/resources/NO-SUCH-MIB.txt"));
        assertNull(mib.mibName);
        assertTrue(mib.modIds.isEmpty() && mib.objIds.isEmpty() && mib.objTypes.isEmpty()
                && mib.objSeqs.isEmpty() && mib.notifyObjs.isEmpty());
    }
}
