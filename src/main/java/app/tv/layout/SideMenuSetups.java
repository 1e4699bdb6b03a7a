/*
 * Holds one shared SideMenuSetup, created once when the class initializes.
 */
package app.tv.layout;

public abstract class SideMenuSetups {
    public static final SideMenuSetup sideMenu;

    static {
        sideMenu = new SideMenuSetup();
    }
}
