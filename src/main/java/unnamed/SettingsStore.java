/*
 * Persists string settings in a MIDP record store, with each record holding text of the form
 * "#key#value". getValue scans all records and returns the text after the last matching marker.
 * setValue rewrites every record containing the marker and, if none matched, appends a new record
 * through insertValue. Each call opens and closes the store itself through the shared static
 * field. The setters return "" on success or the exception message on failure.
 */
package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class SettingsStore {
    private static String STORE_NAME = "moonglabsadsserver";
    private static RecordStore store;

    private SettingsStore() {
    }

    public static String getValue(String key) {
        String data = "";
        try {
            // Opening with create set to true makes the store on first use.
            store = RecordStore.openRecordStore(STORE_NAME, true);
            // Record IDs start at 1, so the loop walks IDs 1 through getNumRecords.
            for (int i = 1; i <= store.getNumRecords(); i++) {
                String sKey = "#" + key + "#";
                byte[] bytedata = store.getRecord(i);
                String sRecord = new String(bytedata);
                // Substring match; a later matching record overrides an earlier one. With the
                // record "#vol#7" and key "vol", the result is "7".
                if (sRecord.indexOf(sKey) >= 0) {
                    data = sRecord.substring(sRecord.indexOf(sKey) + sKey.length());
                }
            }
            store.closeRecordStore();
        } catch (RecordStoreException er) {
            // A store failure gives "", the same as a missing key.
            return "";
        }
        return data;
    }

    public static String setValue(String key, String value) {
        String data = "";
        try {
            store = RecordStore.openRecordStore(STORE_NAME, true);
            for (int i = 1; i <= store.getNumRecords(); i++) {
                String sKey = "#" + key + "#";
                byte[] bytedata = store.getRecord(i);
                String sRecord = new String(bytedata);
                if (sRecord.indexOf(sKey) >= 0) {
                    data = "#" + key + "#" + value;
                    store.setRecord(i, data.getBytes(), 0, data.getBytes().length);
                }
            }
            store.closeRecordStore();
            // data remains the initial literal only when no record matched, which sends the key to
            // insertValue.
            if (data == "") {
                return insertValue(key, value);
            }
            return "";
        } catch (RecordStoreException er) {
            return er.getMessage();
        }
    }

    private static String insertValue(String key, String value) {
        try {
            store = RecordStore.openRecordStore(STORE_NAME, true);
            String data = "#" + key + "#" + value;
            // Appends a new record rather than replacing one.
            store.addRecord(data.getBytes(), 0, data.getBytes().length);
            store.closeRecordStore();
            return "";
        } catch (RecordStoreException er) {
            return er.getMessage();
        }
    }
}
