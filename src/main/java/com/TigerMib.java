/*
 * Reads an SNMP MIB module text file and builds maps of its module identity, object identifiers,
 * object types, notifications and table sequences, while adding new OIDs to the shared tree in
 * mTree. The constructor compiles the regex table and then runs parseMib, so every map is filled
 * by the time construction returns. parseMib sorts each logical line by testing patterns in a
 * fixed order. When a construct matches, readToString pulls in the rest of its block and the
 * joined text goes to parseModuleId, parseType or parseNotification. Those parsers look up a
 * parent name among the entries already in mTree.mibTree and insert the child's numeric OID, so a
 * child resolves only if its parent was added earlier. lastTypeOid and lastTypeKey keep the last
 * parent found by search from one parseType call to the next.
 */
package com;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/* TigerMib takes an mib file as input and creates internal data
 * structure of the mib.
 */

public class TigerMib {

    /**
     * Set from the first token of the "NAME DEFINITIONS ::= BEGIN" line, for example "IF-MIB". It
     * stays null when no such line exists.
     */
    public String mibName = null;
    public File mibFile = null;
    /**
     * Holds the lines after the IMPORT line, up to and including the first line that contains ';',
     * joined by single spaces. Any text on the IMPORT line itself is not part of it.
     */
    public String imports = null;
    public String mibOid;
    /**
     * Full text of the last MODULE-IDENTITY block: its header line plus every following line up to
     * the "::= { parent n }" line.
     */
    public String moduleStr = null;
    /**
     * Each map is keyed by descriptor name. A TreeMap iterates in sorted order, and a name defined
     * twice keeps only the later definition.
     */
    public Map<String, MibObjId> objIds = new TreeMap<String, MibObjId>();
    public Map<String, ModuleId> modIds = new TreeMap<String, ModuleId>();
    public Map<String, MibSequence> objSeqs = new TreeMap<String, MibSequence>();
    public Map<String, MibType> objTypes = new TreeMap<String, MibType>();
    public Map<String, MibNotification> notifyObjs = new TreeMap<String, MibNotification>();
    /**
     * Read only by the Pattern overload of readToString, where it echoes every trimmed raw line,
     * blank lines included.
     */
    private boolean debugFlag = false;

    /**
     * Indexed by the PAT_* constants and sized PAT_LAST. It is filled once in the constructor and
     * only read after that.
     */
    private Pattern pats[] = null;

    public MibTree mTree = null;
    /**
     * Dotted name path of the parent that parseType last found by searching the tree. lastTypeKey
     * is the numeric key of that same entry. The two always change together.
     */
    private String lastTypeOid = null;
    private String lastTypeKey = null;

    // Types of attributes
    final static int OCTET_STRING = 1;
    /**
     * INTEGER, OCTET_STRING, SEQUENCE_OF and OBJECT_IDENTIFIER are the codes that parseSyntax
     * writes into mtSyntaxType.
     */
    final static int INTEGER = 2;
    final static int SEQUENCE = 3;
    final static int SEQUENCE_OF = 4;
    /**
     * Access codes go into mtMaxAccessType. ACCESS_UNKNOWN is used only when the access keyword is
     * the last token. An unrecognised access word leaves the code unchanged.
     */
    final static int ACCESS_NOT_ACCESSIBLE = 5;
    final static int ACCESS_UNKNOWN = 6;
    final static int ACCESS_READ_WRITE = 7;
    final static int ACCESS_FOR_NOTIFY = 8;
    final static int ACCESS_READ_ONLY = 9;
    final static int ACCESS_READ_CREATE = 10;
    /**
     * Status codes go into mtStatusType. Any status word not listed maps to STATUS_UNKNOWN.
     */
    final static int STATUS_CURRENT = 11;
    final static int STATUS_DEPRECATED = 12;
    final static int STATUS_OBSOLETE = 13;
    final static int STATUS_MANDATORY = 14;
    final static int STATUS_UNKNOWN = 15;
    final static int OBJECT_IDENTIFIER = 16;

    // Patterns we are looking for in the mib line
    // Patterns must be arranged in the same sequence
    // as they appear in the pats[] array.
    private static final int PAT_BEGIN = 0;
    private static final int PAT_DASH = 1;
    private static final int PAT_IMPORT = 2;
    private static final int PAT_MODID = 3;
    private static final int PAT_OBJID = 4;
    private static final int PAT_SEQ = 5;
    private static final int PAT_OBJEND = 6;
    private static final int PAT_OBJTYPE = 7;
    private static final int PAT_SEQEND = 8;
    private static final int PAT_SYNTAX_STR = 9;
    private static final int PAT_SYNTAX_INT = 10;
    private static final int PAT_MAXACC = 11;
    private static final int PAT_STATUS = 12;
    private static final int PAT_DESC = 13;
    private static final int PAT_DEFVAL = 14;
    private static final int PAT_OID = 15;
    private static final int PAT_NOTIFY = 16;
    private static final int PAT_OBJECTS = 17;
    private static final int PAT_DEFS = 18;
    private static final int PAT_SIZE = 19;
    /**
     * PAT_LAST is the length of pats, so a new pattern needs an index below it and PAT_LAST must
     * be raised.
     */
    private static final int PAT_LAST = 20;

