package galnolix.apps.periodictable.hd.billing;

/**
 * Outcome of a billing call: the store's response code, 0 meaning success, and a message for the
 * logs.
 */
public class BillingResult {
	private final int response;
	private final String message;

	public BillingResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		// Every nonzero code is a failure, for example the 6 used in tests.
		return response == 0;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		// For example: "BillingResult: OK (response 0)".
		return "BillingResult: " + message + " (response " + response + ")";
	}
}
