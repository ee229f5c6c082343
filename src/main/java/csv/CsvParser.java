/*
 * Splits one CSV line into fields with a two-state scan (inside or outside quotes), then maps
 * exactly eleven fields onto a new Credential. Commas split fields only outside quotes, and a
 * doubled quote inside quotes stands for one quote character. An unclosed quote, the wrong field
 * count or a date that is not a number gives null instead of an exception.
 */
package csv;

import app.ads.Credential;

import java.util.ArrayList;

/**
 * Reads one line of the credentials CSV, as Credential.toCsvLine writes it.
 */
public final class CsvParser {
    /**
     * The number of fields a line must split into; an extra comma outside quotes makes twelve
     * fields and the line is rejected.
     */
    public static final int COLUMNS = 11;

    /** The credential of the line, or null for a line of the wrong shape. */
    public static Credential parseLine(String line) {
        ArrayList<String> fields = new ArrayList<>();
        StringBuilder field = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (quoted) {
                // Inside quotes a pair of quotes is one literal quote and i skips the second, e.g.
                // "a""b" yields a"b.
                if (c == '"' && i + 1 < line.length() && line.charAt(i + 1) == '"') {
                    field.append('"');
                    i++;
                } else if (c == '"') {
                    quoted = false;
                } else {
                    field.append(c);
                }
            } else if (c == '"') {
                // A quote opens quoting anywhere in a field, not only at its start, and the quote
                // character itself is not kept.
                quoted = true;
            } else if (c == ',') {
                fields.add(field.toString());
                field.setLength(0);
            } else {
                field.append(c);
            }
        }
        // The last field has no trailing comma, so it is added here; an empty line therefore gives
        // one empty field and fails the count.
        fields.add(field.toString());
        if (quoted || fields.size() != COLUMNS) {
            return null;
        }
        Credential credential = new Credential();
        // Only the name, router IP, dates and default flag are trimmed; the other fields keep
        // their spaces.
        credential.networkName = fields.get(0).trim();
        credential.routerBrand = fields.get(1);
        credential.routerModel = fields.get(2);
        credential.adminUsername = fields.get(3);
        credential.adminPassword = fields.get(4);
        credential.wifiPassword = fields.get(5);
        credential.routerIp = fields.get(6).trim();
        credential.notes = fields.get(7);
        try {
            // An empty date becomes 0, but a date of only spaces is not empty, so it trims to ""
            // and parseLong throws, which returns null.
            credential.createdDate = fields.get(8).isEmpty() ? 0 : Long.parseLong(fields.get(8).trim());
            credential.lastModified = fields.get(9).isEmpty() ? 0 : Long.parseLong(fields.get(9).trim());
        } catch (NumberFormatException e) {
            return null;
        }
        String isDefault = fields.get(10).trim();
        // Anything other than 1 or true in any letter case, including an empty field, reads as
        // false.
        credential.isDefault = isDefault.equals("1") || isDefault.equalsIgnoreCase("true");
        return credential;
    }
}
