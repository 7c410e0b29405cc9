/*
 * Stand-in for the OUYA store's answer to a request (see OuyaFacade): one call to onSuccess with
 * the result, or one to onFailure with an error code and message.
 */
package tv.ouya.console.api;

public interface OuyaResponseListener<T> {
	void onSuccess(T result);

	void onFailure(int errorCode, String errorMessage);
}