    /* Parse the mib file pointed to by the file entry.
     */
    public TigerMib(File mf) {
        // Created before parsing because every parser both reads and extends mTree.mibTree. Parent
        // lookups can only match entries already present there.
        mTree = new MibTree();
        pats = new Pattern[PAT_LAST];
        // For example "IF-MIB DEFINITIONS ::= BEGIN" matches, and its first whitespace token,
        // IF-MIB, becomes mibName.
        pats[PAT_BEGIN] = Pattern.compile("(?i)([a-zA-Z0-9-_]+\\s+DEFINITIONS\\s+::=\\s+BEGIN)");
        // Requires whitespace before "--", so this pattern cuts trailing comments only. Lines that
        // begin with "--" are caught earlier by a startsWith check.
        pats[PAT_DASH] = Pattern.compile("\\s+--\\s*");
        pats[PAT_IMPORT] = Pattern.compile("(?i)(IMPORT)");
        pats[PAT_MODID] = Pattern.compile("(?i)([a-zA-Z0-9-_]+\\s+MODULE-IDENTITY)");
        // Matches only the one-line form with a single parent name and a single number, for
        // example "system OBJECT IDENTIFIER ::= { mib-2 1 }".
        pats[PAT_OBJID] = Pattern.compile("(?i)([a-zA-Z0-9-]+\\s+OBJECT\\s+IDENTIFIER\\s+::=\\s+[{]\\s*[a-zA-Z0-9-]+\\s+[0-9]+\\s*[}])");
        // Serves as the block terminator passed to readToString: a line holding "::= { parent n }"
        // ends a MODULE-IDENTITY, OBJECT-TYPE or NOTIFICATION-TYPE block.
        pats[PAT_OBJEND] = Pattern.compile("(::=\\s*[{]\\s*[a-zA-Z]*[0-9-]*[a-zA-Z]*\\s+[0-9]+\\s*[}])");
        pats[PAT_OBJTYPE] = Pattern.compile("(?i)([a-zA-Z0-9]+\\s+OBJECT-TYPE)");
        pats[PAT_SEQEND] = Pattern.compile("(?i)([a-zA-Z0-9]+\\s*\\})");
        pats[PAT_SEQ] = Pattern.compile("(?i)([a-zA-Z0-9]+\\s+::=\\s+SEQUENCE)");
        pats[PAT_SYNTAX_STR] = Pattern.compile("(?i)(\\s*SYNTAX\\s+[a-zA-Z0-9\\s]+\\s+(\\s*\\(size\\s*\\(\\s*[\\.0-9]+\\s*\\)\\s*\\))*)");
        pats[PAT_SYNTAX_INT] = Pattern.compile("(?i)(\\s*SYNTAX\\s+[a-zA-Z0-9\\s]+\\s*\\{(\\s*.)*\\})");
        pats[PAT_MAXACC] = Pattern.compile("(?i)(\\s*MAX-ACCESS\\s+[a-zA-Z-]+)");
        pats[PAT_STATUS] = Pattern.compile("(?i)(\\s+STATUS\\s+[a-zA-Z-]+)");
        pats[PAT_DESC] = Pattern.compile("(?i)(\\s+DESCRIPTION)");
        pats[PAT_DEFVAL] = Pattern.compile("(?i)(DEFVAL\\s+\\{\\s+[0-9]+\\s+\\})");
        pats[PAT_OID] = Pattern.compile("(::=\\s+[{]\\s*[a-zA-Z0-9]+\\s+[0-9]+\\s*[}])");
        pats[PAT_NOTIFY] = Pattern.compile("(?i)([a-zA-Z0-9]+\\s+NOTIFICATION-TYPE)");
        pats[PAT_OBJECTS] = Pattern.compile("(?i)(OBJECTS\\s+\\{\\s+[a-zA-Z0-9,\\s]+\\s+\\})");
        // Catch-all for any other "left ::= right" line. parseMib checks it last and drops such
        // lines instead of buffering them.
        pats[PAT_DEFS] = Pattern.compile("(.+\\s+::=\\s+.+)");
        pats[PAT_SIZE] = Pattern.compile("(?i)(\\s*(\\s*\\(size\\s*\\(\\s*[0-9]+\\.\\.[0-9]+\\s*\\)\\s*\\))*)");

        mibFile = mf;
        // Parsing happens inside the constructor. If the file does not exist, the maps stay empty
        // and mibName stays null.
        parseMib(mibFile);
    }

