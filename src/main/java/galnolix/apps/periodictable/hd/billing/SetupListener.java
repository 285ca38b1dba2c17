package galnolix.apps.periodictable.hd.billing;

/**
 * Told when the inventory query has finished; the inventory is null on failure.
 */
public interface SetupListener {
	/**
	 * Check the result before using the inventory, since the inventory is null on failure.
	 */
	void onQueryInventoryFinished(BillingResult result, BillingInventory inventory);
}
