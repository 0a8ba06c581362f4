/*
 * Ensures the plugin's data folder exists, creating it if absent, and logs whether it was loaded
 * or created.
 */
package cz.zentero.auth.utils;

import cz.zentero.auth.Main;

public class Dir {

	boolean existoval = false;
    private Main plugin = Main.getPlugin(Main.class);
    
    public void setupDir() {
    	if (plugin.getDataFolder().exists()) {
    		Main.log("[SimpleAuth] Loading DataFolder..");
    		existoval = true;
    	} else {
    		Main.log("[SimpleAuth] Creating DataFolder..");
    		plugin.getDataFolder().mkdir();
    	}
    	if (existoval == true) {
    		Main.log("[SimpleAuth] DataFolder was successfully loaded!");
    	} else {
    		Main.log("[SimpleAuth] DataFolder was successfully created!");
    	}
    	// The flag is reset so that a later call starts from false again.
    	existoval = false;
    }
}
