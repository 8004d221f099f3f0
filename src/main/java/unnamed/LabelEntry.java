/*
 * An immutable metadata entry that holds an application URL and its control code; toString prints
 * both in the form Ait(controlCode=…,url=…).
 */
package unnamed;

/**
 * media3 AppInfoTable: a DVB application URL with its control code.
 */
public final class LabelEntry implements ItemEntry {
    public final String url;
    public final int controlCode;

    public LabelEntry(String url, int controlCode) {
        this.url = url;
        this.controlCode = controlCode;
    }

    @Override
    public String toString() {
        return "Ait(controlCode=" + controlCode + ",url=" + url + ")";
    }
}
