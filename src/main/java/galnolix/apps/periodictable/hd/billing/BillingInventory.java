package galnolix.apps.periodictable.hd.billing;

import java.util.HashMap;
import java.util.Map;

/**
 * The purchases the store reports as owned, by SKU.
 */
public class BillingInventory {
	private final Map<String, BillingPurchase> purchases = new HashMap<String, BillingPurchase>();

	/**
	 * If two purchases share a SKU, the later one replaces the earlier.
	 */
	public BillingInventory(BillingPurchase... owned) {
		for (BillingPurchase purchase : owned)
			purchases.put(purchase.getSku(), purchase);
	}

	/**
	 * Returns null when the SKU is not owned.
	 */
	public BillingPurchase getPurchase(String sku) {
		return purchases.get(sku);
	}
}
