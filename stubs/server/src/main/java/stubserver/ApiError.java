// Stands in for the maker's backend error answers: an envelope with a non-200 code and a message
// that the app's screens show (BaseDataObserver.onErrorCode / onTokenFail).
package stubserver;

/** Thrown by a handler to answer {code, msg} instead of a result. */
final class ApiError extends Exception {

    private static final long serialVersionUID = 1L;

    final int code;

    ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    /** A refused request (bad or missing input). */
    static ApiError bad(String msg) {
        return new ApiError(400, msg);
    }

    /** A request that the store cannot satisfy (unknown id, wrong state). */
    static ApiError failed(String msg) {
        return new ApiError(500, msg);
    }
}
