/*
 * Adds or drops each player's PlayerData in the plugin's shared dataPlayers map; creating twice
 * keeps the first entry, so an open session is not reset.
 */
package fr.BrideNor.Cache;

import fr.BrideNor.EditPlus.EditPlus;

import org.bukkit.entity.Player;

public class PlayerDataManager
{
	private EditPlus pl;
	public PlayerDataManager(EditPlus pl)
	{
		this.pl = pl;
	}
	public void createPlayerData(Player p)
	{
		if(!pl.dataPlayers.containsKey(p))
		{
			PlayerData dataP = new PlayerData();
			dataP.setDisplayName(false);
			dataP.setLore(false);
			pl.dataPlayers.put(p, dataP);
		}
	}
	public void removePlayerData(Player p)
	{
		if(pl.dataPlayers.containsKey(p))
			pl.dataPlayers.remove(p);
	}
}