    /* parseMib parses the input stream line by line
     * and gathers the various definitions into the maps.
     */
    public void parseMib(File mf) {
        String line = null;
        BufferedReader reader = null;
        // Every line before the BEGIN line is ignored.
        boolean inMib = false;
        // A line that matches no pattern is held here and put in front of the next non-blank line.
        // Unmatched text keeps building up until the joined line matches something. For example
        // "sysUpTime" followed by "OBJECT-TYPE" becomes "sysUpTime OBJECT-TYPE".
        String saveLine = null;

        if (!mf.exists()) {
            return;
        }

        try {
            reader = new BufferedReader(new FileReader(mf));

            while ((line = reader.readLine()) != null) {

                line = line.trim();
                // Blank lines and full-line comments are skipped before the join, so they do not
                // interrupt a pending saveLine.
                if (line.length() <= 0 || line.startsWith("--")) {
                    continue;
                }

                if (saveLine != null) {
                    line = saveLine + " " + line;
                    saveLine = null;
                }

                // strip a trailing comment
                Matcher m = pats[PAT_DASH].matcher(line);
                // Runs after the join, so a comment carried in from the buffered part is cut too,
                // along with everything after it.
                if (m.find() == true) {
                    line = line.substring(0, m.start()).trim();
                }

                m = pats[PAT_BEGIN].matcher(line);
                // Checked before the inMib test so that the BEGIN line itself switches parsing on.
                if (m.find() == true) {
                    String[] tokens = m.group().trim().split("\\s+");
                    mibName = tokens[0];
                    inMib = true;
                    continue;
                }

                if (inMib == false) {
                    continue;
                }

                m = pats[PAT_IMPORT].matcher(line);
                // The match is case-insensitive and can appear anywhere in the line, so "IMPORTS"
                // matches. The whole import list is read from the reader up to ';' so its lines
                // are never seen as definitions.
                if (m.find() == true) {
                    imports = readToString(reader, ";");
                    continue;
                }

                m = pats[PAT_MODID].matcher(line);
                // The header line is put in front of the block so parseModuleId sees the whole
                // clause list. The result is stored under its modName, which is the first token of
                // the header.
                if (m.find() == true) {
                    String[] tokens = m.group().trim().split("\\s+");

                    moduleStr = line + " " + readToString(reader, pats[PAT_OBJEND]);
                    ModuleId mi = parseModuleId(tokens[0], moduleStr);
                    modIds.put(mi.modName, mi);
                    continue;
                }

                m = pats[PAT_OBJID].matcher(line);
                // Checked before PAT_DEFS, which would otherwise swallow this line. The OBJEND
                // text "::= { mib-2 1 }" becomes "mib-2 1" once braces, colons and '=' are
                // replaced by spaces, giving sa = [mib-2, 1].
                if (m.find() == true) {
                    String[] tokens = m.group().trim().split("\\s+");
                    m = pats[PAT_OBJEND].matcher(line);
                    if (m.find() == true) {
                        String s = m.group().replaceAll("([{}:=])", " ").trim();
                        String[] sa = s.split("\\s+");
                        MibObjId moi = new MibObjId();
                        moi.name = tokens[0];
                        // Walks the keys in the map's descending order and stops at the first
                        // entry whose last dotted name part equals the parent name. For example,
                        // key 1.3.6.1.2.1 with value "...internet.mgmt.mib-2" gives oid
                        // 1.3.6.1.2.1.1 and oidStr "...mib-2.system".
                        Iterator i = mTree.mibTree.descendingKeySet().iterator();
                        while (i.hasNext()) {
                            Object key = i.next();
                            String oid = mTree.mibTree.get(key);
                            String[] parts = oid.split("\\.");

                            if (sa[0].compareToIgnoreCase(parts[parts.length - 1]) == 0) {
                                moi.oid = key + "." + sa[1];
                                moi.oidStr = oid + "." + tokens[0];
                                break;
                            }
                        }
                        // The OID is added to the tree only when the parent was found. objIds
                        // still gets the entry, with null oid fields, if the parent was not found.
                        if (moi.oid != null && moi.oidStr != null) {
                            mTree.mibTree.put(moi.oid, moi.oidStr);
                        }
                        objIds.put(moi.name, moi);
                    }
                    continue;
                }

                m = pats[PAT_OBJTYPE].matcher(line);
                // The block runs up to its "::= { parent n }" line. The header line is put in
                // front so that parseType's keyword scan covers every clause.
                if (m.find() == true) {
                    String[] tokens = m.group().trim().split("\\s+");
                    MibType mt = parseType(tokens[0], line + " " + readToString(reader, pats[PAT_OBJEND]));
                    objTypes.put(tokens[0], mt);
                    continue;
                }

                m = pats[PAT_NOTIFY].matcher(line);
                // Read the same way as OBJECT-TYPE, but the block is parsed by regex searches in
                // parseNotification.
                if (m.find() == true) {
                    String[] tokens = m.group().trim().split("\\s+");
                    MibNotification mn = parseNotification(tokens[0], line + " " + readToString(reader, pats[PAT_OBJEND]));
                    notifyObjs.put(tokens[0], mn);
                    continue;
                }

                m = pats[PAT_SEQ].matcher(line);
                // Checked before PAT_DEFS because "X ::= SEQUENCE" would also match that
                // catch-all. The body is read up to the first line containing '}', braces are
                // removed, the text is split on commas, and only the first word of each entry is
                // kept. For example "{ ifIndex InterfaceIndex, ifDescr DisplayString }" gives the
                // columns ifIndex and ifDescr.
                if (m.find() == true) {
                    String[] tokens = m.group().trim().split("\\s+");
                    String s = readToString(reader, "}");
                    s = s.replaceAll("([{}])", " ").trim();
                    String[] sa = s.split("\\s*,\\s*");
                    MibSequence ms = new MibSequence();
                    for (int i = 0; i < sa.length; ++i) {
                        String[] cols = sa[i].split("\\s+");
                        ms.columns.add(cols[0]);
                    }
                    objSeqs.put(tokens[0], ms);
                    continue;
                }

                m = pats[PAT_DEFS].matcher(line);
                if (m.find() == true) {
                    continue;
                }

                saveLine = line;
            }

            reader.close();
        } catch (IOException e) {
            // On a read error the stack trace is printed and parsing stops. The maps keep whatever
            // was collected up to that point.
            e.printStackTrace();
        }
    } //parseMib

