package ads.error;

import androidx.annotation.RecentlyNonNull;

/**
 * Ad request errors.
 */
public enum AdRequestErrorCode {
    /**
     * Invalid ad request.
     */
    @RecentlyNonNull INVALID_REQUEST("Invalid Ad request."),

    /**
     * Ad request was successful, but no ad was returned due to lack of ad inventory.
     */
    @RecentlyNonNull NO_FILL("Ad request successful, but no ad returned due to lack of ad inventory."),

    /**
     * Connectivity problems (i.e. network failure).
     */
    @RecentlyNonNull NETWORK_ERROR("A network error occurred."),

    /**
     * Internal error.
     */
    @RecentlyNonNull INTERNAL_ERROR("There was an internal error.");

    /**
     * A human-readable error message associated with the error.
     */
    public final String message;

    /**
     * Each constant's message is fixed at declaration.
     */
    private AdRequestErrorCode(String message) {
        this.message = message;
    }

    /**
     * Returns the message rather than the constant name, so logging NO_FILL prints its sentence
     * instead of "NO_FILL".
     */
    @Override
    @RecentlyNonNull
    public String toString() {
        return this.message;
    }

}
