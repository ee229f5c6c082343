/*
 * Listed lowest first, so ordinal and compareTo rank them: LOW is 0 and CRITICAL is 3.
 */
package app.ads;

/**
 * Threat level of a SecurityAlert, lowest first.
 */
public enum Severity {
    LOW, MEDIUM, HIGH, CRITICAL
}
