package me.teldeno.warning;

import java.io.File;
import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {

	
	
	public void onEnable(){
		File x = new File("plugins//BestWarning//WarnedPlayers.yml");
		Warn.checkCreateOrdner();
		
		if(!x.exists()){
			try {
				x.createNewFile();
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
