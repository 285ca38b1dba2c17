package galnolix.apps.periodictable.hd.billing;

/**
 * One purchase of an in-app item, known by its SKU.
 */
public class BillingPurchase {
	private final String sku;

	public BillingPurchase(String sku) {
		// The SKU is stored as given, with no check.
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
