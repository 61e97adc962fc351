/*
 * Builds one TigerMib from the first command-line path, parses each further path into that same
 * object, then prints the module name, imports, module identities, object identifiers, object
 * types, sequence columns and notifications, and finally each tree entry.
 */
import com.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/* Parses the MIB files named on the command line and prints what TigerMib gives.
 */
public class PrintMib {

    public static void main(String[] args) {
        // At least one argument is required; with none, args[0] throws
        // ArrayIndexOutOfBoundsException.
        TigerMib mib = new TigerMib(new File(args[0]));
        for (int i = 1; i < args.length; ++i) {
            mib.parseMib(new File(args[i]));
        }

        System.out.println("mibName: " + mib.mibName);
        System.out.println("imports: " + mib.imports);
        for (ModuleId mi : mib.modIds.values()) {
            System.out.println(mi);
        }
        for (MibObjId moi : mib.objIds.values()) {
            System.out.println(moi);
        }
        for (MibType mt : mib.objTypes.values()) {
            System.out.println(mt + "\n");
        }
        for (Map.Entry<String, MibSequence> e : mib.objSeqs.entrySet()) {
            System.out.println(e.getKey() + ": " + e.getValue().columns + "\n");
        }
        for (MibNotification mn : mib.notifyObjs.values()) {
            System.out.println(mn + "\n");
        }

        // The keys are copied into a list so they can be sorted with OidCompare, which orders by
        // number, so 1.3.6.1.9 prints before 1.3.6.1.10.
        List<String> oids = new ArrayList<String>(mib.mTree.mibTree.keySet());
        oids.sort(new OidCompare());
        for (String oid : oids) {
            System.out.println(oid + " " + mib.mTree.mibTree.get(oid));
        }
    }
}
