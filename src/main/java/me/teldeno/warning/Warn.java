/*
 * Keeps a warning count and warning reasons per player in one YAML file, keyed by player name.
 * Every method loads the file fresh, reads or edits keys, and saves right away, so nothing is held
 * in memory between calls. Counts live under Database.WarnedPlayers.<name> and reasons under
 * Database.Reason.<name>.<number>.
 */
package me.teldeno.warning;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Warn {

	public static void WarnPlayer(Player target,String reason, String name) throws FileNotFoundException, IOException, InvalidConfigurationException{
		YamlConfiguration cfg = new YamlConfiguration();
		cfg.load("plugins//BestWarning//WarnedPlayers.yml");
		String pfad = "Database.WarnedPlayers.";
		String reasons = "Database.Reason.";
		
		
		// The count is saved before the reason is written so that getWarnings below, which reloads
		// the file, sees the new count: a player at 2 goes to 3 and the reason lands under key 3,
		// so reason ids start at 1.
		cfg.set(pfad+target.getName(), getWarnings(target)+1);
		cfg.save("plugins//BestWarning//WarnedPlayers.yml");
		
		cfg.set(reasons+target.getName()+"."+getWarnings(target), reason+"("+name+")");
		cfg.save("plugins//BestWarning//WarnedPlayers.yml");
	}
		
		public static int getWarnings(Player target) throws FileNotFoundException, IOException, InvalidConfigurationException{
		
		YamlConfiguration cfg = new YamlConfiguration();
		cfg.load("plugins//BestWarning//WarnedPlayers.yml");
		String pfad = "Database.WarnedPlayers.";
		// getInt gives 0 when the player has no entry, so unknown or cleared players count as
		// zero.
		int warnings = cfg.getInt(pfad+target.getName());
		
		
		return warnings;
	
	}
		
		public static void clearWarnings(Player target) throws FileNotFoundException, IOException, InvalidConfigurationException{
			YamlConfiguration cfg = new YamlConfiguration();
			cfg.load("plugins//BestWarning//WarnedPlayers.yml");
			String pfad = "Database.WarnedPlayers.";
			
			// Setting null removes only the count key; entries under Database.Reason stay in the
			// file.
			cfg.set(pfad+target.getName(), null);
			cfg.save("plugins//BestWarning//WarnedPlayers.yml");
			
		}
		
		
		public static String getReason(Player target, int id) throws FileNotFoundException, IOException, InvalidConfigurationException{
			YamlConfiguration cfg = new YamlConfiguration();
			cfg.load("plugins//BestWarning//WarnedPlayers.yml");
			String pfad = "Database.Reason.";

			String grund = cfg.getString(pfad+target.getName()+"."+id);
			
			return grund;
		}
		
		
		public static boolean delwarn(Player target, int warnungen) throws FileNotFoundException, IOException, InvalidConfigurationException{
			
			YamlConfiguration cfg = new YamlConfiguration();
			cfg.load("plugins//BestWarning//WarnedPlayers.yml");
			String pfad = "Database.WarnedPlayers.";
			
			
			// Example: with 4 warnings, removing 3 stores 1 and returns true; removing 5 returns
			// false and saves nothing.
			if(getWarnings(target) < warnungen){
				return false;
			}

			cfg.set(pfad+target.getName(), getWarnings(target)-warnungen);
			cfg.save("plugins//BestWarning//WarnedPlayers.yml");
			return true;
			
			
		}
		
		public static void checkCreateOrdner(){
			File file = new File("plugins//BestWarning");
			
			if(!file.isDirectory()){
				file.mkdirs();
			}
		}
}