    /**
     * Scans the whitespace tokens of a MODULE-IDENTITY block for clause keywords, ignoring case.
     * Each keyword's value is collected until its closing token. The module's OID is resolved
     * against mTree and added to it.
     */
    private ModuleId parseModuleId(String name, String type) {

        ModuleId mi = new ModuleId();
        ModRevision mr = null;
        mi.modName = name;

        // The block is already one line, so everything from the first "-- " to the end of the text
        // is dropped.
        type = type.replaceAll("(-- \\s*.+)", " ");
        String[] tokens = type.split("\\s+");

        int i;
        // Each quoted clause gathers the tokens after its keyword until one ends with a double
        // quote, and sets i to that token so the loop's ++i continues past the value. The quotes
        // are kept: ORGANIZATION "Example Group" gives "\"Example Group\"". If no token ends with
        // a quote, the value runs to the end of the text and scanning resumes just after the
        // keyword.
        for (i = 0; i < tokens.length; ++i) {

            if (tokens[i].compareToIgnoreCase("last-updated") == 0) {
                ++i;
                int k;
                for (k = i; k < tokens.length; ++k) {
                    if (mi.modLastDate == null) {
                        mi.modLastDate = tokens[k];
                    } else {
                        mi.modLastDate = mi.modLastDate + " " + tokens[k];
                    }
                    if (tokens[k].endsWith("\"")) {
                        i = k;
                        break;
                    }
                }
                continue;
            }

            if (tokens[i].compareToIgnoreCase("organization") == 0) {
                ++i;
                int k;
                for (k = i; k < tokens.length; ++k) {
                    if (mi.modOrg == null) {
                        mi.modOrg = tokens[k];
                    } else {
                        mi.modOrg = mi.modOrg + " " + tokens[k];
                    }
                    if (tokens[k].endsWith("\"")) {
                        i = k;
                        break;
                    }
                }
                continue;
            }

            if (tokens[i].compareToIgnoreCase("contact-info") == 0) {
                ++i;
                int k;
                for (k = i; k < tokens.length; ++k) {
                    if (mi.modContact == null) {
                        mi.modContact = tokens[k];
                    } else {
                        mi.modContact = mi.modContact + " " + tokens[k];
                    }
                    if (tokens[k].endsWith("\"")) {
                        i = k;
                        break;
                    }
                }
                continue;
            }

            // A DESCRIPTION fills the pending revision, creating one if none is pending. The
            // module's own DESCRIPTION, which comes before any REVISION, therefore creates a
            // revision that has only a description.
            if (tokens[i].compareToIgnoreCase("description") == 0) {

                if (mr == null) {
                    mr = new ModRevision();
                }
                ++i;
                int k;
                for (k = i; k < tokens.length; ++k) {
                    if (mr.description == null) {
                        mr.description = tokens[k];
                    } else {
                        mr.description = mr.description + " " + tokens[k];
                    }
                    if (tokens[k].endsWith("\"")) {
                        i = k;
                        break;
                    }
                }
                // A revision goes into modRevs only after both its REVISION and DESCRIPTION text
                // are set. Clearing mr then starts the next pair fresh.
                if (mr.description != null && mr.revision != null) {
                    mi.modRevs.add(mr);
                    mr = null;
                }
                continue;
            }

            if (tokens[i].compareToIgnoreCase("revision") == 0) {

                // A pending revision that already has a description is replaced. That is how the
                // module-level description entry is dropped when the first REVISION clause
                // appears.
                if (mr == null || mr.description != null) {
                    mr = new ModRevision();
                }
                ++i;
                int k;
                for (k = i; k < tokens.length; ++k) {
                    if (mr.revision == null) {
                        mr.revision = tokens[k];
                    } else {
                        mr.revision = mr.revision + " " + tokens[k];
                    }
                    if (tokens[k].endsWith("\"")) {
                        i = k;
                        break;
                    }
                }
                if (mr.description != null && mr.revision != null) {
                    mi.modRevs.add(mr);
                    mr = null;
                }
                continue;
            }

            // Collects tokens up to the one ending in '}'. For example "{ mib-2 31 }" becomes
            // oidTokens [mib-2, 31] once braces are removed.
            if (tokens[i].equals("::=")) {
                String s = null;
                ++i;
                int k;
                for (k = i; k < tokens.length; ++k) {
                    if (s == null) {
                        s = tokens[k];
                    } else {
                        s = s + " " + tokens[k];
                    }
                    if (tokens[k].endsWith("}")) {
                        i = k;
                        break;
                    }
                }
                if (s != null) {
                    s = s.replaceAll("[{}]", " ").trim();
                    String[] oidTokens = s.split("\\s+");

                    // Unlike the object-identifier and type lookups, this search walks the keys in
                    // ascending order and uses the first entry whose last name part matches the
                    // parent.
                    Iterator it = mTree.mibTree.keySet().iterator();
                    while (it.hasNext()) {
                        Object key = it.next();
                        String mibOid = mTree.mibTree.get(key);
                        String[] parts = mibOid.split("\\.");

                        if (oidTokens[0].compareToIgnoreCase(parts[parts.length - 1]) == 0) {
                            mi.modOid = key + "." + oidTokens[1];
                            mi.modOidStr = mibOid + "." + name;
                            break;
                        }
                    }
                    if (mi.modOid != null && mi.modOidStr != null) {
                        mTree.mibTree.put(mi.modOid, mi.modOidStr);
                    }
                }
            }
        }

        return mi;
    }

