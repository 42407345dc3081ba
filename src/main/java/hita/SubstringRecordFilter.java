/*
 * Accepts records whose bytes, decoded with the platform default encoding, contain the key
 * anywhere.
 */
package hita;

import javax.microedition.rms.RecordFilter;

final class SubstringRecordFilter implements RecordFilter {

	private final String key;
  private String lastRecord;


	SubstringRecordFilter(String key) {
		this.key = key;
    lastRecord = "";
	}

  public final boolean matches(byte[] b) {
		lastRecord = new String(b);
		// An empty key matches every record, since indexOf of an empty string returns 0.
		if(lastRecord.indexOf(key) >= 0) {
			return true;
    } else {
			return false;
    }
	}
}
