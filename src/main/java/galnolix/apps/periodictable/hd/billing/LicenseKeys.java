package galnolix.apps.periodictable.hd.billing;

/**
 * The store's public key for this app is not part of this source, so there is none to give.
 */
public class LicenseKeys {
	public static String getPublicKey() {
		// Always null, so callers must handle a missing key.
		return null;
	}
}