    /**
     * Scans the tokens of an OBJECT-TYPE block for clause keywords, ignoring case, and fills a
     * MibType. The syntax part goes to parseSyntax. The "::=" clause resolves the OID against
     * lastTypeOid or the tree.
     */
    private MibType parseType(String name, String type) {

        MibType mt = new MibType();
        mt.mtName = name;

        type = type.replaceAll("(-- \\s*.+)", " ");
        // Puts a space before a '(' that is followed by a digit, so "INTEGER(0..255)" becomes
        // "INTEGER (0..255)" and the range becomes a separate token.
        type = type.replaceAll("(\\([0-9])", " $1");
        String[] tokens = type.split("\\s+");

        int i;
        for (i = 0; i < tokens.length; ++i) {

            // MAX-ACCESS, MIN-ACCESS and plain ACCESS all set the same fields. Only the single
            // token after the keyword is taken as the access value.
            if (tokens[i].compareToIgnoreCase("max-access") == 0
                    || tokens[i].compareToIgnoreCase("min-access") == 0
                    || tokens[i].compareToIgnoreCase("access") == 0) {

                // consume the max-access
                if (i + 1 < tokens.length) {
                    ++i;
                    mt.mtMaxAccess = tokens[i];
                    if (mt.mtMaxAccess.equalsIgnoreCase("not-accessible")) {
                        mt.mtMaxAccessType = ACCESS_NOT_ACCESSIBLE;
                    } else if (mt.mtMaxAccess.equalsIgnoreCase("read-write")) {
                        mt.mtMaxAccessType = ACCESS_READ_WRITE;
                    } else if (mt.mtMaxAccess.equalsIgnoreCase("read-only")) {
                        mt.mtMaxAccessType = ACCESS_READ_ONLY;
                    } else if (mt.mtMaxAccess.equalsIgnoreCase("read-create")) {
                        mt.mtMaxAccessType = ACCESS_READ_CREATE;
                    } else if (mt.mtMaxAccess.equalsIgnoreCase("accessible-for-notify")) {
                        mt.mtMaxAccessType = ACCESS_FOR_NOTIFY;
                    }
                } else {
                    // access not set
                    mt.mtMaxAccessType = ACCESS_UNKNOWN;
                }
                continue;
            }

            // Moves to the first syntax token when one exists. If SYNTAX is the last token, i
            // stays on it, parseSyntax stops right away at the keyword and records nothing.
            // parseSyntax gets its own copy of i, so this loop goes on to step over the syntax
            // tokens, none of which is a clause keyword.
            if (tokens[i].compareToIgnoreCase("syntax") == 0) {
                if (i + 1 < tokens.length) {
                    ++i;
                }
                parseSyntax(tokens, i, mt);

                continue;
            }

            // The raw word is stored in mtStatus. When STATUS is the last token, neither status
            // field is set.
            if (tokens[i].compareToIgnoreCase("status") == 0) {
                if (i + 1 < tokens.length) {
                    ++i;
                    mt.mtStatus = tokens[i];

                    if (mt.mtStatus.equalsIgnoreCase("current")) {
                        mt.mtStatusType = STATUS_CURRENT;
                    } else if (mt.mtStatus.equalsIgnoreCase("deprecated")) {
                        mt.mtStatusType = STATUS_DEPRECATED;
                    } else if (mt.mtStatus.equalsIgnoreCase("obsolete")) {
                        mt.mtStatusType = STATUS_OBSOLETE;
                    } else if (mt.mtStatus.equalsIgnoreCase("mandatory")) {
                        mt.mtStatusType = STATUS_MANDATORY;
                    } else {
                        mt.mtStatusType = STATUS_UNKNOWN;
                    }
                }
                continue;
            }

            // Gathers the quoted text, quotes included, up to the token that ends with a double
            // quote.
            if (tokens[i].compareToIgnoreCase("description") == 0) {

                ++i;
                int k;
                for (k = i; k < tokens.length; ++k) {
                    if (mt.mtDescription == null) {
                        mt.mtDescription = tokens[k];
                    } else {
                        mt.mtDescription = mt.mtDescription + " " + tokens[k];
                    }
                    if (tokens[k].endsWith("\"")) {
                        i = k;
                        break;
                    }
                }
                continue;
            }

            // Gathers tokens up to one ending in '}' and drops the braces. For example "INDEX { a,
            // b }" gives mtIndex "a, b" with the comma kept.
            if (tokens[i].compareToIgnoreCase("index") == 0) {
                String t = null;
                ++i;
                int k;
                for (k = i; k < tokens.length; ++k) {
                    if (t == null) {
                        t = tokens[k];
                    } else {
                        t = t + " " + tokens[k];
                    }
                    if (tokens[k].endsWith("}")) {
                        i = k;
                        break;
                    }
                }
                if (t != null) {
                    mt.mtIndex = t.replaceAll("[{}]", " ").trim();
                }
                continue;
            }

            // For example "DEFVAL { 0 }" gives mtDefval "0".
            if (tokens[i].compareToIgnoreCase("defval") == 0) {
                String t = null;
                ++i;
                int k;
                for (k = i; k < tokens.length; ++k) {
                    if (t == null) {
                        t = tokens[k];
                    } else {
                        t = t + " " + tokens[k];
                    }
                    if (tokens[k].endsWith("}")) {
                        i = k;
                        break;
                    }
                }
                if (t != null) {
                    mt.mtDefval = t.replaceAll("[{}]", " ").trim();
                }
                continue;
            }

            // For example "::= { ifEntry 1 }" becomes oidTokens [ifEntry, 1]. The braces are
            // removed without adding spaces, so "{ifEntry 1}" works as well.
            if (tokens[i].equals("::=")) {
                String t = null;
                ++i;
                int k;
                for (k = i; k < tokens.length; ++k) {
                    if (t == null) {
                        t = tokens[k];
                    } else {
                        t = t + " " + tokens[k];
                    }
                    if (tokens[k].endsWith("}")) {
                        i = k;
                        break;
                    }
                }
                if (t != null) {
                    String s = t.replaceAll("[{}]", "").trim();
                    String[] oidTokens = s.split("\\s+");

                    String[] parts = null;
                    boolean found = false;
                    // Shortcut for columns that share a parent: if the parent name equals the last
                    // part of the cached lastTypeOid, the cached key is reused without a search.
                    // For example, after ifEntry is found at key K, "{ ifEntry 2 }" gives mtOid
                    // K.2.
                    if (lastTypeOid != null) {
                        parts = lastTypeOid.split("\\.");
                        if (oidTokens[0].compareToIgnoreCase(parts[parts.length - 1]) == 0) {
                            mt.mtParent = lastTypeOid;
                            mt.mtOid = lastTypeKey + "." + oidTokens[1];
                            mt.mtOidStr = lastTypeOid + "." + name;
                            found = true;
                        }
                    }

                    // Only this tree search updates the cache, so a hit on the shortcut leaves
                    // lastTypeOid and lastTypeKey unchanged for the next type.
                    if (found == false) {
                        Iterator k2 = mTree.mibTree.descendingKeySet().iterator();
                        while (k2.hasNext()) {
                            Object key = k2.next();
                            String oid = mTree.mibTree.get(key);
                            parts = oid.split("\\.");

                            if (oidTokens[0].compareToIgnoreCase(parts[parts.length - 1]) == 0) {
                                mt.mtParent = oid;
                                lastTypeOid = oid;
                                lastTypeKey = (String) key;
                                mt.mtOid = key + "." + oidTokens[1];
                                mt.mtOidStr = oid + "." + name;
                                break;
                            }
                        }
                    }
                    // The type's OID goes into the tree so that later children, such as the
                    // columns of a table entry, can find it as their parent.
                    if (mt.mtOid != null && mt.mtOidStr != null) {
                        mTree.mibTree.put(mt.mtOid, mt.mtOidStr);
                    }
                }
                continue;
            }

        }

        return mt;
    }

