/*
 * The three clock face choices a screen can show.
 */
package unnamed;

/**
 * The clock face a screen shows, stored in its preference as the lower-case name.
 */
public enum ClockStyle {
    ANALOG,
    ANALOG_MATERIAL,
    DIGITAL
}
