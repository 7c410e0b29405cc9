/*
 * Stand-in for the OUYA store's request to buy one product (see OuyaFacade), named by its id.
 */
package tv.ouya.console.api;

public class Purchasable {
	private final String ProductId;

	public Purchasable(String productId) {
		ProductId = productId;
	}

	public String getProductId() {
		return ProductId;
	}
}
