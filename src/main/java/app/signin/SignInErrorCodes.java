/*
 * Turns sign-in service error codes and activity result codes into readable names for log
 * messages.
 */
package app.signin;

import android.app.Activity;

/**
 * Names of the sign-in service error codes and activity result codes, for the sign-in log.
 */
public final class SignInErrorCodes
{
    private static final String[] SERVICE_ERRORS = {"SUCCESS", "SERVICE_MISSING", "SERVICE_VERSION_UPDATE_REQUIRED",
            "SERVICE_DISABLED", "SIGN_IN_REQUIRED", "INVALID_ACCOUNT", "RESOLUTION_REQUIRED", "NETWORK_ERROR",
            "INTERNAL_ERROR", "SERVICE_INVALID", "DEVELOPER_ERROR", "LICENSE_CHECK_FAILED"};

    static String serviceErrorName(int code)
    {
        // The code is used as an index into the array. Example: 7 gives NETWORK_ERROR, while -1 or
        // 12 give "Unknown service error" followed by the number.
        return code >= 0 && code < SERVICE_ERRORS.length ? SERVICE_ERRORS[code] : "Unknown service error " + code;
    }

    /**
     * RESULT_OK and RESULT_CANCELED come from Activity. Any code not listed here is named with
     * "Unknown activity result" and its number.
     */
    static String activityResultName(int code)
    {
        switch (code)
        {
            case Activity.RESULT_OK:
                return "RESULT_OK";
            case Activity.RESULT_CANCELED:
                return "RESULT_CANCELED";
            case 10001:
                return "RESULT_RECONNECT_REQUIRED";
            default:
                return "Unknown activity result " + code;
        }
    }
}
