package unnamed;

/**
 * A device setting that would keep alarms from being heard.
 */
public enum RingtoneType {
    /** Do not disturb lets no sound through. */
    DO_NOT_DISTURB,
    /** The default ringtone is set to silent. */
    SILENT_RINGTONE
}
