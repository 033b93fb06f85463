package app.signin;

/**
 * Implementers receive onSignInSucceeded and onSignInFailed, which take no arguments.
 */
public interface SignInListener
{
    void onSignInSucceeded();
    void onSignInFailed();
}
