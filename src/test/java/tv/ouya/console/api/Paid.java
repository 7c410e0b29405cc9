/*
 * Among the tests alone: sets the store stand-in to paid by handing it a receipt before the
 * Activity starts, and takes the receipts back after the test.
 */
package tv.ouya.console.api;

public class Paid {
	public static void receipt(String product) {
		OuyaFacade.getInstance().Receipts.add(new Receipt(product));
	}

	public static void refund() {
		OuyaFacade.getInstance().Receipts.clear();
	}
}
