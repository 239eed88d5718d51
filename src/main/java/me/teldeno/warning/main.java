/*
 * Plugin entry point: on enable it ensures the BestWarning folder and WarnedPlayers.yml exist,
 * then binds all five commands to commandWarn.
 */
package me.teldeno.warning;

import java.io.File;
import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {

	
	
	public void onEnable(){
		File file = new File("plugins//BestWarning//WarnedPlayers.yml");
		Warn.checkCreateOrdner();
		
		// The file must exist first, since every Warn call loads it and a missing file throws
		// FileNotFoundException.
		if(!file.exists()){
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		getCommand("warn").setExecutor(new commandWarn());
		getCommand("delwarn").setExecutor(new commandWarn());
		getCommand("clearwarn").setExecutor(new commandWarn());
		getCommand("reason").setExecutor(new commandWarn());
		getCommand("warnings").setExecutor(new commandWarn());
		

	}
	public void onDisable(){
	}
}
