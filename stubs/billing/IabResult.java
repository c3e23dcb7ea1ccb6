// Stand-in for the Play billing sample's IabResult (package billing, as the game writes it): a response code and message.
package billing;

public class IabResult {
    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        // A given message is kept as it is; the sample appends the response description to it.
        this.message = message == null || message.trim().isEmpty() ? IabHelper.getResponseDesc(response) : message;
    }

    public int getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}
