package galnolix.apps.periodictable.hd.billing;

/**
 * Told when a purchase flow has finished; the purchase is null on failure.
 */
public interface PurchaseListener {
	/**
	 * Check the result before using the purchase, since the purchase is null on failure.
	 */
	void onIabPurchaseFinished(BillingResult result, BillingPurchase purchase);
}