    /**
     * Collects the tokens from i up to the next clause keyword into strList, then chooses a branch
     * by the first token in lower case. Each branch fills mtSyntax, mtSyntaxType and, when
     * present, size, range or enumeration fields.
     */
    private void parseSyntax(String[] tokens, int i, MibType mt) {

        List<String> strList = new LinkedList<String>();
        for (; i < tokens.length; ++i) {
            if (tokens[i].compareToIgnoreCase("max-access") == 0
                    || tokens[i].compareToIgnoreCase("access") == 0
                    || tokens[i].compareToIgnoreCase("syntax") == 0
                    || tokens[i].compareToIgnoreCase("units") == 0
                    || tokens[i].compareToIgnoreCase("index") == 0
                    || tokens[i].compareToIgnoreCase("description") == 0
                    || tokens[i].compareToIgnoreCase("defval") == 0
                    || tokens[i].equals("::=")) {
                break;
            }
            strList.add(tokens[i]);
        }
        // Empty when the first token is itself a clause keyword, which happens when SYNTAX ends
        // the block.
        if (strList.size() == 0) {
            return;
        }
        String s = strList.get(0).toLowerCase();
        if (s.compareToIgnoreCase("octet") == 0) {
            mt.mtSyntax = "OCTET STRING";
            mt.mtSyntaxType = OCTET_STRING;
            // Joins the tokens after "OCTET STRING" and splits on parentheses and whitespace. For
            // example "(SIZE" and "(0..255))" join to "(SIZE(0..255))", which splits to ["",
            // "SIZE", "0..255"]. The text after the last '.' gives mtSizeInt 255 and mtSize
            // "0..255". A plain "(SIZE (6))" gives 6 for both fields.
            if (strList.size() > 2) {
                String ts = null;
                for (int j = 2; j < strList.size(); ++j) {
                    if (ts == null) {
                        ts = strList.get(j);
                    } else {
                        ts = ts + strList.get(j);
                    }
                }
                String[] sizeParts = ts.split("(?i)([()\\s*])");
                if (sizeParts[sizeParts.length - 1].contains("..")) {
                    int v = sizeParts[sizeParts.length - 1].lastIndexOf('.');
                    String sizeStr = sizeParts[sizeParts.length - 1].substring(v + 1);
                    mt.mtSizeInt = Long.parseLong(sizeStr);
                } else {
                    mt.mtSizeInt = Long.parseLong(sizeParts[sizeParts.length - 1]);
                }
                mt.mtSize = sizeParts[sizeParts.length - 1];
                return;
            }
        } else if (s.compareToIgnoreCase("sequence") == 0) {
            mt.mtSyntax = "SEQUENCE OF";
            mt.mtSyntaxType = SEQUENCE_OF;
            // For example "SEQUENCE OF IfEntry" stores IfEntry as the entry type.
            if (strList.size() >= 3) {
                mt.mtSequenceOf = strList.get(2);
            }
        } else if (s.startsWith("integer") || s.startsWith("integer32")) {
            mt.mtSyntax = "integer";
            mt.mtSyntaxType = INTEGER;

            if (strList.size() < 2) {
                // Nothing ..., this is abnormal.
                return;
            }
            // Range form. For example "Integer32 (0 | 5..60)" joins to "0|5..60": the part before
            // '|' goes to mtOrValue "0", and "5..60" gives mtRange [5, 60].
            if (strList.get(1).charAt(0) == '(') {
                String ts = null;
                for (int j = 1; j < strList.size(); ++j) {
                    if (ts == null) {
                        ts = strList.get(j);
                    } else {
                        ts = ts + strList.get(j);
                    }
                }
                ts = ts.replaceAll("\\s", "");
                ts = ts.replaceAll("[{}()]", "");

                int j = ts.indexOf('|');
                if (j != -1) {
                    mt.mtOrValue = ts.substring(0, j);
                    ts = ts.substring(j + 1);
                }

                String[] rangeParts = ts.split("\\.\\.");
                // A bound written in single quotes, such as 'FF'h, loses its leading quote and the
                // trailing two characters and is read as hexadecimal, here 255. A range with other
                // than two parts is ignored.
                if (rangeParts.length == 2) {
                    mt.mtRange[0] = Long.parseLong(rangeParts[0]);
                    if (rangeParts[1].charAt(0) != '\'') {
                        mt.mtRange[1] = Long.parseLong(rangeParts[1]);
                    } else {
                        mt.mtRange[1] = Long.parseLong(rangeParts[1].substring(1, rangeParts[1].length() - 2), 16);
                    }
                }
                return;
            } else {
                int k = 2;
                String ts = null;
                // Check if the entries are enumerations.
                if (strList.size() > 2) {
                    // For example "INTEGER { up(1), down(2) }" tokenises as INTEGER, {, up, (1),,
                    // down, (2), }. The third token does not start with '{', so joining starts at
                    // index 1. That gives "up(1),down(2)", which becomes mtEnums up→1 and down→2.
                    // Items that do not split into exactly two parts are skipped.
                    if (strList.get(2).charAt(0) != '{') {
                        // If not enum, then start from the first entry
                        k = 1;
                    }

                    for (; k < strList.size(); ++k) {
                        if (ts == null) {
                            ts = strList.get(k);
                        } else {
                            ts = ts + strList.get(k);
                        }
                    }
                    ts = ts.replaceAll("\\s", "");
                    ts = ts.replaceAll("[{}]", "");
                    String[] enumItems = ts.split(",");
                    for (int j = 0; j < enumItems.length; ++j) {
                        String arr[] = enumItems[j].split("([()])");
                        if (arr.length == 2) {
                            mt.mtEnums.put(arr[0], arr[1]);
                        }
                    }
                    return;
                } else {
                    // No range or enums defined
                    return;
                }
            }
        } else if (s.compareToIgnoreCase("object") == 0) {
            mt.mtSyntax = "OBJECT IDENTIFIER";
            mt.mtSyntaxType = OBJECT_IDENTIFIER;
            // As with SEQUENCE OF, a third token, if any, is stored in mtSequenceOf.
            if (strList.size() >= 3) {
                mt.mtSequenceOf = strList.get(2);
            }
        } else {
            // Any other syntax, usually a textual convention, is stored as its lower-cased first
            // token and gets no mtSyntaxType. Joining starts at index 2, which skips the token
            // right after the name, such as "{" or "(SIZE".
            mt.mtSyntax = s;
            if (strList.size() > 2) {
                String ts = null;
                for (int j = 2; j < strList.size(); ++j) {
                    if (ts == null) {
                        ts = strList.get(j);
                    } else {
                        ts = ts + strList.get(j);
                    }
                }
                ts = ts.replaceAll("\\s", "");
                ts = ts.replaceAll("[{}]", "");
                String[] items = ts.split(",");
                // Enumerations here are keyed by number: "Foo { a(1), b(2) }" gives mtEnums 1→a
                // and 2→b. That is the reverse of the INTEGER branch.
                if (items.length > 1) {
                    for (int j = 0; j < items.length; ++j) {
                        String arr[] = items[j].split("([()])");
                        if (arr.length == 2) {
                            mt.mtEnums.put(arr[1], arr[0]);
                        }
                    }
                    return;
                } else {
                    // Text with a single item is a range or a size. "DisplayString (SIZE
                    // (0..255))" leaves "0..255" and gives mtRange [0, 255], while "(SIZE (8))"
                    // leaves "8" and sets mtSize and mtSizeInt to 8.
                    String siz = ts.replaceAll("[()]", "").trim();
                    if (siz != null) {
                        String arr[] = siz.split("(\\.\\.)");
                        if (arr.length == 2) {
                            mt.mtRange[0] = Long.parseLong(arr[0]);
                            mt.mtRange[1] = Long.parseLong(arr[1]);
                            return;
                        } else {
                            mt.mtSize = arr[0];
                            mt.mtSizeInt = Long.parseLong(arr[0]);
                        }
                    }
                    return;
                }
            } else {
                return;
            }
        }
    }

