/*
 * Stands for Google+'s Plus: api is Plus.API, scope is SCOPE_PLUS_LOGIN.
 */
package social;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.a_2;

public final class PlusApi {
    public static final Scope scope = new Scope("https://www.googleapis.com/auth/plus.login");
    public static final a_2 api = new a_2();
}
