/*
 * Plain holder of one credential's eight text fields, two times and a default flag, used by the
 * dialog, the database and the export. textFields fixes the order that isEmpty and toCsvLine walk.
 */
package app.ads;

/**
 * One stored router credential: the eleven columns of the CSV export.
 */
public final class Credential {
    public String networkName = "";
    public String routerBrand = "";
    public String routerModel = "";
    public String adminUsername = "";
    public String adminPassword = "";
    public String wifiPassword = "";
    public String routerIp = "";
    public String notes = "";
    public long createdDate;
    public long lastModified;
    public boolean isDefault;

    /** True when no text field holds anything. */
    public final boolean isEmpty() {
        for (String field : textFields()) {
            // Null fields and fields of only whitespace both count as empty.
            if (field != null && !field.trim().isEmpty()) return false;
        }
        return true;
    }

    public final String[] textFields() {
        return new String[] {networkName, routerBrand, routerModel, adminUsername, adminPassword, wifiPassword, routerIp, notes};
    }

    /** The columns in export order; a value holding a comma, quote or line break is quoted. */
    public final String toCsvLine() {
        StringBuilder line = new StringBuilder();
        for (String field : textFields()) {
            line.append(quote(field)).append(',');
        }
        // The three non-text columns are written raw, the times as numbers and isDefault as 1 or
        // 0; a default entry with times 5 and 9 ends ",5,9,1".
        return line.append(createdDate).append(',').append(lastModified).append(',').append(isDefault ? 1 : 0).toString();
    }

    public static String quote(String value) {
        if (value == null) return "";
        // Example: say ok, "fine" becomes "say ok, ""fine""", with the inner quotes doubled and
        // the whole value wrapped; a null field becomes an empty column.
        if (value.contains(",") || value.contains("\"") || value.contains("\n") || value.contains("\r")) {
            return "\"" + value.replace("\"", "\"\"") + "\"";
        }
        return value;
    }
}