    /**
     * Unlike the token scan in parseType, each field of a NOTIFICATION-TYPE block is found by the
     * first regex match in the whole block. A field whose pattern does not match stays unset.
     */
    private MibNotification parseNotification(String name, String type) {

        MibNotification mn = new MibNotification();
        mn.mnName = name;

        Matcher m = pats[PAT_STATUS].matcher(type);
        if (m.find() == true) {
            String s = m.group().trim();
            String[] tokens = s.split("\\s+");
            // The STATUS match is "STATUS word", so the second token is the status word.
            mn.mnStatus = tokens[1];
        }

        m = pats[PAT_DESC].matcher(type);
        if (m.find() == true) {
            int start = m.start();
            String s = type.substring(start + 10);
            int qstart = 0;
            int qend = 0;
            // Finds the first and second double quotes after the keyword. A qstart of 0 stands for
            // "no quote seen yet". The substring keeps both quotes.
            for (int i = 0; i < s.length(); ++i) {
                if (s.charAt(i) == '"') {
                    if (qstart != 0) {
                        qend = i;
                        break;
                    }
                    qstart = i;
                }
            }
            mn.mnDesc = s.substring(qstart, qend + 1);
        }

        m = pats[PAT_OBJECTS].matcher(type);
        if (m.find() == true) {
            String s = m.group().trim();
            // Dropping the first seven characters removes "OBJECTS". For example "OBJECTS {
            // ifIndex, ifAdminStatus }" gives "ifIndex, ifAdminStatus".
            mn.mnObjects = s.substring(7).replaceAll("[{}]", " ").trim();
        }

        m = pats[PAT_OID].matcher(type);
        if (m.find() == true) {
            String s = m.group().trim();
            // The match starts with "::=" and one whitespace character, so cutting four characters
            // leaves "{ parent n }". Removing the braces gives oidTokens [parent, n].
            String t = s.substring(4).replaceAll("([{}])", " ").trim();
            String[] oidTokens = t.split("\\s+");

            // Like parseModuleId, this walks the keys in ascending order and takes the first entry
            // whose last name part equals the parent name.
            Iterator k = mTree.mibTree.keySet().iterator();
            while (k.hasNext()) {
                Object key = k.next();
                String oid = mTree.mibTree.get(key);
                String[] parts = oid.split("\\.");

                if (oidTokens[0].compareToIgnoreCase(parts[parts.length - 1]) == 0) {
                    mn.mnOid = key + "." + oidTokens[1];
                    mn.mnOidStr = oid + "." + name;
                    break;
                }
            }
            if (mn.mnOid != null && mn.mnOidStr != null) {
                mTree.mibTree.put(mn.mnOid, mn.mnOidStr);
            }
        }

        return mn;
    }

