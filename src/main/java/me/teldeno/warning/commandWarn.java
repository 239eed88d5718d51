/*
 * Handles the warn, warnings, clearwarn, reason and delwarn commands by branching first on whether
 * the sender is the server console or a player, then on the command name, and passing parsed
 * arguments to the static Warn storage methods. The console runs every command without permission
 * checks. A player needs BestWarn.warn, .clearwarn, .delwarn or .reason for those commands, while
 * warnings only reports the sender's own count. An offline or unknown target comes back null from
 * getPlayer, and the NullPointerException that follows is mostly caught and reported as player not
 * found.
 */
package me.teldeno.warning;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.entity.Player;

/**
 * Has no fields, so the separate instances registered per command share nothing but the warnings
 * file.
 */
public class commandWarn implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof ConsoleCommandSender){
			final ConsoleCommandSender s = (ConsoleCommandSender) sender;
			
			if(cmd.getName().equalsIgnoreCase("warn")){
				if(args.length==0){
					System.out.println("§4Nenne bitte den Spieler den du verwarnen möchtest und den Grund");
					return true;
				}
				
				if(args.length==1){
					System.out.println("§4Nenne bitte einen Grund");
					return true;
				}
				
				if(args.length>=2){
					// Every word after the player name is appended with a trailing space, so
					// "/warn Steve spam chat" gives "spam chat ", stored by Warn as "spam chat
					// (Console)".
					String message = "";
					for(int i = 1; i < args.length; i++){
						message = message + args[i] + " ";
					}
					try {
						Player target = s.getServer().getPlayer(args[0]);
						Warn.WarnPlayer(target, message, "Console");

						// The kick fires only when the count has just reached exactly 5; a sixth
						// or later warning takes the normal broadcast below, and the kick leaves
						// the stored count unchanged.
						if(Warn.getWarnings(target)==5){
							target.kickPlayer("Du wurdest zu oft verwarnt");
							s.getServer().broadcastMessage("§a"+target.getName()+" §7wurde §4Auto-Gebannt");
							return true;
						}
						
						s.getServer().broadcastMessage("§a"+target.getName()+" §7wurde verwarnt: §a"+message);
						return true;

					} catch ( NullPointerException e) {
						System.out.println("§4Spieler nicht gefunden");

						return true;
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} catch (InvalidConfigurationException e) {
						e.printStackTrace();
					}
				}
			}
			if(cmd.getName().equalsIgnoreCase("warnings")){
				
				if(args.length==0){
					System.out.println("§4Nenne einen Spieler");
					return true;
					}
				
				if(args.length==1){
					
					try {
						final Player target = s.getServer().getPlayer(args[0]);
						// A count of exactly 1 gets the singular wording; every other count,
						// including 0, uses the plural form.
						if(Warn.getWarnings(target)==1){
							s.sendMessage("§e"+target.getName()+" §7hat §a"+Warn.getWarnings(target)+"ne §7Warnung.");
							return true;
						}
						s.sendMessage("§e"+target.getName()+" §7hat §a"+ Warn.getWarnings(target)+ " §7Warnungen.");
						return true;
						
					} catch (NullPointerException e) {
						s.sendMessage("§4Spieler nicht gefunden");
						return true;
					} catch (FileNotFoundException e) {
						e.printStackTrace();
						return true;
					} catch (IOException e) {
						e.printStackTrace();
						return true;
					} catch (InvalidConfigurationException e) {
						e.printStackTrace();
						return true;
					}
				}
				return true;
			}
			// With more than one argument no branch matches, and flow reaches the final return
			// false.
			if(cmd.getName().equalsIgnoreCase("clearwarn")){
				if(args.length==0){
					s.sendMessage("§4Nenne einen Spieler!");
					return true;
				}
				
				if(args.length==1){
					try {
						final Player target = s.getServer().getPlayer(args[0]);
						Warn.clearWarnings(target);
						s.sendMessage("§7Du hast die Warnungen von §c"+target.getName()+" §7gelöscht");
						return true;
					} catch (NullPointerException e) {
						s.sendMessage("§4Spieler nicht gefunden");
						return true;
					} catch (FileNotFoundException e) {
						e.printStackTrace();
						return true;
					} catch (IOException e) {
						e.printStackTrace();
						return true;
					} catch (InvalidConfigurationException e) {
						e.printStackTrace();
						return true;
					}
				}
			}
			if(cmd.getName().equalsIgnoreCase("reason")){
				if(args.length==0){
					s.sendMessage("§4Spieler und ID");
					return true;
				}
				
				if(args.length==1){
					s.sendMessage("§4ID fehlt.");
					return true;
				}
				
				if(args.length==2){
					
					try {
						Player target = s.getServer().getPlayer(args[0]);
						// The id matches the count the player had right after that warning was
						// saved, so 1 is the first warning; a non-numeric id is caught below.
						int id = Integer.parseInt(args[1]);
						
						String grund = Warn.getReason(target, id);
						
						s.sendMessage("§cGrund: §7"+grund);
						return true;
						
					} catch (NullPointerException e) {
						s.sendMessage("§cFehler: §4Spieler nicht gefunden");
						return true;
					} catch (NumberFormatException e) {
						s.sendMessage("§cFehler: §4Nenne bitte eine GANZE Zahl");
						return true;
					} catch (FileNotFoundException e) {
						System.out.println("Die Datei konnt nicht gefunden werden.");
					} catch (IOException e) {
						e.printStackTrace();
					} catch (InvalidConfigurationException e) {
						e.printStackTrace();
					}
				}
			}
			if(cmd.getName().equalsIgnoreCase("delwarn")){
				if(args.length==0){
					System.out.println("§4Nenne Spieler und die Anzahl der Warnungen die du entfernen möchtest");
					return true;
				}
				
				if(args.length==1){
					System.out.println("§4Nenne die Anzahl der Warnungen die du entfernen möchtest");
					return true;
				}
				
				if(args.length==2){
					try {
						final Player target = s.getServer().getPlayer(args[0]);
						// The amount is parsed before delwarn runs, so a non-numeric amount never
						// touches the file; a null target's NullPointerException is caught without
						// a message and flow ends at return false.
						if(!Warn.delwarn(target, Integer.parseInt(args[1]))){
							s.sendMessage("§4"+target.getName()+" hat nicht so viele Warnungen");
							return true;
						}
						s.sendMessage("§7Du hast §a"+target.getName()+" "+args[1] + " Warnung/en §7abgezogen");
						return true;
						
					} catch (NullPointerException e) {
					} catch (NumberFormatException e) {
						s.sendMessage("§cFehler: §4Nenne bitte eine GANZE Zahl");
						return true;
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} catch (InvalidConfigurationException e) {
						e.printStackTrace();
					}
				}
			}
			
		}
		
		
		
		
		// Mirrors the console branch, but gates most commands on permission nodes and records the
		// sender's name as the warning author.
		if(sender instanceof Player){
			final Player s = (Player) sender;
			if(cmd.getName().equalsIgnoreCase("warn")){

				// Without BestWarn.warn the player gets a refusal and the file is neither read nor
				// written.
				if(s.hasPermission("BestWarn.warn")){
				if(args.length==0){
					// These usage hints go to the server console through System.out, not to the
					// player.
					System.out.println("§4Nenne bitte den Spieler den du verwarnen möchtest und den Grund");
					return true;
				}
				
				if(args.length==1){
					System.out.println("§4Nenne bitte einen Grund");
					return true;
				}
				
				if(args.length>=2){
					String message = "";
					for(int i = 1; i < args.length; i++){
						message = message + args[i] + " ";
					}
					try {
						Player target = s.getServer().getPlayer(args[0]);
						// The sender's name is appended in parentheses, e.g. "spam (Alex)".
						Warn.WarnPlayer(target, message, s.getName());

						if(Warn.getWarnings(target)==5){
							target.kickPlayer("Du wurdest zu oft verwarnt");
							s.getServer().broadcastMessage("§a"+target.getName()+" §7wurde §4Auto-Gebannt");
							return true;
						}
						
						s.getServer().broadcastMessage("§a"+target.getName()+" §7wurde verwarnt: §a"+message);
						return true;

					} catch ( NullPointerException e) {
						s.sendMessage("§4Spieler nicht gefunden");

						return true;
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} catch (InvalidConfigurationException e) {
						e.printStackTrace();
					}
				}
				} else{
					s.sendMessage("§4Keine Permisson");
					return true;
				}
			}
			if(cmd.getName().equalsIgnoreCase("warnings")){
			
				// Only the no-argument form reports, and only for the sender; with arguments the
				// command returns true silently.
				if(args.length==0){
					
					try {
						// Each getWarnings call here reloads the file, so the count may be read up
						// to twice.
						if(Warn.getWarnings(s)==1){
							s.sendMessage("§7Du hast §a"+Warn.getWarnings(s)+"ne §7Warnung.");
							return true;
						}
						s.sendMessage("§7Du hast §a"+ Warn.getWarnings(s)+ " §7Warnungen.");
						return true;
						
					} catch (FileNotFoundException e) {
						e.printStackTrace();
						return true;
					} catch (IOException e) {
						e.printStackTrace();
						return true;
					} catch (InvalidConfigurationException e) {
						e.printStackTrace();
						return true;
					}
				}
				return true;
			}
		if(cmd.getName().equalsIgnoreCase("clearwarn")){
			// Without BestWarn.clearwarn the player is refused before any lookup.
			if(s.hasPermission("BestWarn.clearwarn")){
			if(args.length==0){
				s.sendMessage("§4Nenne einen Spieler!");
				return true;
			}
			
			if(args.length==1){
				try {
					Player target = s.getServer().getPlayer(args[0]);
					Warn.clearWarnings(target);
					s.sendMessage("§7Du hast die Warnungen von §c"+target.getName()+" §7gelöscht");
					return true;
				} catch (NullPointerException e) {
					s.sendMessage("§4Spieler nicht gefunden");
					return true;
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					return true;
				} catch (IOException e) {
					e.printStackTrace();
					return true;
				} catch (InvalidConfigurationException e) {
					e.printStackTrace();
					return true;
				}
			}
		} else{
			s.sendMessage("§4No Permisson");
			return true;
		}
		}
		
		if(cmd.getName().equalsIgnoreCase("delwarn")){
			// Without BestWarn.delwarn the player is refused before any lookup or parsing.
			if(s.hasPermission("BestWarn.delwarn")){
			if(args.length==0){
				s.sendMessage("§4Nenne Spieler und die Anzahl der Warnungen die du entfernen möchtest");
				return true;
			}
			
			if(args.length==1){
				s.sendMessage("§4Nenne die Anzahl der Warnungen die du entfernen möchtest");
				return true;
			}
			
			if(args.length==2){
				try {
					Player target = s.getServer().getPlayer(args[0]);
					// Returns false, saving nothing, when the amount exceeds the current count;
					// the message then reports too few warnings.
					if(!Warn.delwarn(target, Integer.parseInt(args[1]))){
						s.sendMessage("§4"+target.getName()+" hat nicht so viele Warnungen");
						return true;
					}
					s.sendMessage("§7Du hast §a"+target.getName()+" "+args[1] + " Warnung/en abgezogen");
					return true;
					
				} catch (NullPointerException e) {
				} catch (NumberFormatException e) {
					s.sendMessage("§cFehler: §4Nenne bitte eine GANZE Zahl");
					return true;
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (InvalidConfigurationException e) {
					e.printStackTrace();
				}
			}
		} else{
			s.sendMessage("§4Keine Permisson");
			return true;
		}
		}
				
		if(cmd.getName().equalsIgnoreCase("reason")){
			// Without BestWarn.reason the player is refused; no reason is looked up.
			if(s.hasPermission("BestWarn.reason")){
			
			if(args.length==0){
				s.sendMessage("§4Spieler und ID");
				return true;
			}
			
			if(args.length==1){
				s.sendMessage("§4ID fehlt.");
				return true;
			}
			
			if(args.length==2){
				
				try {
					Player target = s.getServer().getPlayer(args[0]);
					int id = Integer.parseInt(args[1]);
					
					String grund = Warn.getReason(target, id);
					
					s.sendMessage("§cGrund: §7"+grund);
					return true;
					
				} catch (NullPointerException e) {
					s.sendMessage("§cFehler: §4Spieler nicht gefunden");
					return true;
				} catch (NumberFormatException e) {
					s.sendMessage("§cFehler: §4Nenne bitte eine GANZE Zahl");
					return true;
				} catch (FileNotFoundException e) {
					// Unlike the console branch, a file or YAML error here returns false directly,
					// so Bukkit shows the usage text.
					e.printStackTrace();
					return false;
				} catch (IOException e) {
					e.printStackTrace();
					return false;
				} catch (InvalidConfigurationException e) {
					e.printStackTrace();
					return false;
				}
			}
		} else{
			s.sendMessage("§4Keine Permission");
			return true;
		}
		}
		}
		// Reached by an unmatched command name, an argument count no branch covers, or a catch
		// block that does not return.
		return false;
	}
}
