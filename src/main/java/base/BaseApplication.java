package base;

import android.app.Application;

/**
 * The application class the app's own extends.
 */
public class BaseApplication extends Application {
}