    /**
     * Reads more lines, skips blank and full-comment lines, cuts trailing comments, and joins the
     * rest with single spaces. It stops after including the first line that contains pat as plain
     * text. It returns null if the file ends before any content is read. If pat never appears, it
     * returns the rest of the file.
     */
    private String readToString(BufferedReader reader, String pat) {
        String s = null;
        String block = null;
        try {
            while ((s = reader.readLine()) != null) {

                s = s.trim();
                if (s.length() <= 0 || s.startsWith("--")) {
                    continue;
                }
                Matcher m = pats[PAT_DASH].matcher(s);
                if (m.find() == true) {
                    s = s.substring(0, m.start()).trim();
                }
                if (block == null) {
                    block = s;
                } else {
                    block += " " + s;
                }
                if (s.contains(pat)) {
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return block;
    }

    /**
     * Works the same way as the String overload, except that the stop test is a regex search on
     * each cleaned line. When debugFlag is set, each trimmed line is echoed before filtering.
     */
    private String readToString(BufferedReader reader, Pattern reg) {
        String s = null;
        String block = null;
        try {
            while ((s = reader.readLine()) != null) {

                s = s.trim();
                if (debugFlag) {
                    System.out.println(s);
                }
                if (s.length() <= 0 || s.startsWith("--")) {
                    continue;
                }
                Matcher m = pats[PAT_DASH].matcher(s);
                if (m.find() == true) {
                    s = s.substring(0, m.start()).trim();
                }
                if (block == null) {
                    block = s;
                } else {
                    block += " " + s;
                }
                m = reg.matcher(s);
                if (m.find() == true) {
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return block;
    }
}
