/*
 * Pairs a service error code with an optional activity result code, using -100 to mean that no
 * result code is set. toString names both codes through SignInErrorCodes and leaves out the
 * activity part when it is -100.
 */
package app.signin;

public final class SignInFailureReason
{
    int serviceErrorCode = 0;
    // -100 means that no activity result code is set
    int activityResultCode = -100;

    public SignInFailureReason(int serviceErrorCode, int activityResultCode)
    {
        this.serviceErrorCode = serviceErrorCode;
        this.activityResultCode = activityResultCode;
    }

    public SignInFailureReason(int serviceErrorCode)
    {
        // For example, new SignInFailureReason(3) prints only the service code name followed by
        // ")".
        this(serviceErrorCode, -100);
    }

    @Override
    public final String toString()
    {
        return new StringBuilder().append("SignInFailureReason(serviceErrorCode:")
                .append(SignInErrorCodes.serviceErrorName(serviceErrorCode))
                .append(activityResultCode == -100
                        ? ")" : ",activityResultCode:" +
                            SignInErrorCodes.activityResultName(activityResultCode) + ")").toString();
    }
}
