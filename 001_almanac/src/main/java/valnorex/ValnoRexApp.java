package valnorex;

import java.awt.Window;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

/**
 * The main class of the application.
 */
public class ValnoRexApp extends SingleFrameApplication {
    /**
     * At startup create and show the main frame of the application.
     */
    @Override
    protected void startup() {
        // Builds the main view for this application and shows it as the single frame.
        show(new ValnoRexView(this));
    }

    /**
     * Overridden to leave the specified window without additional configuration.
     */
    @Override
    protected void configureWindow(Window root) {
    }

    /**
     * A convenient static getter for the application instance.
     * 
     * @return the instance of ValnoRexApp
     */
    public static ValnoRexApp getApplication() {
        // Returns the one application instance created by launch.
        return Application.getInstance(ValnoRexApp.class);
    }

    /**
     * Main method launching the application.
     */
    public static void main(String[] args) {
        // Starts the application through the framework, which then calls startup.
        launch(ValnoRexApp.class, args);
    }
}
