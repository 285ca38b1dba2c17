package galnolix.apps.periodictable.hd.billing;

/**
 * Told when the billing setup has finished, successfully or not.
 */
public interface SetupFinishedListener {
	/**
	 * Both success and failure arrive here; the result tells them apart.
	 */
	void onIabSetupFinished(BillingResult result);
}
