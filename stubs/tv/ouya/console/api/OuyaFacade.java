/*
 * Stand-in for the OUYA store, which can't be had here: a billing service is not rebuilt. It
 * answers unpaid: it holds no receipt, so requestReceipts answers with an empty list, and every
 * purchase request fails. Answers come at once, through the listener the caller hands in.
 */
package tv.ouya.console.api;

import java.util.ArrayList;
import java.util.List;

public class OuyaFacade {
	private static final int ERROR_NO_STORE = 1;
	private static final OuyaFacade Instance = new OuyaFacade();
	/** The products bought by this player; the store here sells nothing, so nothing fills it. */
	final List<Receipt> Receipts = new ArrayList<>();

	public static OuyaFacade getInstance() {
		return Instance;
	}

	public void requestReceipts(OuyaResponseListener<List<Receipt>> listener) {
		listener.onSuccess(new ArrayList<>(Receipts));
	}

	public void requestPurchase(Purchasable product, OuyaResponseListener<Receipt> listener) {
		listener.onFailure(ERROR_NO_STORE, "No store is reachable: " + product.getProductId() + " was not bought");
	}
}
