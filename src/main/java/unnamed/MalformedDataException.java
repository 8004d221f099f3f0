/*
 * IOException that records whether the content was malformed and an integer data type, and adds
 * both to its message. wrap sets the flag to true and keeps a cause; malformed sets it to false
 * with no cause; both use type 1.
 */
package unnamed;

import java.io.IOException;

public class MalformedDataException extends IOException {
 
  public final boolean contentMalformed;

  public final int dataType;

  public MalformedDataException(
      String message, Throwable cause, boolean contentIsMalformed, int dataType) {
    super(message, cause);
    this.contentMalformed = contentIsMalformed;
    this.dataType = dataType;
  }
 
  public static MalformedDataException wrap(RuntimeException cause, String message) {
    return new MalformedDataException(message, cause, true, 1);
  }
 
  public static MalformedDataException malformed(String message) {
    return new MalformedDataException(message, null, false, 1);
  }
 
  /**
   * A null message leaves only the brace part, for example "{contentIsMalformed=false,
   * dataType=1}".
   */
  @Override
  public String getMessage() {
    String message = super.getMessage();
    return (message != null ? message + " " : "")
        + "{contentIsMalformed="
        + contentMalformed
        + ", dataType="
        + dataType
        + "}";
  }
}
