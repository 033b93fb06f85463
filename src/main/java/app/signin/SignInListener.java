package app.signin;

/**
 * Implementers receive onStart2 and onStop2, which take no arguments.
 */
public interface SignInListener
{
    void onSignInSucceeded();
    void onSignInFailed();
}
