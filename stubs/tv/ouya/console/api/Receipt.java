/*
 * Stand-in for the OUYA store's record of one product the player bought (see OuyaFacade).
 */
package tv.ouya.console.api;

public class Receipt {
	private final String Identifier;

	Receipt(String identifier) {
		Identifier = identifier;
	}

	public String getIdentifier() {
		return Identifier;
	}
}
